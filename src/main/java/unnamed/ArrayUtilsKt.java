package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class ArrayUtilsKt {
    /**
     * Clears an element of [array] at [index], or returns [array] if [index] is out of bounds.
     */
    public static <T> T[] clearElementAt(int index, T[] array) {
        Preconditions.checkNotNullParameter(array, "array");
        // Only the upper bound is checked. A negative index throws ArrayIndexOutOfBoundsException.
        if (index < array.length) {
            array[index] = null;
        }
        return array;
    }

    /**
     * Returns an [Object] array containing all the elements of this generic [array].
     *
     * If this array is already an instance of `Array<Object!>` and
     * [reuse] is `true`, then it is returned,
     * otherwise a new array is allocated with the `java.util.Arrays.copyOf` function.
     */
    public static final <T> Object[] copyToObjectArray(T[] array,  boolean reuse) {
        Preconditions.checkNotNullParameter(array, "<this>");
        // The check is on the exact class. A String[] is always copied even with reuse set,
        // because storing a non-String into it would throw ArrayStoreException.
        if (reuse && Preconditions.areEqual(array.getClass(), Object[].class)) {
            return (Object[]) array;
        } else {
            Object[] tObjectArray = Arrays.copyOf(array, array.length, Object[].class);
            Preconditions.checkNotNullExpressionValue(tObjectArray, "copyOf(...)");
            return tObjectArray;
        }
    }

    public static <E> List<E> asMutableListView(List<E> builder) {
    Preconditions.checkNotNullParameter(builder, "builder");
    // The list must be a ListBuilder, or the cast throws ClassCastException.
    return ((ListBuilder)builder).build();
}

    public static <E> List<E> createListBuilder() {
        return new ListBuilder<E>(0, 1, null);
    }

    public static <E> List<E> createListBuilderWithCapacity(int capacity) {
        return new ListBuilder(capacity);
    }

    public static <T> List<T> listOfSingle(T ele) {
        // Collections.singletonList is immutable, so add or set on the result throws
        // UnsupportedOperationException.
        List<T> singletonList = Collections.singletonList(ele);
        Preconditions.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }
}
