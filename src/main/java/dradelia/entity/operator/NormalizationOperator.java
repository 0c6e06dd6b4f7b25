/*
 * Abstract operator that turns a list of wrapped valuations into a normalized array.
 */
package dradelia.entity.operator;

import dradelia.entity.wvaluation.WValuation;

import java.util.List;

public abstract class NormalizationOperator extends Operator {
  public abstract WValuation[] normalize(List<WValuation> valuations);
}
