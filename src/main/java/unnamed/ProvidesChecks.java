/*
 * Returns a provided value unchanged, throwing NullPointerException when it is null.
 */
package unnamed;

public final class ProvidesChecks {
  public static Object checkNotNull(Object value) {
    if (value == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }
}
