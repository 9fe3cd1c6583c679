package unnamed;

/**
 * Collection of hashing utilities.
 */
public final class HashUtils2 {

    /**
     * @param currentHash initial hash code
     * @param hashCode    new hash code to be combined
     * @return combined hash
     */
    public static int combine(final int currentHash, final int hashCode) {
        // Overflow wraps silently. Example: combine(1, 5) = 1 * 37 + 5 = 42.
        return currentHash * 37 + hashCode;
    }

    /**
     * @param currentHash initial hash code
     * @param hashable    additional hashable
     * @return combined hash
     */
    public static int combineObject(final int currentHash, final Object hashable) {
        // A null object contributes 0.
        return HashUtils2.combine(currentHash, hashable != null ? hashable.hashCode() : 0);
    }
}
