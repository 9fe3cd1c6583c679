/*
 * Holds only noop, a static method with an empty body.
 */
package unnamed;

public final class Stubs {
  /**
   * Does nothing.
   */
  public static void noop() {
  }
}
