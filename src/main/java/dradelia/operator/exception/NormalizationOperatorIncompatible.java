/*
 * Unchecked Error raised when a normalization operator is asked to normalize valuations of a type
 * it does not list.
 */
package dradelia.operator.exception;

public class NormalizationOperatorIncompatible extends Error {
  private static final long serialVersionUID = 273710095661069675L;

  public NormalizationOperatorIncompatible(String operatorId, String valuationId) {
    super("El operador con id " + operatorId
            + " no puede normalizar operaciones del tipo " + valuationId);
  }
}
