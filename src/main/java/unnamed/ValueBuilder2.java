package unnamed;

import java.util.Objects;

/**
 * Each add method appends one typed case and returns this for chaining. The package-private
 * constructor keeps subclasses inside this package.
 */
public abstract class ValueBuilder2 {

  /*package*/ ValueBuilder2() {
  }

  /*
   * Adds one value; implemented by the subclasses
   */
  abstract ValueBuilder2 append(ConfigValue reference);

  /**
   * Adds a null data field
   */
  public final ValueBuilder2 addNull() {
    // This is the only way to add a null. The boxed adders below reject null.
    append(NullValueCase.INSTANCE);
    // append's return value is ignored, so chaining always continues on this builder.
    return this;
  }

  /**
   * Add a boolean data field
   *
   * @param value Desired value to pass, cannot be null
   */
  public final ValueBuilder2 addBoolean(Boolean value) {
    // requireNonNull throws NullPointerException before append runs, so a rejected value adds
    // nothing.
    Objects.requireNonNull(value);
    append(new BooleanValueCase(value));
    return this;
  }

  /**
   * Add a bytes data field
   *
   * @param value Desired value to pass, cannot be null
   */
  public final ValueBuilder2 addBytes(Headers2 value) {
    Objects.requireNonNull(value);
    append(new BytesValueCase(value));
    return this;
  }

  /**
   * Add a double data field
   *
   * @param value Desired value to pass, cannot be null
   */
  public final ValueBuilder2 addDouble(Double value) {
    Objects.requireNonNull(value);
    append(new DoubleValueCase(value));
    return this;
  }

  /**
   * Add a float data field
   *
   * @param value Desired value to pass, cannot be null
   */
  public final ValueBuilder2 addFloat(Float value) {
    Objects.requireNonNull(value);
    append(new FloatValueCase(value));
    return this;
  }

  /**
   * Add a int data field
   *
   * @param value Desired value to pass, cannot be null
   */
  public final ValueBuilder2 addInteger(Integer value) {
    Objects.requireNonNull(value);
    append(new IntValueCase(value));
    return this;
  }

  /**
   * Add a long data field
   *
   * @param value Desired value to pass, cannot be null
   */
  public final ValueBuilder2 addLong(Long value) {
    Objects.requireNonNull(value);
    append(new LongValueCase(value));
    return this;
  }

  /**
   * Add a String data field
   *
   * @param value Desired value to pass, cannot be null
   */
  public final ValueBuilder2 addString(String value) {
    Objects.requireNonNull(value);
    append(new StringValueCase(value));
    return this;
  }

  /**
   * Builds the result from the previously added data
   */
  public abstract ReportBuilder build();
}
