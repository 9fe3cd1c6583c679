/*
 * Immutable list over the first size slots of a backing array. The internal accessors expose that
 * array and the range from 0 to size to ImmutableList.
 */
package unnamed;

import java.util.Objects;

final class RegularImmutableArray extends ImmutableList {
    /**
     * Shared zero-length instance.
     */
    static final ImmutableList EMPTY = new RegularImmutableArray(new Object[0], 0);
    final transient Object[] array;
    private final transient int size;

    RegularImmutableArray(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    final Object[] internalArray() {
        return array;
    }

    @Override
    final int internalArrayStart() {
        return 0;
    }

    @Override
    final int internalArrayEnd() {
        return size;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against size, not the array length, so slots past size are
        // unreachable. A null slot throws from requireNonNull.
        Preconditions2.checkElementIndex(index, size, "index");
        Object element = array[index];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    final int copyIntoArray(Object[] destination, int offset) {
        Object[] source = array;
        int count = size;
        System.arraycopy(source, 0, destination, 0, count);
        return count;
    }

    @Override
    public final int size() {
        return size;
    }
}
