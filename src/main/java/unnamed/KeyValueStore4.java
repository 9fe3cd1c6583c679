package unnamed;

/**
 * Simple string key-value storage; implementations decide what availability means.
 */
public interface KeyValueStore4 {
  /**
   * Get a value for the given key.
   */
  String getValue(String key);

  /**
   * Set a value for given key.
   */
  void putValue(String key, String value);

  boolean isAvailable();
}
