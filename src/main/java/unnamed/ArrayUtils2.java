/*
 * Provides a shared empty String array and a shallow array clone that passes null through
 * unchanged.
 */
package unnamed;

public class ArrayUtils2 {
    public static final String[] EMPTY_STRINGS = new String[0];

    public ArrayUtils2() {
    }

    public static <T> T[] cloneArray(T[] source) {
        return source == null ? null : (T[]) source.clone();
    }
}
