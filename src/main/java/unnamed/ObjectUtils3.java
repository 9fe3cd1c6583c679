/*
 * Thin static wrappers over java.util.Objects for equality, hashing and null checks.
 */
package unnamed;

import java.util.Objects;

public class ObjectUtils3 {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object ... objects) {
        return Objects.hash(objects);
    }

    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    /**
     * Unlike checkNotNull, this throws a NullPointerException carrying the given message;
     * otherwise the reference is returned unchanged.
     */
    public static <T> T checkNotNullWithMessage(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
