/*
 * Wraps one string as a ConfigValue with type code 3. Equality and hashing depend only on that
 * code and the string.
 */
package unnamed;

/**
 * Value case holding a string value.
 */
final class StringValueCase extends ValueCaseBase {

  private final String stringValue;

  StringValueCase(final String value) {
    super(null);

    this.stringValue = value;
  }

  @Override
  public final int valueType() {
    return 3;
  }

  @Override
  public final boolean equals(final Object other) {
    // Equality works across implementations. Any ConfigValue that reports type 3 and holds an
    // equal string matches, for example another StringValueCase with the same text.
    if (other instanceof ConfigValue) {
      final ConfigValue otherValue = (ConfigValue) other;
      return (otherValue.valueType() == 3
              && this.stringValue.equals(otherValue.getStringValue()));
    }

    return false;
  }

  @Override
  public final String getStringValue() {
    return this.stringValue;
  }

  @Override
  public final int hashCode() {
    // Hashes only the string, in line with equals, which compares nothing else for this type.
    return this.stringValue.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("ValueCase{");
    sb.append("stringValue=");
    sb.append(stringValue);
    sb.append("}");
    return sb.toString();
  }

}
