/*
 * Stores option values in an ArrayMap keyed by Option and returns a key's default when it has no
 * entry. Every stored pair is fed to a MessageDigest through that option's own update method.
 * Equality and hash follow the map.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

/**
 * A set of typed option values that also feed a message digest.
 */
public final class Options implements DigestUpdatable {
    private final ArrayMap<Option<?>, Object> values = new ArrayMap<>();

    /**
     * Fixes the wildcard key's type as T so the stored Object can be cast for update. set keeps
     * each value's type matched to its key.
     */
    private static <T> void updateDigestEntry(
            Option<T> option, Object value, MessageDigest digest) {
        option.update((T) value, digest);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            updateDigestEntry(values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> key) {
        // containsKey is checked instead of testing for a null result, so an explicitly stored
        // null is returned as null rather than the default.
        return values.containsKey(key) ? (T) values.get(key) : key.getDefaultValue();
    }

    public void putAll(Options options) {
        // The cast picks ArrayMap's SimpleArrayMap overload of putAll. Entries from options
        // replace existing values for the same keys.
        values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
    }

    public <T> Options set(Option<T> key, T value) {
        values.put(key, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
