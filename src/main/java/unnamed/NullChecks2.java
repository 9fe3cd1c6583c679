/*
 * Provides array null checks that name the failing index, plus a typed array copy helper that
 * delegates to ArrayCopies.
 */
package unnamed;

/**
 * Static null checks for array elements and a typed array helper.
 *
 */

public final class NullChecks2 {

    static Object requireNonNullAt(Object obj, int index) {
        if (obj == null) {
            throw new NullPointerException("at index " + index);
        }
        return obj;
    }

    static Object[] requireAllNonNull(Object... objects) {
        return requireAllNonNullUpTo(objects, objects.length);
    }

    /**
     * Only the first n elements are checked: {null, "a"} fails at index 0. The same array is
     * returned, not a copy.
     */
    static Object[] requireAllNonNullUpTo(Object[] objects, int n) {
        for (int i = 0; i < n; i++) {
            requireNonNullAt(objects[i], i);
        }
        return objects;
    }

    public static <T> T[] copyOf(T[] original, int newLength) {
        return ArrayCopies.copyOfSized(original, newLength);
    }
}
