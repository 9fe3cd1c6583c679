/*
 * Guava ImmutableList backed by an array and a size, where only the first size slots count as
 * elements. It hands that array directly to ImmutableList's package-internal helpers instead of
 * copying it, so the array must not change after construction.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import java.util.Objects;

final class RegularImmutableList2<E> extends ImmutableList<E> {
    static final ImmutableList<Object> EMPTY = new RegularImmutableList2<Object>(new Object[0], 0);
    final transient Object[] elements;
    private final transient int size;

    RegularImmutableList2(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    int copyIntoArray(Object[] dst, int offset) {
        // Copies exactly size elements starting at offset and returns the next free index; for
        // example, size 3 at offset 2 returns 5.
        System.arraycopy(this.elements, 0, dst, offset, this.size);
        return offset + this.size;
    }

    @Override
    Object[] internalArray() {
        return this.elements;
    }

    @Override
    public E get(int index) {
        // Bounds are checked against size rather than the array length, so slots past size are
        // never returned. A null within range makes requireNonNull throw.
        ArgChecks.checkElementIndex(index, this.size);
        return (E) Objects.requireNonNull(this.elements[index]);
    }

    @Override
    int internalArrayEnd() {
        return this.size;
    }

    @Override
    int internalArrayStart() {
        return 0;
    }

    @Override
    boolean isPartialView() {
        return false;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    Object writeReplace() {
        return super.writeReplace();
    }
}
