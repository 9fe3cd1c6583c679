/*
 * Holds values in an AtomicReferenceArray that set replaces with a larger copy when it writes past
 * the end. get returns null for indexes past the end instead of throwing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray<T> {

    private volatile AtomicReferenceArray<T> array;

    public GrowableArray(int capacity) {
        this.array = new AtomicReferenceArray<T>(capacity);
    }

    public final int size() {
        return this.array.length();
    }

    public final T get(int index) {
        // The field is read once, so the length check and the lookup use the same array even if
        // set swaps it in between.
        AtomicReferenceArray<T> array = this.array;
        if (index < array.length()) {
            return array.get(index);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public final void set(int index, T value) {
        AtomicReferenceArray<T> array = this.array;
        int len = array.length();
        if (index < len) {
            array.set(index, value);
        } else {
            AtomicReferenceArray<T> newArray =
                    new AtomicReferenceArray(EmptyCollector.max(index + 1, len * 2));
            for (int i = 0; i < len; i++) {
                newArray.set(i, array.get(i));
            }
            newArray.set(index, value);
            this.array = newArray;
        }
    }
}
