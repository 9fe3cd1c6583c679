/*
 * Returns an iterator over the given array, rejecting a null array before the iterator is built.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIteratorKt {
    public static final <T> Iterator<T> iterator(T[] array) {
        Preconditions.checkNotNullParameter(array, "array");
        return new ArrayIterator<>(array);
    }
}
