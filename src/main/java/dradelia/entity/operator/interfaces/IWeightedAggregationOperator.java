/*
 * Contract for operators that combine valuations into one using a parallel list of weights.
 */
package dradelia.entity.operator.interfaces;

import dradelia.entity.valuation.Valuation;

import java.util.List;

public interface IWeightedAggregationOperator {
  Valuation aggregate(List<Valuation> valuations, List<Double> weights);
}
