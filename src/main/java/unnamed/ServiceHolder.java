/*
 * Holds a global service reference that starts as a default instance; volatile makes the current
 * value visible across threads.
 */
package unnamed;

public final class ServiceHolder {
  private static final GlobalService DEFAULT_INSTANCE = new SubscriptionBinder(null);
  private static volatile GlobalService instance = DEFAULT_INSTANCE;

  /** Returns the current global instance. */
  public static GlobalService getInstance() {
    return instance;
  }

}
