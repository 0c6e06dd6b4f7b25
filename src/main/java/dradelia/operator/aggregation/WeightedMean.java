/*
 * Sums each numeric valuation times the weight at the same index and returns a new numeric
 * valuation.
 */
package dradelia.operator.aggregation;

import dradelia.entity.operator.AggregationOperator;
import dradelia.entity.operator.interfaces.IWeightedAggregationOperator;
import dradelia.entity.valuation.NumericValuation;
import dradelia.entity.valuation.Valuation;

import java.util.List;

public class WeightedMean extends AggregationOperator
    implements IWeightedAggregationOperator {
  @Override
  public Valuation aggregate(List<Valuation> valuations, List<Double> weights) {
    double sum = 0;
    for (int i = 0; i < valuations.size(); i++) {
      // Weights are not rescaled, and weights needs at least as many entries as valuations; 2, 4,
      // 9 with 0.5, 0.25, 0.25 gives 1 + 1 + 2.25 = 4.25.
      sum += ((NumericValuation) valuations.get(i)).getValue() * weights.get(i);
    }
    return new NumericValuation(sum);
  }
}
