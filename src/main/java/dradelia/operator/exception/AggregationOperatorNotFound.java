/*
 * Unchecked Error signalling that no aggregation operator is registered under the given id.
 */
package dradelia.operator.exception;

public class AggregationOperatorNotFound extends Error {
  private static final long serialVersionUID = 3486693795198966709L;

  public AggregationOperatorNotFound(String operatorId) {
    super("El operador con ID " + operatorId + " no se ha encontrado");
  }
}
