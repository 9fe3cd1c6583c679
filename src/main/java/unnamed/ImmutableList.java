/*
 * An immutable random-access list base: subclasses supply size() and get(i), and indexOf,
 * lastIndexOf, hashCode, copyIntoArray and the RandomAccess branch of equals read elements only
 * through those two calls. The factories turn empty input into the shared
 * RegularImmutableList.EMPTY and otherwise wrap a null-checked array. The add, set and remove
 * methods shown here throw UnsupportedOperationException. reverse, subList and the list iterators
 * return objects built around this list instead of copying its elements.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    public static final int START_INDEX = 0;
    /**
     * Shared iterator over the empty list; listIterator hands it out for every empty list, so no
     * new WrappedList is created in that case.
     */
    private static final ImmutableIterator EMPTY_ITERATOR =
            new WrappedList(RegularImmutableList.EMPTY, 0);

    ImmutableList() {
    }


    /**
     * The array is wrapped as is, with no copy and no element check, so callers must pass an array
     * nobody else will modify and whose elements are already checked; n of 0 always yields EMPTY.
     */
    static ImmutableList ofTrusted(Object[] elements, int n) {
        if (n == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new RegularImmutableList(elements, n);
    }

    public static ImmutableList copyOf(Object[] elements) {

        switch (elements.length) {
            case 0:
                return RegularImmutableList.EMPTY;
            default:
                // Cloning means later writes to the caller's array cannot change the returned
                // list.
                elements = elements.clone();
                NullChecks.checkNotNullElements(elements, elements.length);
                return ofTrusted(elements, elements.length);
        }
    }

    public static ImmutableList of(Object element) {
        // The single element goes through the same element check as copyOf before being wrapped.
        Object[] array = {element};
        NullChecks.checkNotNullElements(array, array.length);
        return ofTrusted(array, array.length);
    }

    @Deprecated
    public final boolean addAll(int index, Collection newElements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    // Copies from the start of dst; the offset argument is not applied.
    int copyIntoArray(Object[] dst, int offset) {
        // dst needs at least size() slots; a 3-element list fills dst[0..2] and returns 3.
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }

    public boolean contains(@CheckForNull Object object) {
        return indexOf(object) >= 0;
    }

    /**
     * Equality follows the List contract, so this can equal any List with the same elements in the
     * same order. A RandomAccess list is compared by index; any other list is walked with its
     * iterator, and a leftover element in the other list also means unequal.
     */
    public final boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List<?> that = (List<?>) object;
        int size = size();
        if (size != that.size()) {
            return false;
        }
        if (that instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!Equality.equal(get(i), that.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            Iterator<?> otherItr = that.iterator();
            for (Object element : this) {
                if (!otherItr.hasNext() || !Equality.equal(element, otherItr.next())) {
                    return false;
                }
            }
            return !otherItr.hasNext();
        }
    }

    public final UnmodifiableListIterator unmodifiableIterator() {
        return listIterator(START_INDEX);
    }

    public final int hashCode() {

        // Uses the List.hashCode formula so equal lists of other types hash the same; for elements
        // 1 and 2: 31*1+1=32, then 31*32+2=994. get(i).hashCode() is called directly, so elements
        // are expected to be non-null.
        int hashCode = 1;
        int n = size();
        for (int i = 0; i < n; i++) {
            hashCode = 31 * hashCode + get(i).hashCode();

        }
        return hashCode;
    }

    public int indexOf(@CheckForNull Object object) {
        // A null query returns -1 without scanning.
        if (object == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    public final Iterator iterator() {
        return listIterator();
    }

    public int lastIndexOf(@CheckForNull Object object) {
        if (object == null) {
            return -1;
        }
        // Scanning from the end makes the first match the last occurrence.
        for (int i = size() - 1; i >= 0; i--) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    public final ListIterator listIterator() {
        return listIterator(START_INDEX);
    }

    public final ImmutableIterator listIterator(int index) {
        // index is checked as a position against size(), before any iterator is built.
        IndexChecks.checkPositionIndex(index, size(), "index");
        return isEmpty() ? EMPTY_ITERATOR : new WrappedList(this, index);
    }

    public ImmutableList reverse() {
        // A list of 0 or 1 elements reads the same reversed, so no view is needed.
        return (size() <= 1) ? this : new ReversedList(this);
    }

    public ImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // The full range returns this and an empty range returns EMPTY; otherwise a view is built,
        // e.g. subList(1, 4) on 5 elements gives a 3-element view starting at index 1.
        return (length == size())
                ? this
                : (length == 0)
                ? RegularImmutableList.EMPTY
                : new ImmutableSubList3(this, fromIndex, length);
    }

    @Deprecated
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }
}
