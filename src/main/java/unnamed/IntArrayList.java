/*
 * Stores a list of Integer as a primitive int array plus a size count; only the first size slots
 * are live and the rest is spare capacity. Boxed List methods forward to int methods: get to
 * getInt, set to setInt, add to insertInt or addInt. Every mutator first calls ensureMutable. A
 * full array grows to size*3/2+1, while addAll from another IntArrayList grows to the exact
 * combined size and copies in one block.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

final class IntArrayList extends MutableListBase<Integer> implements InternalUtil.IntegerList, RandomAccess, Tagged{

    /**
     * Shared zero-length instance, built immutable.
     */
    private static final IntArrayList EMPTY = new IntArrayList(
            new int[0],
            0,
            false);

    private int[] array;
    private int size;

    IntArrayList() {
        // Starts with room for 10 ints before the first resize.
        this(new int[10], 0, true);
    }


    private void insertInt(int index, int element) {
        ensureMutable();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }

        // With spare room, the tail from index onward shifts right by one in place. Otherwise a
        // larger array is filled in two copies around the gap; for example, a full list of 10
        // grows to 16.
        if (size < array.length) {
            // Shift everything over to make room
            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            // Resize to 1.5x the size
            int length = ((size * 3) / 2) + 1;
            int[] newArray = new int[length];

            // Copy the first part directly
            System.arraycopy(array, 0, newArray, 0, index);

            // Copy the rest shifted over by one to make room
            System.arraycopy(array, index, newArray, index + 1, size - index);
            array = newArray;
        }

        array[index] = element;
        size++;
        modCount++;
    }

    /**
     * Reads and replacements accept indexes 0 to size-1; only insertInt also accepts index == size
     * to append.
     */
    private void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    private String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }


    @Override
    public boolean addAll(Collection<? extends Integer> collection) {
        ensureMutable();

        InternalUtil.checkNotNull(collection);

        // Other collections take the superclass's element-by-element path.
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }

        IntArrayList list = (IntArrayList) collection;
        if (list.size == 0) {
            return false;
        }

        // Checks headroom first so size + list.size cannot wrap past Integer.MAX_VALUE.
        int overflow = Integer.MAX_VALUE - size;
        if (overflow < list.size) {
            // We can't actually represent a list this large.
            throw new OutOfMemoryError();
        }

        int newSize = size + list.size;
        // Grows to exactly the new size here, not by the 1.5x rule.
        if (newSize > array.length) {
            array = Arrays.copyOf(array, newSize);
        }

        System.arraycopy(list.array, 0, array, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }
    @Override public boolean contains(final Object o) {
        return indexOf(o) != -1;
    }

    @Override
    public void add(int index, final Integer element) {
        insertInt(index, element);
    }

    @Override public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Lists of other classes fall back to the general List comparison.
        if (!(o instanceof IntArrayList)) {
            return super.equals(o);
        }

        final IntArrayList that = (IntArrayList) o;
        if (size != that.size) {
            return false;
        }

        int[] arrayThat = that.array;
        for (int i = 0; i < size; i++) {
            if (array[i] != arrayThat[i]) {
                return false;
            }
        }
        return true;
    }
    @Override
    public boolean add(Integer element) {
        addInt(element);
        return true;
    }


    public int getInt(int index) {
        checkIndex(index);
        return array[index];
    }


    @Override
    public int hashCode() { // Mimic java.util.Arrays.hashCode which mimics List#hashCode.
        // Matches List.hashCode because an Integer's hash is its own value, so an equal list of
        // another class hashes the same.
        int result = 1;
        for (int i = 0; i < size; i++) {
            // Align with java.util.Arrays.hashCode
            result = (31 * result) + array[i];
        }
        return result;
    }


    public void addInt(int element) {
        ensureMutable();
        // The +1 keeps growth moving from an empty array: capacity 0 grows to 1, and 10 grows to
        // 16.
        if (size == array.length) {
            // Resize to 1.5x the size
            int length = ((size * 3) / 2) + 1;
            int[] newArray = new int[length];

            System.arraycopy(array, 0, newArray, 0, size);
            array = newArray;
        }

        array[size++] = element;
    }



    @Override
    public Integer get(int index) {
        return getInt(index);
    }

    @Override
    public InternalUtil.IntegerList mutableCopyWithCapacity(int capacity) {
        // The new capacity must hold every current element; slots past size are zero-filled by
        // Arrays.copyOf.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }

        return new IntArrayList(Arrays.copyOf(array, capacity), size, true);
    }


    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        // Moves the tail after toIndex down to fromIndex; for example, size 6 with range [1,3)
        // removed leaves size 4.
        System.arraycopy(array, toIndex, array, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public Integer remove(int index) {
        ensureMutable();
        checkIndex(index);
        int value = array[index];
        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }

        size--;
        modCount++;
        return value;
    }


    @Override
    public int indexOf(final Object element) {
        // Anything that is not an Integer, including null, is never found.
        if (!(element instanceof Integer)) {
            return -1;
        }
        final int value = (Integer) element;
        final int size = size();
        for (int i = 0; i < size; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }
    @Override
    public int size() {
        return size;
    }

    @Override
    public Integer set(int index, final Integer element) {
        return setInt(index, element);
    }

    /**
     * Returns the value that was replaced.
     */
    public int setInt(int index, int element) {
        ensureMutable();
        checkIndex(index);
        int previousValue = array[index];
        array[index] = element;
        return previousValue;
    }

    /**
     * Uses the given array without copying it; size must not exceed its length.
     */
    private IntArrayList(int[] array, int size, boolean isMutable) {
        super(isMutable);
        this.array = array;
        this.size = size;
    }

}
