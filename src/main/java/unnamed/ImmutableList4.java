/*
 * Read-only, random-access list built on RegularImmutableList, with sublists as ImmutableSubList2
 * views. Every mutator throws, so a list's contents stay fixed. Searching, equality and hashing
 * are done by index through size() and get(i), which subclasses supply. Empty results reuse the
 * shared RegularImmutableList.EMPTY and a single shared iterator.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

/**
 * Immutable random-access list.
 */
public abstract class ImmutableList4 extends ImmutableCollection2
        implements List, RandomAccess {
    /**
     * Shared by every empty list; an empty list accepts only position 0, so one iterator suffices.
     */
    private static final BaseListIterator EMPTY_ITERATOR =
            new ListBackedSequence(RegularImmutableList.EMPTY, 0);

    ImmutableList4() {}

    /**
     * Returns the empty immutable list.
     */

    public static ImmutableList4 empty() {
        return RegularImmutableList.EMPTY;
    }

    /**
     * Returns an immutable list containing the given elements, in order.
     *
     * @throws NullPointerException if an element of a collection that is not an
     *     {@link ImmutableCollection2} is null
     */

    public static ImmutableList4 copyOf(Collection collection) {
        if (collection instanceof ImmutableCollection2) {
            // An existing immutable collection is reused through asList; a partial view is copied
            // into a fresh array and rewrapped instead.
            ImmutableList4 list = ((ImmutableCollection2) collection).asList();
            if (list.isPartialView()) {
                Object[] elements = list.toArray();
                list = asImmutableList(elements, elements.length);
            }
            return list;
        }
        Object[] elements = collection.toArray();
        int length = elements.length;
        // Nulls are rejected only for foreign collections; for example [a, null] throws with the
        // message "at index 1".
        for (int i = 0; i < length; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return asImmutableList(elements, length);
    }

    /**
     * Views the first {@code length} elements of the array as an immutable list. Does not check for nulls.
     */
    static ImmutableList4 asImmutableList(Object[] elements, int length) {
        // A zero length always gives the shared EMPTY instance, whatever the array holds.
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new RegularImmutableList(elements, length);
    }

    @Deprecated
    @Override
    public final void add(int index, Object element) {
        // This and the other mutators are final and always throw, so no subclass can make the list
        // writable.
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean addAll(int index, Collection newElements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(@CheckForNull Object object) {
        // Delegates to indexOf, so contains(null) is always false.
        return indexOf(object) >= 0;
    }

    @Deprecated
    @Override
    public final ImmutableList4 asList() {
        return this;
    }

    // Override to specify a covariant return type
    @Override
    public ImmutableList4 subList(int fromIndex, int toIndex) {
        IndexPreconditions.checkRange(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // For size 5, subList(0, 5) returns this, subList(2, 2) returns EMPTY, and subList(1, 3)
        // returns a two-element view starting at index 1.
        if (length == size()) {
            return this;
        } else if (length == 0) {
            return RegularImmutableList.EMPTY;
        } else {
            return new ImmutableSubList2(this, fromIndex, length);
        }
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }

        List<?> that = (List<?>) object;
        int size = size();
        // Lists of different sizes are rejected before any element is compared.
        if (size != that.size()) {
            return false;
        }

        if (that instanceof RandomAccess) {
            // We can also use random access to iterate over both lists for faster access.
            for (int i = 0; i < size; i++) {
                if (!ObjectUtils.equal(get(i), that.get(i))) {
                    return false;
                }
            }
        } else {
            // For lists without random access, both are walked in step, and leftover elements in
            // the other list make them unequal.
            Iterator otherItr = that.iterator();
            for (Object o : this) {
                if (!otherItr.hasNext() || !ObjectUtils.equal(o, otherItr.next())) {
                    return false;
                }
            }
            if (otherItr.hasNext()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Follows the List.hashCode formula, so equal lists of other types hash alike: a single
        // element with hash 7 gives 31 * 1 + 7 = 38. Each element's hashCode is called, so
        // elements must be non-null.
        int hashCode = 1;
        int size = size();
        for (int i = 0; i < size; i++) {
            hashCode = 31 * hashCode + get(i).hashCode();
        }
        return hashCode;
    }

    @Override
    public final int indexOf(@CheckForNull Object object) {
        // Null is never searched for, because copyOf rejects null elements.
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

    @Override
    public final int lastIndexOf(@CheckForNull Object object) {
        if (object == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final BaseListIterator listIterator(int index) {
        // index may equal size(), which places the cursor after the last element.
        IndexPreconditions.checkPositionIndex(index, size(), "index");

        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }

        return new ListBackedSequence(this, index);
    }

    @Override
    int copyInto(Object[] dst, int dstOff) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }

}
