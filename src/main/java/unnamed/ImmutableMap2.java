package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map that rejects null keys and values and can be made immutable.
 */
public final class ImmutableMap2<K, V> extends LinkedHashMap<K, V> {

  @SuppressWarnings("rawtypes")
  private static final ImmutableMap2 EMPTY_MAP;

  static {
    EMPTY_MAP = new ImmutableMap2();
    EMPTY_MAP.makeImmutable();
  }

  private boolean mutable;

  /** Constructs a new, mutable, empty map. */
  private ImmutableMap2() {
    this.mutable = true;
  }

  /**
   * Helper method to check that each key and value in a given map is non-null.
   */
  private static void checkNoNulls(Map<?, ?> map) {
    for (Object key : map.keySet()) {
      Internal.checkNotNull(key);
      Internal.checkNotNull(map.get(key));
    }
  }

  private void checkMutable() {
    if (!isMutable()) {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public void clear() {
    checkMutable();
    super.clear();
  }

  @Override
  public Set<Entry<K, V>> entrySet() {
    if (this.isEmpty()) {
      return Collections.emptySet();
    }
    return super.entrySet();
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object o) {
    return (o instanceof Map) && mapsEqual(this, (Map) o);
  }

  @Override
  public int hashCode() {
    return computeHash(this);
  }

  /** Returns true if this map is mutable. */
  public boolean isMutable() {
    return mutable;
  }

  /** Makes this map immutable. This operation is idempotent. */
  public void makeImmutable() {
    mutable = false;
  }

  @Override
  public V put(K key, V value) {
    checkMutable();
    Internal.checkNotNull(key);
    Internal.checkNotNull(value);
    return super.put(key, value);
  }

  @Override
  public void putAll(Map<? extends K, ? extends V> m) {
    checkMutable();
    checkNoNulls(m);
    super.putAll(m);
  }

  @Override
  public V remove(Object key) {
    checkMutable();
    return super.remove(key);
  }

  /** Compares two maps for equality. */
  static <K, V> boolean mapsEqual(Map<K, V> a, Map<K, V> b) {
    if (a == b) {
      return true;
    }
    if (a.size() != b.size()) {
      return false;
    }

    for (Entry<K, V> entry : a.entrySet()) {
      if (!b.containsKey(entry.getKey())) {
        return false;
      }
      if (!valuesEqual(entry.getValue(), b.get(entry.getKey()))) {
        return false;
      }
    }
    return true;
  }

  /** Compares two map values for equality. */
  private static boolean valuesEqual(Object a, Object b) {
    if (a instanceof byte[] && b instanceof byte[]) {
      return Arrays.equals((byte[]) a, (byte[]) b);
    }
    return a.equals(b);
  }

  /** Computes the hash code for a map. */
  static <K, V> int computeHash(Map<K, V> map) {
    int result = 0;
    for (Entry<K, V> entry : map.entrySet()) {
      int keyHash = valueHash(entry.getKey());
      result += valueHash(entry.getValue()) ^ keyHash;
    }
    return result;
  }

  private static int valueHash(Object a) {
    if (a instanceof byte[]) {
      return Internal.hashBytes((byte[]) a);
    }
    if (a instanceof Internal.EnumLite) {
      throw new UnsupportedOperationException();
    }
    return a.hashCode();
  }
}
