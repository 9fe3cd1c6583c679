package unnamed;

import java.util.Arrays;

/**
 * Null-tolerant helpers for object, char and byte arrays.
 */
public final class ArrayUtils3 {

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    private ArrayUtils3() {
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(char[] array) {
        return array == null || array.length == 0;
    }

    /**
     * True when the array holds an element equal to value (null matches null).
     */
    public static boolean contains(Object[] array, Object value) {
        if (array == null) {
            return false;
        }
        for (Object element : array) {
            if (element == null ? value == null : element.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A copy, or null for null.
     */
    public static <T> T[] clone(T[] array) {
        return array == null ? null : array.clone();
    }

    public static byte[] copy(byte[] array) {
        return array == null ? null : array.clone();
    }

    /**
     * A new array of the elements followed by element; null is treated as empty.
     */
    public static String[] append(String[] array, String element) {
        String[] source = array == null ? EMPTY_STRING_ARRAY : array;
        String[] result = Arrays.copyOf(source, source.length + 1);
        result[source.length] = element;
        return result;
    }
}
