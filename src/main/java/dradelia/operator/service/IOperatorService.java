package dradelia.operator.service;

import dradelia.entity.operator.AggregationOperator;
import dradelia.entity.operator.NormalizationOperator;
import dradelia.entity.valuation.Valuation;
import dradelia.entity.wvaluation.WValuation;

import java.util.List;

public interface IOperatorService {
  /**
   * Gets a registered AggregationOperator that matches the valuation id. It
   * may throw an exception if the operator is not found.
   *
   * @param operatorId
   * @param valuationId
   * @return
   */
  AggregationOperator getAggregationOperator(String operatorId,
                                             String valuationId);

  /**
   * Same as the three-argument form with null weights, so only unweighted aggregation applies.
   */
  Valuation aggregate(String operatorId, List<Valuation> valuations);

  Valuation aggregate(String operatorId, List<Valuation> valuations,
                      List<Double> weights);

  /**
   * Gets all AggregationOperators that are valid for working with the
   * specified Valuation.
   *
   * @param valuation
   * @param importedWeights
   * @return
   */
  AggregationOperator[] getAggregationOperatorsFor(
      Valuation valuation, boolean importedWeights);

  /**
   * Equivalent to passing null weights. The provider rejects any non-null weights.
   */
  WValuation[] normalize(String operatorId, List<WValuation> valuation);

  /**
   * @param operatorId
   * @param valuations
   * @param weights
   * @return
   */
  WValuation[] normalize(String operatorId, List<WValuation> valuations, List<Double> weights);

  /**
   * The returned operator has its id set to operatorId.
   */
  NormalizationOperator getNormalizationOperator(String operatorId);

  /**
   * Gets all normalization operators valid for working with result of Valuation.
   * @param valuation
   * @return
   */
  NormalizationOperator[] getNormalizationOperatorsFor(Valuation valuation);
}
