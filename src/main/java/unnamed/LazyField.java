/*
 * Wraps a lazily resolved message and presents it as that message for equality, hashing and text.
 * The nested entry and iterator types let code walk a map holding LazyField values as if it held
 * resolved messages. The iterator wraps each LazyField-valued entry, so reading the entry resolves
 * the value and writing through it replaces the stored message.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class LazyField extends LazyValue {

    private Message2 value3;

    static class LazyEntry<K> implements Map.Entry<K, Object> {

        private Map.Entry<K, LazyField> entry;

        private LazyEntry(Map.Entry<K, LazyField> entry) {
            this.entry = entry;
        }

        @Override
        public K getKey() {
            return this.entry.getKey();
        }

        @Override
        public Object getValue() {
            LazyField field = this.entry.getValue();
            // A null LazyField in the map reads as null rather than throwing.
            return field == null ? null : field.getValue3();
        }

        public LazyField getLazyField() {
            return this.entry.getValue();
        }

        @Override
        public Object setValue(Object value) {
            if (value instanceof Message2)
                return this.entry.getValue().replaceValue((Message2) value);
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }

    }

    static class LazyEntryIterator<K> implements Iterator<Map.Entry<K, Object>> {

        private Iterator<Map.Entry<K, Object>> iterator;

        public LazyEntryIterator(Iterator<Map.Entry<K, Object>> iterator) {
            this.iterator = iterator;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Map.Entry<K, Object> next() {
            Map.Entry<K, ?> entry = (Map.Entry<K, ?>) this.iterator.next();
            // Entries whose value is not a LazyField pass through unchanged, so a mixed map
            // iterates without extra wrapping.
            return (entry.getValue() instanceof LazyField) ? new LazyEntry<K>((Map.Entry<K, LazyField>) entry) : (Map.Entry<K, Object>) entry;
        }

        @Override
        public boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override
        public void remove() {
            this.iterator.remove();
        }
    }

    public Message2 getValue3() {
        return getOrInit(this.value3);
    }

    @Override
    public boolean equals(Object obj) {
        // Comparison and hashing both use the resolved value, which keeps equals and hashCode
        // consistent.
        return getValue3().equals(obj);
    }

    @Override
    public int hashCode() {
        return getValue3().hashCode();
    }

    @Override
    public String toString() {
        return getValue3().toString();
    }
}
