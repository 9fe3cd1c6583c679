/*
 * Holds one boolean configuration value as a ConfigValue of kind 2, equal to any ConfigValue that
 * reports kind 2 and the same boolean.
 */
package unnamed;

final class BooleanValueCase extends ValueCaseBase {
  private final Boolean booleanValue;

  BooleanValueCase(Boolean booleanValue) {
    super(null);
    this.booleanValue = booleanValue;
  }

  @Override
  public final Boolean getBooleanValue() {
    return booleanValue;
  }

  @Override
  public final int getKind() {
    return 2;
  }

  @Override
  public final boolean equals(Object obj) {
    // The field must be non-null, because both this method and hashCode dereference it. Equality
    // checks only the kind and getBooleanValue, so it can match another ConfigValue
    // implementation.
    if (obj instanceof ConfigValue) {
      final ConfigValue other = (ConfigValue) obj;
      if (other.getKind() == 2) {
        return booleanValue.equals(other.getBooleanValue());
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return booleanValue.hashCode();
  }

  @Override
  public final String toString() {
    return "ValueCase{" + "booleanValue=" + booleanValue + '}';
  }
}
