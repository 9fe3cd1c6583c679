/*
 * Wraps an Integer as the kind-4 case of ConfigValue. It equals any ConfigValue that reports kind
 * 4 and whose getValue equals the wrapped Integer, and its hash is that Integer's hash.
 */
package unnamed;

final class IntValueCase extends ConfigValue.ValueCaseBase {

  private final Integer value;

  IntValueCase(Integer value) {
    super(null);
    this.value = value;
  }

  @Override
  public final int getKind() {
    return 4;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof ConfigValue) {
      ConfigValue that = (ConfigValue) obj;
      return that.getKind() == 4
        && value.equals(that.getValue());
    }

    return false;
  }

  @Override
  public final Integer getValue() {
    return value;
  }

  @Override
  public final int hashCode() {
    return value.hashCode();
  }

  @Override
  public final String toString() {
    return "ValueCase{intValue=" + value + "}";
  }
}
