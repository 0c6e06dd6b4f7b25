/*
 * Valuation holding an immutable double, whose constructor stamps the shared numeric type id,
 * which setId can still overwrite.
 */
package dradelia.entity.valuation;

public class NumericValuation extends Valuation {
  public static final String ID = "dradelia.valuation.numeric";
  private final double value;

  public NumericValuation(double value) {
    this.value = value;
    this.setId(ID);
  }

  public double getValue() {
    return this.value;
  }
}
