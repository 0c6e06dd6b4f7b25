/*
 * Checked exception for an aggregation operator that exists but has no implementation for the
 * given valuation type; the message names both ids.
 */
package dradelia.operator.exception;

public class AggregationOperatorNotImplementedForValuation extends Exception {
  private static final long serialVersionUID = 8029363988701450857L;

  public AggregationOperatorNotImplementedForValuation(String operatorId,
                                                       String valuationId) {
    super("El operador con ID " + operatorId
        + " no tiene implementación para la evaluación " + valuationId
        + ".");
  }
}
