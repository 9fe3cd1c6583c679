package unnamed;

import java.util.AbstractMap;
import java.util.Map;

/**
 * A static factory for creating maps from key/value pairs.  In all methods of this class,
 * the arguments alternate between a key and its corresponding value.
 */
public final class MapFactory {

  /**
   * Builds a map from three key/value pairs, passing each key and value through as given.
   */
  public static Map of(final Object k1, final Object v1, final Object k2, final Object v2,
                                     final Object k3, final Object v3)
  {
    return EntryMaps.ofEntries(new Map.Entry[]{
            new AbstractMap.SimpleEntry<>(k1, v1),
            new AbstractMap.SimpleEntry<>(k2, v2),
            new AbstractMap.SimpleEntry<>(k3, v3)});
  }
}
