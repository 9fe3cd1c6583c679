/*
 * A view over part of another ImmutableList that copies nothing: each index is shifted by
 * startIndex, and reads, the backing array and further sublists all go to the original list.
 */
package unnamed;

import javax.annotation.CheckForNull;

/**
 * A List to support {@code subList} operations on another list.
 */
final class ImmutableSubList3 extends ImmutableList {
  final ImmutableList originalList;

  final transient int startIndex;
  final transient int size;

  ImmutableSubList3(ImmutableList list, int start, int length) {
    originalList = list;
    startIndex = start;
    size = length;
  }

  @Override
  final int getEndOffset() {
    // For example, start 2 and length 3 over a list at offset 10 give offset 12 and end offset 15.
    return originalList.getOffset() + startIndex + size;
  }

  @Override
  final int getOffset() {
    return originalList.getOffset() + startIndex;
  }

  @Override
  public final Object get(int index) {
    IndexChecks.checkElementIndex(index, size, "index");
    return originalList.get(index + startIndex);
  }

  @Override
  @CheckForNull
  final Object[] getInternalArray() {
    return originalList.getInternalArray();
  }

  @Override
  public final ImmutableList subList(int from, int to) {
    IndexChecks.checkRange(from, to, size);
    // Bounds are checked against this view first and then shifted into the original list's
    // indices.
    return originalList.subList(from + startIndex, to + startIndex);
  }

  @Override
  public final int size() {
    return size;
  }
}
