/*
 * Immutable set that keeps its elements twice: the ordered elements array backs copying, listing
 * and iteration, while table is an open-addressing hash table used only by contains. hashCode and
 * size are stored rather than computed. EMPTY uses zero-length arrays, so contains returns false
 * at once.
 */
package unnamed;

@SuppressWarnings("serial") // uses writeReplace, not default serialization
final class RegularImmutableSet<E> extends ma3<E> {
  private static final Object[] EMPTY_ARRAY = {};

  static final RegularImmutableSet<Object> EMPTY =
      new RegularImmutableSet<Object>(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);

  final transient Object[] elements;
  private final transient int hashCode;

  final transient Object[] table;
  // 'and' with an int to get a table index
  private final transient int mask;

  private final transient int size;

  RegularImmutableSet(Object[] elements, int hashCode, Object[] table, int mask, int size) {
    this.elements = elements;
    this.hashCode = hashCode;
    this.table = table;
    this.mask = mask;
    this.size = size;
  }

  @Override
  public boolean contains(Object target) {
    Object[] table = this.table;
    if (target == null || table.length == 0) {
      return false;
    }
    // Linear probing from jp2.c(target), wrapped by the mask: with mask 7 a start of 9 checks slot
    // 1, then 2, and so on. The loop stops only on a match or a null slot, so table must keep at
    // least one null.
    for (int i = jp2.c(target); true; i++) {
      i &= mask;
      Object candidate = table[i];
      if (candidate == null) {
        return false;
      } else if (candidate.equals(target)) {
        return true;
      }
    }
  }

  @Override
  int d(Object[] dst, int offset) {
    // Copies the first size elements into dst and returns the next free index: offset 4 with size
    // 3 returns 7.
    System.arraycopy(elements, 0, dst, offset, size);
    return offset + size;
  }

  @Override
  Object[] g() {
    return elements;
  }

  @Override
  int h() {
    return size;
  }

  @Override
  public int hashCode() {
    return hashCode;
  }

  @Override
  int m() {
    return 0;
  }

  @Override
  boolean p() {
    return false;
  }

  @Override
  public u17<E> iterator() {
    return c().iterator();
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  boolean x() {
    return true;
  }

  @Override
  ia3<E> w() {
    return ia3.s(elements, size);
  }

  @Override
  Object writeReplace() {
    return super.writeReplace();
  }
}
