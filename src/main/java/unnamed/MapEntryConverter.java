/*
 * Adapts a map-entry iterator that has no source, and convert throws AbstractMethodError unless a
 * subclass overrides it.
 */
package unnamed;

import java.util.Map;

class MapEntryConverter extends TransformingIterator<Map.Entry<Object, Object>, Object> {
    protected Object convert(Object key) {
        throw new AbstractMethodError();
    }

    protected MapEntryConverter() {
        super(null);
    }
}
