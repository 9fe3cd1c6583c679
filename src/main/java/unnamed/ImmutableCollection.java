package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import javax.annotation.CheckForNull;

/**
 * An immutable collection.
 */
public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    private static final Object[] EMPTY_ARRAY = new Object[0];

    ImmutableCollection() {}

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Override
    @Deprecated
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Override
    @Deprecated
    public final boolean addAll(Collection newElements) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Override
    @Deprecated
    public final boolean remove(@CheckForNull Object object) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Override
    @Deprecated
    public final boolean removeAll(Collection oldElements) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Override
    @Deprecated
    public final boolean retainAll(Collection elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] other) {
        Objects.requireNonNull(other);
        int size = size();
        if (other.length < size) {
            Object[] internal = getInternalArray();
            if (internal != null) {
                return Arrays.copyOfRange(internal, this.getOffset(), this.getEndOffset(), other.getClass());
            }
            // Allocate a new array with the same component type
            if (other.length != 0) {
                other = Arrays.copyOf(other, 0);
            }
            other = Arrays.copyOf(other, size);
        } else if (other.length > size) {
            other[size] = null;
        }
        copyIntoArray(other, 0);
        return other;
    }

    @Override
    public abstract boolean contains(@CheckForNull Object object);

    /**
     * Copies the elements into {@code dst} starting at index 0 and returns the number copied.
     */
    int copyIntoArray(Object[] dst, int offset) {
        Iterator iterator = readOnlyIterator();
        int index = 0;
        while (iterator.hasNext()) {
            dst[index] = iterator.next();
            index++;
        }
        return index;
    }

    /**
     * Returns an unmodifiable iterator across the elements in this collection.
     */
    public abstract ReadOnlyIterator readOnlyIterator();

    /** If this object is a view, its offset in the internal array {@link #getInternalArray()}. */
    int getOffset() {
        throw new UnsupportedOperationException();
    }

    /**
     * If this object is a view, its offset + size in the internal array {@link #getInternalArray()}.
     */
    int getEndOffset() {
        throw new UnsupportedOperationException();
    }

    @CheckForNull
    Object[] getInternalArray() {
        return null;
    }
}
