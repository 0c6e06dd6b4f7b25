/*
 * Immutable holder for a single valuation, the unit that normalization operators take and return.
 */
package dradelia.entity.wvaluation;

import dradelia.entity.valuation.Valuation;

public class WValuation {
  private final Valuation valuation;

  public WValuation(Valuation valuation) {
    this.valuation = valuation;
  }

  public Valuation getValuation() {
    return this.valuation;
  }
}
