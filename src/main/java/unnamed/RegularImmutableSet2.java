/*
 * Immutable hash set. elements keeps the first size entries in order for iteration and the list
 * view, while table is an open-addressed hash table probed linearly through tableMask. hashCode is
 * supplied by the caller rather than computed, and EMPTY shares one zero-length array for both.
 */
package unnamed;

import java.util.Iterator;

import javax.annotation.CheckForNull;

final class RegularImmutableSet2 extends ImmutableObjectSet {

  private final transient int size;
  final transient Object[] elements;
  final transient Object[] table;
  private final transient int tableMask;
  private final transient int hashCode;

  private static final Object[] EMPTY_ARRAY2 = new Object[0];
  static final RegularImmutableSet2 EMPTY =
      new RegularImmutableSet2(EMPTY_ARRAY2, 0, EMPTY_ARRAY2, 0, 0);

  RegularImmutableSet2(Object[] elements, int hashCode, Object[] table, int mask, int size) {
    this.elements = elements;
    this.hashCode = hashCode;
    this.table = table;
    this.tableMask = mask;
    this.size = size;
  }

  @Override
  final int copyIntoArray(Object[] dst, int offset) {
    System.arraycopy(elements, 0, dst, 0, size);
    return size;
  }

  @Override
  public final boolean contains(@CheckForNull Object target) {
    Object[] table = this.table;
    if (target == null || table.length == 0) {
      return false;
    }
    // Starts at the mixed hash and steps one slot at a time, wrapping through the mask, until it
    // finds a match or an empty slot. For example, with mask 7 and a mixed hash of 13 it probes 5,
    // 6, 7, 0. The loop only ends because the table keeps an empty slot.
    int i = HashMixer.mixK1(target.hashCode());
    while (true) {
      i &= tableMask;
      Object candidate = table[i];
      if (candidate == null) {
        return false;
      } else if (candidate.equals(target)) {
        return true;
      }
      i++;
    }
  }

  @Override
  final int getEndOffset() {
    return size;
  }

  @Override
  final int getOffset() {
    return 0;
  }

  @Override
  public final ReadOnlyListIterator unmodifiableIterator() {
    // Iteration goes through the list view built from elements, in stored order.
    return asList().listIterator(0);
  }

  @Override
  public final int hashCode() {
    return hashCode;
  }

  @Override
  public final Iterator iterator() {
    return asList().listIterator(0);
  }

  @Override
  final Object[] getInternalArray() {
    return elements;
  }

  @Override
  final boolean isPartialView() {
    return true;
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  final ImmutableObjectList buildAsList() {
    return ImmutableObjectList.ofTrusted(elements, size);
  }
}
