/*
 * Contract for operators that combine a list of valuations into a single valuation.
 */
package dradelia.entity.operator.interfaces;

import dradelia.entity.valuation.Valuation;

import java.util.List;

public interface IUnweightedAggregationOperator {
  Valuation aggregate(List<Valuation> valuations);
}
