/*
 * Common base for operators that holds a mutable string id, plus a nested Fields class of string
 * key constants.
 */
package dradelia.entity.operator;

public abstract class Operator {
  public static final class Fields {
    public static final String uid = "uid";
    public static final String aggregation_operator = "aggregation_operator";
    public static final String valuationId = "valuationId";
  }

  private String id;

  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
