package unnamed;

import java.security.MessageDigest;

/**
 * A named, typed image-loading option with a default value. Options are equal when their keys
 * are; a memory option never feeds the cache-key digest.
 */
public final class Option<T> {

    private final String key;
    private final T defaultValue;

    private Option(String key, T defaultValue) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * An option that only changes how a load runs in memory, not what is cached on disk.
     */
    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(key, defaultValue);
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    /**
     * Adds this option's value to a cache-key digest; memory options add nothing.
     */
    public void update(T value, MessageDigest messageDigest) {
        // Memory options do not take part in the disk cache key.
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Option && key.equals(((Option<?>) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }
}
