/*
 * Scales each numeric valuation by the largest value in the list and returns new wrapped
 * valuations in input order.
 */
package dradelia.operator.normalization;

import dradelia.entity.operator.NormalizationOperator;
import dradelia.entity.valuation.NumericValuation;
import dradelia.entity.wvaluation.WValuation;

import java.util.List;

public class MaxNormalization extends NormalizationOperator {
  @Override
  public WValuation[] normalize(List<WValuation> valuations) {
    // Starting at negative infinity lets the first value replace it, and an empty list yields an
    // empty array; 2, 4, 9 become 2/9, 4/9, 1.
    double max = Double.NEGATIVE_INFINITY;
    for (final WValuation valuation : valuations) {
      max = Math.max(max, ((NumericValuation) valuation.getValuation()).getValue());
    }
    final WValuation[] result = new WValuation[valuations.size()];
    for (int i = 0; i < result.length; i++) {
      final double value = ((NumericValuation) valuations.get(i).getValuation()).getValue();
      result[i] = new WValuation(new NumericValuation(value / max));
    }
    return result;
  }
}
