/*
 * Value class wrapping one nullable Versioned. Two instances are equal when their wrapped values
 * are equal, and two null values count as equal. hashCode stays consistent with that: for example,
 * a null field hashes to 1000003 ^ 0, which is 1000003.
 */
package unnamed;

import javax.annotation.Nullable;

final class PrepareEnvironmentResponseImpl extends PrepareEnvironmentResponse {

  @Nullable
  private final Versioned internalEnvironment;

  PrepareEnvironmentResponseImpl(@Nullable Versioned internalEnvironment) {
    this.internalEnvironment = internalEnvironment;
  }

  @Override
  @Nullable
  final Versioned getInternalEnvironment() {
    return internalEnvironment;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PrepareEnvironmentResponse, not just this class, and reads the other side
    // through its getter.
    if (o instanceof PrepareEnvironmentResponse) {
      PrepareEnvironmentResponse that = (PrepareEnvironmentResponse) o;
      if (internalEnvironment == null) {
        return that.getInternalEnvironment() == null;
      } else {
        return internalEnvironment.equals(that.getInternalEnvironment());
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1000003;
    // A null field contributes 0, so every instance wrapping null shares one hash.
    h ^= internalEnvironment == null ? 0 : internalEnvironment.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "PrepareEnvironmentResponse"
        + "{"
        + "internalEnvironment="
        + internalEnvironment
        + "}";
  }
}
