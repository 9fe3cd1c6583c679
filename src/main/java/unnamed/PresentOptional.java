/*
 * An OptionalValue that always holds a value. get returns it, isPresent is true, and equality,
 * hash and text are all derived from that value.
 */
package unnamed;

import javax.annotation.CheckForNull;

final class PresentOptional extends OptionalValue {
  private final Object value;

  PresentOptional(Object reference) {
    this.value = reference;
  }

  @Override
  public final Object get() {
    return this.value;
  }

  @Override
  public final boolean isPresent() {
    return true;
  }

  @Override
  public final boolean equals(@CheckForNull Object object) {
    if (object instanceof PresentOptional) {
      PresentOptional other = (PresentOptional)object;
      // Equal only to another PresentOptional with an equal value. value must be non-null, since
      // equals, hashCode and toString all call its methods.
      return this.value.equals(other.value);
    }

    return false;
  }

  @Override
  public final int hashCode() {
    return this.value.hashCode() + 1502476572;
  }

  @Override
  public final String toString() {
    return "Optional.of(" + this.value.toString() + ")";
  }
}
