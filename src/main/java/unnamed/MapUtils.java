/*
 * Map helpers and base classes for map views. The static helpers size hash maps, compare and print
 * maps, and wrap lookups so a ClassCastException or NullPointerException from the map becomes
 * false or null. KeySetView, ValuesView and EntrySetBase read and write through to a backing map.
 * MapViewBase creates its entry set and values view on first use and caches them. ValuesView and
 * EntrySetBase first try the inherited bulk operations, and on UnsupportedOperationException fall
 * back to removing by key through the map.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MapUtils {
    /**
     * Returns a capacity that holds i entries under the default 0.75 load factor. Below 3 it
     * checks that i is non-negative and returns i + 1, so 2 gives 3. Up to 2^30 it returns ceil(i
     * / 0.75), so 12 gives 16. Beyond that it returns Integer.MAX_VALUE.
     */
    static int capacityFor(int i) {
        if (i < 3) {
            EntryChecks2.checkNonNegative(i, "expectedSize");
            return i + 1;
        } else if (i < 1073741824) {
            return (int) Math.ceil(i / 0.75d);
        } else {
            return Integer.MAX_VALUE;
        }
    }

    static boolean mapEquals(Map<?, ?> map, Object obj) {
        if (map == obj) {
            return true;
        }
        if (obj instanceof Map) {
            // Compares entry sets, so two maps with the same mappings are equal whatever their
            // classes.
            return map.entrySet().equals(((Map) obj).entrySet());
        }
        return false;
    }

    public static <K, V> Map.Entry<K, V> entryOf(K k, V v) {
        // The entry is immutable, so calling setValue on it throws UnsupportedOperationException.
        return new AbstractMap.SimpleImmutableEntry(k, v);
    }

    public static <K, V> LinkedHashMap<K, V> newLinkedHashMapWithExpectedSize(int i) {
        return new LinkedHashMap<>(capacityFor(i));
    }

    /**
     * Some maps throw for null keys or keys of the wrong type. Here that counts as "absent", just
     * as safeGet and safeRemove below return null.
     */
    static boolean safeContainsKey(Map<?, ?> map, Object obj) {
        ArgChecks.checkNotNull(map);
        try {
            return map.containsKey(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    static <V> V safeGet(Map<?, V> map, Object obj) {
        ArgChecks.checkNotNull(map);
        try {
            return map.get(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return null;
        }
    }

    static <V> V safeRemove(Map<?, V> map, Object obj) {
        ArgChecks.checkNotNull(map);
        try {
            return map.remove(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return null;
        }
    }

    static String mapToString(Map<?, ?> map) {
        // Presizes the builder from the map's size.
        StringBuilder newStringBuilder = CollectionUtils.newStringBuilder(map.size());
        newStringBuilder.append('{');
        // A separator goes before every entry but the first, so {a=1, b=2} is produced; an empty
        // map gives "{}".
        boolean first = true;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (!first) {
                newStringBuilder.append(", ");
            }
            newStringBuilder.append(entry.getKey());
            newStringBuilder.append('=');
            newStringBuilder.append(entry.getValue());
            first = false;
        }
        newStringBuilder.append('}');
        return newStringBuilder.toString();
    }

    static <V> KeyFunction<Map.Entry<?, V>, V> valueFunction() {
        // Casts the shared VALUE constant to the caller's types. This holds because apply only
        // returns the entry's value.
        return (KeyFunction<Map.Entry<?, V>, V>) (KeyFunction) EntryFunction.VALUE;
    }

    private enum EntryFunction implements KeyFunction<Map.Entry<?, ?>, Object> {
        KEY {
            @Override
            public Object apply(Map.Entry<?, ?> entry) {
                return entry.getKey();
            }
        },
        VALUE {
            @Override
            public Object apply(Map.Entry<?, ?> entry) {
                return entry.getValue();
            }
        }
    }

    /**
     * Membership, emptiness and size all read the backing map directly, so the view follows every
     * change to the map.
     */
    static class KeySetView<K, V> extends SetUtils.AbstractSetBase<K> {
        final Map<K, V> map;

        KeySetView(Map<K, V> map) {
            this.map = ArgChecks.checkNotNull(map);
        }

        Map<K, V> getMap() {
            return this.map;
        }

        @Override
        public boolean contains(Object obj) {
            return getMap().containsKey(obj);
        }

        @Override
        public boolean isEmpty() {
            return getMap().isEmpty();
        }

        @Override
        public int size() {
            return getMap().size();
        }
    }

    static <K, V> Iterator<V> valueIterator(final Iterator<Map.Entry<K, V>> it) {
        return new TransformingIterator<Map.Entry<K, V>, V>(it) {
            @Override
            V transform(Map.Entry<K, V> entry) {
                return entry.getValue();
            }
        };
    }

    static class ValuesView<K, V> extends AbstractCollection<V> {
        final Map<K, V> map;

        ValuesView(Map<K, V> map) {
            this.map = ArgChecks.checkNotNull(map);
        }

        final Map<K, V> getMap() {
            return this.map;
        }

        @Override // java.util.Collection, java.util.AbstractCollection
        public void clear() {
            getMap().clear();
        }

        @Override
        public boolean contains(Object obj) {
            return getMap().containsValue(obj);
        }

        @Override
        public boolean isEmpty() {
            return getMap().isEmpty();
        }

        @Override
        public Iterator<V> iterator() {
            // Iterates the map's entries and yields only their values.
            return MapUtils.valueIterator(getMap().entrySet().iterator());
        }

        @Override
        public boolean remove(Object obj) {
            try {
                // If the inherited removal is unsupported, the fallback removes only the first
                // mapping whose value matches. It compares null-safely, so a value held under
                // several keys loses just one mapping.
                return super.remove(obj);
            } catch (UnsupportedOperationException unused) {
                for (Map.Entry<K, V> entry : getMap().entrySet()) {
                    if (Objects.equals(obj, entry.getValue())) {
                        getMap().remove(entry.getKey());
                        return true;
                    }
                }
                return false;
            }
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            try {
                return super.removeAll(ArgChecks.checkNotNull(collection));
            } catch (UnsupportedOperationException unused) {
                // Collects every key whose value is in the collection and removes them through the
                // key set, so all matching mappings go.
                HashSet hashSet = new HashSet();
                for (Map.Entry<K, V> entry : getMap().entrySet()) {
                    if (collection.contains(entry.getValue())) {
                        hashSet.add(entry.getKey());
                    }
                }
                return getMap().keySet().removeAll(hashSet);
            }
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            try {
                return super.retainAll(ArgChecks.checkNotNull(collection));
            } catch (UnsupportedOperationException unused) {
                // Keeps only keys whose values appear in the collection, and removes the rest
                // through the key set.
                HashSet hashSet = new HashSet();
                for (Map.Entry<K, V> entry : getMap().entrySet()) {
                    if (collection.contains(entry.getValue())) {
                        hashSet.add(entry.getKey());
                    }
                }
                return getMap().keySet().retainAll(hashSet);
            }
        }

        @Override
        public int size() {
            return getMap().size();
        }
    }

    abstract static class EntrySetBase<K, V> extends SetUtils.AbstractSetBase<Map.Entry<K, V>> {
        @Override
        public abstract boolean contains(Object obj);

        abstract Map<K, V> getMap();

        @Override // java.util.Collection, java.util.AbstractCollection
        public void clear() {
            getMap().clear();
        }

        @Override
        public boolean isEmpty() {
            return getMap().isEmpty();
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            try {
                return super.removeAll(ArgChecks.checkNotNull(collection));
            } catch (UnsupportedOperationException unused) {
                // Falls back to removing each element of the collection from this set in turn.
                return SetUtils.removeAllImpl(this, collection.iterator());
            }
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            try {
                return super.retainAll(ArgChecks.checkNotNull(collection));
            } catch (UnsupportedOperationException unused) {
                Set keys = SetUtils.newHashSetWithExpectedSize(collection.size());
                for (Object obj : collection) {
                    // Only objects that are in this set and are Map.Entry contribute their keys.
                    // Mappings with any other key are dropped.
                    if ((contains(obj) && (obj instanceof Map.Entry)) != false) {
                        keys.add(((Map.Entry) obj).getKey());
                    }
                }
                return getMap().keySet().retainAll(keys);
            }
        }

        @Override // java.util.Collection, java.util.AbstractCollection
        public int size() {
            return getMap().size();
        }
    }

    abstract static class MapViewBase<K, V> extends AbstractMap<K, V> {
        /**
         * Both caches start null and are filled on first access, then reused for the map's
         * lifetime.
         */
        private transient Set<Map.Entry<K, V>> entrySetCache;
        private transient Collection<V> valuesCache;

        abstract Set<Map.Entry<K, V>> createEntrySet();

        Collection<V> createValues() {
            // The default values view reads and writes through to this map.
            return new ValuesView(this);
        }

        @Override // java.util.AbstractMap, java.util.Map
        public Set<Map.Entry<K, V>> entrySet() {
            Set<Map.Entry<K, V>> set = this.entrySetCache;
            if (set != null) {
                return set;
            }
            Set<Map.Entry<K, V>> createEntrySet = createEntrySet();
            this.entrySetCache = createEntrySet;
            return createEntrySet;
        }

        @Override // java.util.AbstractMap, java.util.Map
        public Collection<V> values() {
            Collection<V> collection = this.valuesCache;
            if (collection != null) {
                return collection;
            }
            Collection<V> createValues = createValues();
            this.valuesCache = createValues;
            return createValues;
        }
    }
}
