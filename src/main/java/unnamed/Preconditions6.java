/*
 * Static argument, state and null checks that throw IllegalArgumentException,
 * IllegalStateException or NullPointerException when their condition fails.
 */
package unnamed;

public final class Preconditions6 {
    public static void checkArgument(boolean z, String str) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static <T> T requireNonNull(T t) {
        if (t != null) {
            return t;
        }
        // throw null raises a NullPointerException that carries no message.
        throw null;
    }

    public static <T> T requireNonNullWithMessage(T t, String str) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(str);
    }

    public static void checkState(boolean z, String str) {
        if (!z) {
            throw new IllegalStateException(str);
        }
    }
}
