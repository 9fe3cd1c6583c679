/*
 * Holds a Long as a config value reporting type 5. Equality accepts any ConfigValue whose type is
 * 5 and compares long values, and hashing uses the Long's hash.
 */
package unnamed;

final class LongValueCase extends ValueCaseBase {

  /**
   * Must not be null, because equals and hashCode call methods on it directly.
   */
  private final Long longValue;

  LongValueCase(Long longValue) {
    super(null);
    this.longValue = longValue;
  }

  @Override
  public final Long getLongValue() {
    return longValue;
  }

  @Override
  public final int getType() {
    return 5;
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof ConfigValue) {
      ConfigValue otherValue = (ConfigValue)other;
      if (otherValue.getType() == 5) {
        return (longValue.equals(otherValue.getLongValue()));
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return longValue.hashCode();
  }

  @Override
  public final String toString() {
    return "ValueCase{longValue=" + longValue + "}";
  }

}
