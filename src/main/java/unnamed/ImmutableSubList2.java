/*
 * A read-only window onto a range of another ImmutableList4 that copies nothing. It keeps the
 * backing list, a start offset and a length, and it shifts each index by offset. It shares the
 * backing list's internal array and adds its own offset to the backing offsets.
 */
package unnamed;

import javax.annotation.CheckForNull;

final class ImmutableSubList2 extends ImmutableList4 {
  final ImmutableList4 original;
  final transient int offset;
  final transient int size;

  ImmutableSubList2(ImmutableList4 list, int offset, int size) {
    this.original = list;
    this.offset = offset;
    this.size = size;
  }

  @Override
  @CheckForNull
  final Object[] getInternalArray() {
    return original.getInternalArray();
  }

  @Override
  final int getOffset() {
    return original.getOffset() + offset;
  }

  @Override
  final int getEndOffset() {
    return original.getOffset() + offset + size;
  }

  @Override
  public final Object get(int index) {
    // With offset 2 and size 3, get(0) returns original.get(2), and get(3) fails the check.
    IndexPreconditions.checkElementIndex(index, size, "index");
    return original.get(index + offset);
  }

  @Override
  final boolean isPartialView() {
    return true;
  }

  @Override
  public final ImmutableList4 subList(int fromIndex, int toIndex) {
    IndexPreconditions.checkPositionIndexes(fromIndex, toIndex, size);
    // Built on the backing list, so subList(1, 3) of that view becomes original.subList(3, 5).
    return original.subList(fromIndex + offset, toIndex + offset);
  }

  @Override
  public final int size() {
    return size;
  }
}
