/*
 * Declares operations that treat an arbitrary object as a map: views, entries, copying,
 * unwrapping, emptiness, combining and merging.
 */
package unnamed;

import java.util.Map;

interface MapAdapter {
    Map<?, ?> asMap(Object obj);
    Map<?, ?> asReadOnlyMap(Object obj);
    j44.a_2<?, ?> asEntries(Object obj);
    Object copy(Object obj);
    Object unwrap(Object obj);
    boolean isEmpty(Object obj);
    int combine(int i, Object obj, Object obj2);
    Object merge(Object obj, Object obj2);
}
