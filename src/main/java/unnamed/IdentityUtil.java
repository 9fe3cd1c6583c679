package unnamed;

/**
 * A convenience class to concisely wrap values in types that we already know the type of.
 */
final class IdentityUtil {
  /**
   * Identity function.
   *
   * @param <T> The type of input argument and return value.
   * @param input An input.
   * @return That same input.
   */
  static <T> T identity(T input) {
    // Returns the same reference; nothing is copied.
    return input;
  }
}
