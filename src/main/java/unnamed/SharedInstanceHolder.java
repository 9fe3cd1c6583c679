/*
 * Creates and caches a single DefaultBaseSubclass the first time getInstance is called.
 */
package unnamed;

public abstract class SharedInstanceHolder {

  private static SharedInstanceHolder instance;

  public static SharedInstanceHolder getInstance() {
    if (instance == null) {
      instance = new DefaultBaseSubclass();
    }
    return instance;
  }
}
