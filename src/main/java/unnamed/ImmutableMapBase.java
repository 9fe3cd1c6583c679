/*
 * Base for read-only maps. Subclasses supply get, the entry set and the value collection, and this
 * class derives lookups, equality, hashing and text from them. clear, put, putAll and remove throw
 * UnsupportedOperationException. The entry set is created on first request and cached in a
 * transient field, so it is rebuilt after deserialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public abstract class ImmutableMapBase implements Map, Serializable {
    static final Entry[] EMPTY_ENTRIES = new Entry[0];
    @CheckForNull
    private transient ImmutableObjectSet entrySetCache;

    ImmutableMapBase() {
    }

    @CheckForNull
    public abstract Object get(@CheckForNull Object key);

    /**
     * Lazy cache without locking. Concurrent first calls may each create a set, and the last write
     * is kept.
     */
    public final ImmutableObjectSet getEntrySet() {
        ImmutableObjectSet e = this.entrySetCache;
        if (e == null) {
            e = this.createEntrySet();
            this.entrySetCache = e;
        }

        return e;
    }

    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Depends on get returning null for absent keys, so a key is present exactly when its value is
     * non-null.
     */
    public final boolean containsKey(@CheckForNull Object key) {
        return this.get(key) != null;
    }

    public final boolean containsValue(@CheckForNull Object value) {
        return this.valueCollection().contains(value);
    }

    public final boolean equals(@CheckForNull Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Map)) {
            return false;
        } else {
            Map<?, ?> that = (Map)object;
            // Compares entry sets, so any Map with the same mappings is equal, whatever its
            // implementation.
            return this.entrySet().equals(that.entrySet());
        }
    }

    @CheckForNull
    public final Object getOrDefault(@CheckForNull Object key, @CheckForNull Object defaultValue) {
        Object value = this.get(key);
        return value != null ? value : defaultValue;
    }

    public final int hashCode() {
        // Hashes the cached set from getEntrySet, while equals and toString use the entrySet
        // method of the Map interface.
        return HashUtil.hashUnordered(this.getEntrySet());
    }

    public final boolean isEmpty() {
        return this.size() == 0;
    }

    @Deprecated
    @CheckForNull
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @CheckForNull
    public final Object remove(@CheckForNull Object key) {
        throw new UnsupportedOperationException();
    }

    public final String toString() {
        int size = this.size();
        if (size < 0) {
            String message = "size cannot be negative but was: " + size;
            throw new IllegalArgumentException(message);
        } else {
            // Reserves 8 characters per entry, capped at 2^30. Long arithmetic keeps size * 8 from
            // overflowing int; for example, 3 entries give a capacity of 24.
            int initialCapacity = (int)Math.min((long)size * 8L, 1073741824L);
            StringBuilder result = new StringBuilder(initialCapacity);
            result.append('{');
            boolean first = true;

            // first becomes false after each pass, so the ", " separator goes before every entry
            // except the first.
            for(Iterator iterator = this.entrySet().iterator(); iterator.hasNext(); first = false) {
                Entry entry = (Entry)iterator.next();
                if (!first) {
                    result.append(", ");
                }

                result.append(entry.getKey());
                result.append('=');
                result.append(entry.getValue());
            }

            result.append('}');
            return result.toString();
        }
    }

    abstract ImmutableObjectSet createEntrySet();

    public abstract ImmutableCollection valueCollection();
}
