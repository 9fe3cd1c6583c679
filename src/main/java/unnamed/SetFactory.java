package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Builds an unmodifiable set from an array. A null element throws NullPointerException, and a
 * repeated element throws IllegalArgumentException naming that element.
 */
public final class SetFactory {
    public static <T> Set<T> create(final T[] arr) {
        final int len = arr.length;
        final Set<T> set = new HashSet<>(len);
        for (T elem : arr) {
            Objects.requireNonNull(elem);
            // add returns false on a repeat, so {a, b, a} fails at the second a.
            if (!set.add(elem)) {
                throw new IllegalArgumentException("duplicate element: " + elem);
            }
        }
        return Collections.unmodifiableSet(set);
    }
}
