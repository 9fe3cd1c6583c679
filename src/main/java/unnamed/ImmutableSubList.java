/*
 * A read-only window of length elements, starting at offset inside another ImmutableList3, that
 * shares the original's backing array instead of copying it. Each index is checked against the
 * window length and then shifted by offset into the original.
 */
package unnamed;

import java.util.Objects;

final class ImmutableSubList<E> extends ImmutableList3<E> {
    final ImmutableList3<E> original;
    final transient int offset;
    final transient int length;

    ImmutableSubList(ImmutableList3<E> original, int fromIndex, int length) {
        this.original = Objects.requireNonNull(original);
        this.offset = fromIndex;
        this.length = length;
    }

    @Override
    final Object[] internalArray() {
        return this.original.internalArray();
    }

    @Override
    final int internalArrayStart() {
        return this.original.internalArrayStart() + this.offset;
    }

    @Override
    final int internalArrayEnd() {
        // For a window at offset 3 with length 5 over an original that starts at 0, the array
        // range is [3, 8).
        return this.original.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final E get(int index) {
        Preconditions2.checkElementIndex(index, this.length, "index");
        return this.original.get(index + this.offset);
    }

    @Override
    public final ImmutableList3<E> subList(int fromIndex, int toIndex) {
        Preconditions2.checkRangeIndexes(fromIndex, toIndex, this.length);
        int offset = this.offset;
        // Maps the range onto the original, so subList(1, 4) of that window becomes
        // original.subList(4, 7) and is built against the original, not against this view.
        return this.original.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

}
