/*
 * Append helpers for arrays paired with a separate live size. Callers must keep the returned
 * array, because when the array grows a new one is returned and the old reference keeps its
 * smaller capacity.
 */
package unnamed;

import java.lang.reflect.Array;

final class ArrayUtils5 {

    public static int growCapacity(int currentCapacity) {
        // Sizes of 4 or less jump to 8 and larger ones double, e.g. 4 becomes 8 and 10 becomes 20.
        return (currentCapacity <= 4 ? 8 : currentCapacity * 2);
    }

    public static int[] appendInt(int[] source, int currentSize, int newValue) {
        if (currentSize + 1 > source.length) {
            int[] newArray = new int[growCapacity(currentSize)];
            System.arraycopy(source, 0, newArray, 0, currentSize);
            source = newArray;
        }
        source[currentSize] = newValue;
        return source;
    }

    public static <T> T[] appendElement(T[] source, int currentSize, T newValue) {
        if (currentSize + 1 > source.length) {
            // The new array takes the runtime component type of source, so a String[] stays a
            // String[] after growth.
            @SuppressWarnings("unchecked")
            final T[] newArray = (T[]) Array.newInstance(source.getClass().getComponentType(),
                    growCapacity(currentSize));
            System.arraycopy(source, 0, newArray, 0, currentSize);
            source = newArray;
        }
        source[currentSize] = newValue;
        return source;
    }
}
