/*
 * Averages numeric valuations without weights and returns a new numeric valuation.
 */
package dradelia.operator.aggregation;

import dradelia.entity.operator.AggregationOperator;
import dradelia.entity.operator.interfaces.IUnweightedAggregationOperator;
import dradelia.entity.valuation.NumericValuation;
import dradelia.entity.valuation.Valuation;

import java.util.List;

public class ArithmeticMean extends AggregationOperator
    implements IUnweightedAggregationOperator {
  @Override
  public Valuation aggregate(List<Valuation> valuations) {
    double sum = 0;
    for (final Valuation valuation : valuations) {
      // Each element must be a NumericValuation, or the cast throws ClassCastException; for 2, 4
      // and 9 the sum is 15 and the result is 15 / 3 = 5.
      sum += ((NumericValuation) valuation).getValue();
    }
    return new NumericValuation(sum / valuations.size());
  }
}
