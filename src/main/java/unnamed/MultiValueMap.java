/*
 * Interface for a map from each key to a collection of values, with a whole-map view.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public interface MultiValueMap<K, V> {
    Map<K, Collection<V>> asMap();

    Collection<V> get(K k);

    boolean put(K k, V v);

    boolean containsEntry(Object obj, Object obj2);
}
