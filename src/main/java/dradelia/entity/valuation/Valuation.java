/*
 * Abstract valuation carrying a mutable string id that names its kind.
 */
package dradelia.entity.valuation;

public abstract class Valuation {
  private String id;

  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
