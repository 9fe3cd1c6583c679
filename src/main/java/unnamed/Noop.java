package unnamed;

public final class Noop {
  /**
   * Has no effect; usable wherever a call is required but nothing should happen.
   */
  public static void doNothing() {
    // No-op method...
  }
}
