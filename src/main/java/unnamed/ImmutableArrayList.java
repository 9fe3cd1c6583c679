/*
 * Array-backed list whose mutability comes from the flag passed to the base class: the shared
 * empty instance is built with false, while mutableCopyWithCapacity returns copies built with
 * true. Mutating methods call ensureMutable first, grow the array when it is full and bump
 * modCount on each change. size tracks how many leading array cells are in use.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

final class ImmutableArrayList<E> extends MutableListBase<E> implements RandomAccess {
    /**
     * One instance is shared for every element type; emptyList hands it out through an unchecked
     * cast.
     */
    private static final ImmutableArrayList<Object> EMPTY_LIST = new ImmutableArrayList<>(new Object[0], 0, false);
    private E[] array;
    private int size;

    private ImmutableArrayList(E[] objArr, int i, boolean z) {
        super(z);
        this.array = objArr;
        this.size = i;
    }

    private static <E> E[] newArray(int i) {
        return (E[]) new Object[i];
    }

    public static <E> ImmutableArrayList<E> emptyList() {
        return (ImmutableArrayList<E>) EMPTY_LIST;
    }

    private void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    private String outOfBoundsMessage(int i) {
        return "Index:" + i + ", Size:" + this.size;
    }

    @Override
    public boolean add(E e) {
        ensureMutable();
        int i = this.size;
        E[] eArr = this.array;
        if (i == eArr.length) {
            // Grows from capacity n to n * 3 / 2 + 1: 0 becomes 1, 1 becomes 2, 4 becomes 7, so a
            // full array always gains at least one cell.
            this.array = Arrays.copyOf(eArr, ((i * 3) / 2) + 1);
        }
        E[] eArr2 = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        eArr2[i2] = e;
        this.modCount++;
        return true;
    }

    @Override
    public E get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override // unnamed.MutableListBase
    public ImmutableArrayList<E> mutableCopyWithCapacity(int i) {
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        // The copy keeps the current size and fills the extra capacity with nulls; asking for less
        // than size throws IllegalArgumentException.
        return new ImmutableArrayList<>(Arrays.copyOf(this.array, i), this.size, true);
    }

    @Override
    public E remove(int i) {
        ensureMutable();
        checkIndex(i);
        E[] eArr = this.array;
        E e = eArr[i];
        int i2 = this.size;
        // Shifts later elements one cell left unless the last element is the one removed.
        if (i < i2 - 1) {
            System.arraycopy(eArr, i + 1, eArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return e;
    }

    @Override // unnamed.MutableListBase
    public E set(int i, E e) {
        ensureMutable();
        checkIndex(i);
        E[] eArr = this.array;
        E e2 = eArr[i];
        eArr[i] = e;
        this.modCount++;
        return e2;
    }

    @Override // java.util.AbstractCollection, java.util.List
    public int size() {
        return this.size;
    }

    @Override
    public void add(int i, E e) {
        ensureMutable();
        // An index equal to size is allowed and appends at the end.
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        E[] eArr = this.array;
        int i2 = this.size;
        if (i2 < eArr.length) {
            System.arraycopy(eArr, i, eArr, i + 1, i2 - i);
        } else {
            // When the array is full, copies into a bigger array in two parts, leaving a gap at i,
            // instead of copying and then shifting.
            E[] eArr2 = (E[]) newArray(((i2 * 3) / 2) + 1);
            System.arraycopy(this.array, 0, eArr2, 0, i);
            System.arraycopy(this.array, i, eArr2, i + 1, this.size - i);
            this.array = eArr2;
        }
        this.array[i] = e;
        this.size++;
        this.modCount++;
    }
}
