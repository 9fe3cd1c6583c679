/*
 * Array-backed list that grows its Object array by about one and a half times when full, and calls
 * ensureMutable from its superclass before every change. A single shared empty instance is
 * immutable, while the no-argument constructor and mutableCopyWithCapacity produce mutable lists.
 * Every add, remove and set increments modCount.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

final class CompactArrayList<E>
  extends AbstractProtobufList<E>
  implements RandomAccess
{
  private static final Object[] EMPTY_ELEMENTS = new Object[0];
  /**
   * Shared immutable empty list. empty() casts it to any element type, which holds because this
   * instance never stores an element.
   */
  private static final CompactArrayList<Object> EMPTY = new CompactArrayList(EMPTY_ELEMENTS, 0, false);
  private E[] elements;
  private int size;
  
  CompactArrayList()
  {
    // Starts on the shared zero-length array, so the first add replaces it with a fresh 10-slot
    // array instead of writing into the shared one.
    this((E[]) EMPTY_ELEMENTS, 0, true);
  }
  
  private static <E> E[] newElementArray(int size)
  {
    return (E[]) new Object[size];
  }
  
  public static <E> CompactArrayList<E> empty()
  {
    return (CompactArrayList<E>) EMPTY;
  }
  
  private void checkIndex(int index)
  {
    if ((index < 0) || (index >= this.size)) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
  }
  
  private static int growCapacity(int previousCapacity)
  {
    // New capacity is old * 3 / 2 + 1, never below 10: 0 gives 10, 10 gives 16, and 16 gives 25.
    return Math.max(previousCapacity * 3 / 2 + 1, 10);
  }
  
  private String outOfBoundsMessage(int index)
  {
    return "Index:" + index + ", Size:" + this.size;
  }
  
  @Override
  public boolean add(E element)
  {
    ensureMutable();
    // A full array is replaced by a larger copy before the new element is written.
    if (this.size == this.elements.length)
    {
      int newCapacity = growCapacity(this.elements.length);
      this.elements = Arrays.copyOf(this.elements, newCapacity);
    }
    this.elements[(this.size++)] = element;
    this.modCount += 1;
    return true;
  }
  
  @Override
  public E get(int index)
  {
    checkIndex(index);
    return this.elements[index];
  }
  
  void ensureCapacity(int minCapacity)
  {
    if (minCapacity <= this.elements.length) {
      return;
    }
    if (this.elements.length == 0)
    {
      // An empty backing array jumps straight to the requested size or 10, whichever is larger.
      this.elements = ((E[])new Object[Math.max(minCapacity, 10)]);
      return;
    }
    int newCapacity = this.elements.length;
    // Applies the growth rule repeatedly until the request fits. For a length of 10 and a
    // minCapacity of 30, the capacity goes 10, 16, 25, 38.
    while (newCapacity < minCapacity) {
      newCapacity = growCapacity(newCapacity);
    }
    this.elements = Arrays.copyOf(this.elements, newCapacity);
  }
  
  @Override
  public CompactArrayList<E> mutableCopyWithCapacity(int capacity)
  {
    // The new capacity must hold all current elements. A capacity of zero, possible only when size
    // is zero, reuses the shared empty array.
    if (capacity < this.size) {
      throw new IllegalArgumentException();
    }
    Object[] newArray = capacity == 0 ? EMPTY_ELEMENTS : Arrays.copyOf(this.elements, capacity);
    // The copy is mutable whatever this list's own state is.
    return new CompactArrayList(newArray, this.size, true);
  }
  
  @Override
  public E remove(int index)
  {
    ensureMutable();
    checkIndex(index);
    E oldValue = this.elements[index];
    // Shifts the later elements left by one slot. Removing the last element needs no copy.
    if (index < this.size - 1)
    {
      int i = index;
      System.arraycopy(this.elements, i + 1, this.elements, i, this.size - i - 1);
    }
    this.size -= 1;
    this.modCount += 1;
    return oldValue;
  }
  
  @Override
  public E set(int index, E element)
  {
    ensureMutable();
    checkIndex(index);
    E originalValue = this.elements[index];
    this.elements[index] = element;
    this.modCount += 1;
    return originalValue;
  }
  
  @Override
  public int size()
  {
    return this.size;
  }
  
  private CompactArrayList(E[] elements, int size, boolean isMutable)
  {
    super(isMutable);
    this.elements = elements;
    this.size = size;
  }
  
  @Override
  public void add(int index, E element)
  {
    ensureMutable();
    // An index equal to size is allowed and appends.
    if ((index < 0) || (index > this.size)) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
    // With spare room, the tail shifts right in place. When full, the two halves are copied around
    // a gap in a larger array: size 3 and length 3 with an insert at index 1 gives a 10-slot array
    // with slot 0 copied and slots 1 to 2 moved to 2 to 3.
    if (this.size < this.elements.length) {
      System.arraycopy(this.elements, index, this.elements, index + 1, this.size - index);
    } else {
      Object[] newArray = newElementArray(growCapacity(this.elements.length));
      System.arraycopy(this.elements, 0, newArray, 0, index);
      System.arraycopy(this.elements, index, newArray, index + 1, this.size - index);
      this.elements = ((E[])newArray);
    }
    this.elements[index] = element;
    this.size += 1;
    this.modCount += 1;
  }
}
