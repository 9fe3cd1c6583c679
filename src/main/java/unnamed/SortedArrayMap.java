package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Sorted map that keeps at most 16 entries, the smallest keys, in a sorted array and the rest in a
 * TreeMap overflow. Invariant: the overflow is non-empty only while the array is full, and every
 * array key is less than every overflow key.
 */
class SortedArrayMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {

    /** How many entries fit into array */
    private static final int CAPACITY_ARRAY = 16;

    /** Internal array of nodes */
    private Object[] entries;

    /** Array entries size */
    private int size;

    /** When <code>true</code>, the map is immutable */
    private boolean frozen;

    /** The map's entry set */
    private volatile EntrySet entrySetView;

    /**
     * A sorted map to keep all entries that don't fit into the array.
     * Holds a {@link TreeMap} once used, otherwise an empty map.
     */
    private Map<K, V> overflow;

    /** Descending view of {@link #overflow}, or an empty map. */
    private Map<K, V> descendingView;

    /**
     * Locates {@link Node2} in array.
     * @param key the key associated with the node, never <code>null</code>
     * @return &gt;= 0 when found, &lt; 0 when not, encoded as -(insertionPoint + 1)
     */
    private int findIndex(K key) {
        // A size of 0 skips the search and returns -1, so the insertion point is 0.
        int high = size - 1;
        if (high >= 0) {

            // Check the last entry first
            int compareResult = key.compareTo(((Node2) entries[high]).getKey());
            if (compareResult > 0) {
                // Encodes insertion point size: with size 3, this returns -4, and put decodes it
                // as 3.
                return -(high + 2);
            } else if (compareResult == 0) {
                return high;
            }

            // Binary search for the rest
            int low = 0;
            while (low <= high) {
                // Cannot overflow, because high stays below 16.
                int mid = (low + high) / 2;
                compareResult = key.compareTo(((Node2) entries[mid]).getKey());
                if (compareResult < 0) {
                    high = mid - 1;
                } else if (compareResult > 0) {
                    low = mid + 1;
                } else {
                    return mid;
                }
            }
            return -(low + 1);
        }
        return -1;
    }

    private void checkMutable() {
        if (frozen) {
            throw new UnsupportedOperationException();
        }
    }

    private void ensureEntries() {
        checkMutable();
        if (entries == null) {
            entries = new Object[CAPACITY_ARRAY];
        }
    }

    @SuppressWarnings("unchecked")
    private SortedMap<K, V> overflowSorted() {
        checkMutable();
        // Swaps the shared empty map for a TreeMap the first time the overflow is written. Any
        // later call finds a TreeMap.
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            TreeMap<K, V> sorted = new TreeMap<K, V>();
            overflow = sorted;
            descendingView = sorted.descendingMap();
        }
        return (SortedMap<K, V>) overflow;
    }

    /**
     * Creates an instance that makes list values unmodifiable when it is frozen.
     */
    static <FieldDescriptorT extends FieldStore.FieldDescriptor<FieldDescriptorT>>
        SortedArrayMap<FieldDescriptorT, Object> createFrozen() {
        // The repeated-field values must be Lists, or the casts below throw ClassCastException.
        return new SortedArrayMap<FieldDescriptorT, Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void freeze() {
                // Lists must be wrapped before super.freeze(), because setValue throws once the
                // map is frozen.
                if (!isFrozen()) {
                    for (int i = 0, len = getArraySize(); i < len; i++) {
                        Entry<FieldDescriptorT, Object> entry = entryAt(i);
                        if (entry.getKey().isRepeated()) {
                            entry.setValue(Collections.unmodifiableList((List<Object>) entry.getValue()));
                        }
                    }
                    for (Entry<FieldDescriptorT, Object> entry : overflowEntries()) {
                        if (entry.getKey().isRepeated()) {
                            entry.setValue(Collections.unmodifiableList((List<Object>) entry.getValue()));
                        }
                    }
                }
                super.freeze();
            }
        };
    }

    /**
     * Removes entry at specified position.
     * Advances {@link #overflow},
     * if not empty, replacing an item in array with one from overflow.
     * @param position the index (0 through 15)
     * @return the previous entry value
     * @throws UnsupportedOperationException iff {@link #freeze} was called
     * @throws ArrayIndexOutOfBoundsException iff <code>position</code> is negative,
     * or not less than {@link #size}
     */
    @SuppressWarnings("unchecked")
    private V removeAt(int position) {
        checkMutable();
        Node2 node = (Node2) entries[position];
        V value = node.getValue();
        // Shifts the tail left over the removed slot.
        System.arraycopy(entries, position + 1, entries, position, size - (position + 1));
        size--;
        // Moves the smallest overflow entry into the freed last slot, so the array stays full
        // while the overflow has entries.
        if (!overflow.isEmpty()) {
            Iterator<Entry<K, V>> overflowIterator = overflowSorted().entrySet().iterator();
            entries[size++] = new Node2(overflowIterator.next());
            overflowIterator.remove();
        }
        return value;
    }

    /** {@inheritDoc} */
    @SuppressWarnings("unchecked")
    @Override
    public void clear() {
        checkMutable();
        if (size != 0) {
            // The array is dropped and ensureEntries reallocates it on the next put.
            entries = null;
            size = 0;
        }
        if (!overflow.isEmpty()) {
            overflow.clear();
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsKey(Object key) {
        K castKey = (K) key;
        // The key is compared against array keys, so a key of another type throws
        // ClassCastException when the array is non-empty.
        return findIndex(castKey) >= 0 || overflow.containsKey(castKey);
    }

    /** {@inheritDoc} */
    @Override
    public Set<Entry<K, V>> entrySet() {
        if (entrySetView == null) {
            entrySetView = new EntrySet();
        }
        return entrySetView;
    }

    /**
     * {@inheritDoc}
     * <br>
     * When the other object is also a <code>SortedArrayMap</code> with the same array size,
     * compares the {@link #entries} position by position and then the {@link #overflow}.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SortedArrayMap)) {
            return super.equals(other);
        }
        SortedArrayMap<K, V> otherMap = (SortedArrayMap<K, V>) other;
        int thisSize = size();
        if (thisSize != otherMap.size()) {
            return false;
        }

        // Equal total size and equal array size put the same keys at the same positions, so the
        // entries can be compared in order. Otherwise this falls back to set comparison.
        int arraySize = getArraySize();
        if (arraySize != otherMap.getArraySize()) {
            return entrySet().equals(otherMap.entrySet());
        }

        // Arrays match on positions of values
        for (int i = 0; i < arraySize; i++) {
            if (!entryAt(i).equals(otherMap.entryAt(i))) {
                return false;
            }
        }

        // Compare the overflow only if there is one
        if (arraySize != thisSize) {
            return overflow.equals(otherMap.overflow);
        }
        return true;
    }

    /** {@inheritDoc} */
    @SuppressWarnings("unchecked")
    @Override
    public V get(Object key) {
        K castKey = (K) key;
        int position = findIndex(castKey);
        if (position >= 0) {
            return ((Node2) entries[position]).getValue();
        }
        return overflow.get(key);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0, len = getArraySize(); i < len; i++) {
            // Sums the entry hashes the way Map.hashCode requires, so the result matches any equal
            // Map.
            result += entries[i].hashCode();
        }
        if (getOverflowSize() > 0) {
            result += overflow.hashCode();
        }
        return result;
    }

    /**
     * Gets the entry at specified position.
     * @param position the index (0 through 15)
     * @return the entry
     * @throws ArrayIndexOutOfBoundsException iff <code>position</code> is negative,
     * or not less than {@link #size}
     */
    @SuppressWarnings("unchecked")
    public Entry<K, V> entryAt(int position) {
        // Checks only the upper bound; a negative position fails on the array access itself.
        if (position >= size) {
            throw new ArrayIndexOutOfBoundsException(position);
        }
        return (Node2) entries[position];
    }

    /**
     * Returns the number of entries in the entry array.
     */
    public int getArraySize() {
        return size;
    }

    /**
     * Returns the number of excessive entries.
     */
    public int getOverflowSize() {
        return overflow.size();
    }

    /**
     * Returns excessive entries.
     */
    public Iterable<Entry<K, V>> overflowEntries() {
        if (overflow.isEmpty()) {
            return Collections.emptySet();
        }
        return overflow.entrySet();
    }

    /**
     * Returns <code>true</code> iff {@link #freeze()} was called.
     */
    public boolean isFrozen() {
        return frozen;
    }

    /**
     * Puts the map into immutable state.
     * <br>
     * Modifications tried while frozen throw <code>UnsupportedOperationException</code>.
     * Calling this while frozen has no effect.
     */
    public void freeze() {
        if (!frozen) {
            // After this, the overflow and its view reject changes. Every mutator on this map also
            // calls checkMutable.
            overflow = overflow.isEmpty() ? Collections.<K, V> emptyMap() : Collections.unmodifiableMap(overflow);
            descendingView = descendingView.isEmpty() ? Collections.<K, V> emptyMap()
                : Collections.unmodifiableMap(descendingView);
            frozen = true;
        }
    }

    /**
     * Associates the key with the specified value.
     * Proceeds to array into position determined by {@link #findIndex(Comparable)}.
     * If the array is full when the position is found, shifts <code>position..15</code>
     * elements up for one and puts the new entry at <code>position</code>.
     * The displaced last element goes into <code>overflow</code>.
     *
     * @param key the key
     * @param value the value
     * @return previous value associated with specified key, or <code>null</code>
     * if there was no mapping for the key
     * @throws UnsupportedOperationException iff {@link #freeze()} was called
     */
    @Override
    public V put(K key, V value) {
        checkMutable();

        int index = findIndex(key);
        // A key already in the array keeps its slot; only its value changes.
        if (index >= 0) {
            Node2 node = (Node2) entries[index];
            return node.setValue(value);
        }
        ensureEntries();
        index = -(index + 1); // position for non-existing key

        // Happens only when the array is full and the key is above every array key. A key already
        // in the overflow always lands here, so TreeMap.put replaces it and returns the old value.
        if (index >= CAPACITY_ARRAY) {
            return overflowSorted().put(key, value);
        }
        int arraySize = size;
        // Moves the largest array entry to the overflow before the shift overwrites its slot.
        if (arraySize == CAPACITY_ARRAY) {
            Node2 node = (Node2) entries[CAPACITY_ARRAY - 1];
            size = arraySize - 1;
            overflowSorted().put(node.getKey(), node.getValue());
        }

        // Copies through the end of the array, and the last slot is dropped. With index 3, slots
        // 3..14 move to 4..15.
        System.arraycopy(entries, index, entries, index + 1, entries.length - index - 1);

        entries[index] = new Node2(key, value);
        size++;
        return null;
    }

    /** {@inheritDoc} */
    @Override
    @SuppressWarnings("unchecked")
    public V remove(Object key) {
        checkMutable();
        K castKey = (K) key;
        int removePosition = findIndex(castKey);
        if (removePosition >= 0) {
            return removeAt(removePosition);
        }
        return overflow.isEmpty() ? null : overflow.remove(castKey);
    }

    /** {@inheritDoc} */
    @Override
    public int size() {
        return size + overflow.size();
    }

    private SortedArrayMap() {
        // The shared empty map stands in until the first overflow write.
        overflow = descendingView = Collections.emptyMap();
    }

    /**
     * An entry of the {@link #entries} array, comparable by its key.
     *
     * @see Comparable
     */
    private class Node2 implements Entry<K, V>, Comparable<SortedArrayMap<K, V>.Node2> {

        /**
         * Entry key.
         */
        private final K key;

        /**
         * Entry value.
         */
        private V value;

        /** {@inheritDoc} */
        @Override
        public int compareTo(Node2 that) {
            return getKey().compareTo(that.getKey());
        }

        Node2(K key, V value) {
            this.key = key;
            this.value = value;
        }

        Node2(Entry<K, V> source) {
            this(source.getKey(), source.getValue());
        }

        /**
         * Checks if two values are equal, allowing <code>null</code>s.
         */
        private boolean valuesEqual(Object a, Object b) {
            if (a == null) {
                return b == null;
            } else {
                return a.equals(b);
            }
        }

        /** {@inheritDoc} */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof Entry<?, ?>)) {
                return false;
            }
            @SuppressWarnings("unchecked")
            Entry<K, V> that = (Entry<K, V>) other;
            return valuesEqual(key, that.getKey()) && valuesEqual(value, that.getValue());
        }

        /** {@inheritDoc} */
        @Override
        public K getKey() {
            return key;
        }

        /** {@inheritDoc} */
        @Override
        public V getValue() {
            return value;
        }

        /** {@inheritDoc} */
        @Override
        public int hashCode() {
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        /** {@inheritDoc} */
        @Override
        public V setValue(V newValue) {
            // Also blocks changes through entries returned by entryAt or the iterator after
            // freeze.
            checkMutable();
            V result = value;
            value = newValue;
            return result;
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Entry set view of {@link SortedArrayMap}, backed by the map's own entries.
     */
    private class EntrySet extends AbstractSet<Entry<K, V>> {

        /** {@inheritDoc} */
        @Override
        public boolean add(Entry<K, V> entry) {
            if (!contains(entry)) {
                SortedArrayMap.this.put(entry.getKey(), entry.getValue());
                return true;
            } else {
                return false;
            }
        }

        /** {@inheritDoc} */
        @Override
        public void clear() {
            SortedArrayMap.this.clear();
        }

        /** {@inheritDoc} */
        @Override
        public boolean contains(Object o) {
            @SuppressWarnings("unchecked")
            Entry<K, V> entry = (Entry<K, V>) o;
            V value = get(entry.getKey());
            // Values are compared null-safely, by identity or equals.
            return value == entry.getValue() || value != null && value.equals(entry.getValue());
        }

        /** {@inheritDoc} */
        @Override
        public Iterator<Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        /** {@inheritDoc} */
        @Override
        public boolean remove(Object o) {
            @SuppressWarnings("unchecked")
            Entry<K, V> entry = (Entry<K, V>) o;
            if (contains(entry)) {
                SortedArrayMap.this.remove(entry.getKey());
                return true;
            }
            return false;
        }

        /** {@inheritDoc} */
        @Override
        public int size() {
            return SortedArrayMap.this.size();
        }
    }

    private class EntryIterator implements Iterator<Entry<K, V>> {
        /**
         * Position of the last returned array entry; <code>-1</code> before the first call to next.
         * Values not less than {@link #size} mean the overflow is being iterated.
         */
        private int index = -1;

        /** Whether remove() may be called */
        private boolean removable;

        private Iterator<Entry<K, V>> overflowIterator;

        @SuppressWarnings("unchecked")
        private Iterator<Entry<K, V>> getOverflowIterator() {
            if (overflowIterator == null) {
                overflowIterator = overflow.entrySet().iterator();
            }
            return overflowIterator;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Entry<K, V> next() {
            removable = true;
            return ++this.index < size ? (Node2) entries[this.index] : getOverflowIterator().next();
        }

        @Override
        public boolean hasNext() {
            return this.index + 1 < size || !overflow.isEmpty() && getOverflowIterator().hasNext();
        }

        @Override
        public void remove() {
            if (!removable) {
                throw new IllegalStateException("remove() was called before next()");
            }
            removable = false;
            checkMutable();
            if (this.index < size) {
                // Steps back one position, so the entry shifted into the removed slot is returned
                // by the next call.
                removeAt(this.index--);
            } else {
                getOverflowIterator().remove();
            }
        }
    }
}
