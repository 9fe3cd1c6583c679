/*
 * Null checks: checkSet throws IllegalStateException naming the class, while the other two throw
 * NullPointerException and return their argument for inline use.
 */
package unnamed;

public final class Preconditions3 {
    public static <T> void checkSet(T value, Class<T> clazz) {
        if (value == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    public static <T> T requireNonNullObject(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static <T> T checkNotNull(final T obj, final String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
