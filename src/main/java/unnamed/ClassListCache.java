package unnamed;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches information about classes.
 */
public class ClassListCache {

  private final AtomicReference<MultiClassKey> cachedKey = new AtomicReference<>();
  private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

  /**
   * Looks up the information for a particular set of keys.
   *
   * @param key1 the key to lookup information
   * @param key2 the key to lookup information
   * @param key3 the key to lookup information
   * @return information that might have been cached for the given key
   */
  public List<Class<?>> lookup(final Class<?> key1, final Class<?> key2,
      final Class<?> key3) {
    // Borrow the reusable probe key so most lookups allocate nothing. If another thread holds it,
    // a fresh key is built instead.
    MultiClassKey key = cachedKey.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey(key1, key2, key3);
    } else {
      key.set(key1, key2, key3);
    }

    final List<Class<?>> cachedValue;
    synchronized (cache) {
      cachedValue = cache.get(key);
    }

    // Hand the probe key back for the next lookup. It is never put into the cache, so reusing it
    // cannot disturb stored entries.
    cachedKey.set(key);
    return cachedValue;
  }

  /**
   * Store the value for the given key.
   *
   * @param key1  the key to lookup information
   * @param key2  the key to lookup information
   * @param key3  the key to lookup information
   * @param value information that might have been looked up for the given key
   */
  public void store(final Class<?> key1, final Class<?> key2,
      final Class<?> key3, final List<Class<?>> value) {
    synchronized (cache) {
      // Stored keys are always new instances, never the reused probe key.
      cache.put(new MultiClassKey(key1, key2, key3), value);
    }
  }
}
