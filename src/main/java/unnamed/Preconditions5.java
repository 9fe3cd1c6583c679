/*
 * Throws IllegalStateException naming the canonical name of cls when obj is null; otherwise it
 * does nothing.
 */
package unnamed;

public final class Preconditions5 {
    public static void requireSet(Object obj, Class<?> cls) {
        if (obj == null) {
            throw new IllegalStateException(String.valueOf(cls.getCanonicalName()).concat(" must be set"));
        }
    }
}
