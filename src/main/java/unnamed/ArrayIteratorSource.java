package unnamed;

import java.util.Iterator;

/**
 * Yields, by index, the iterator of each iterable in the underlying array.
 *
 * @param <T> the type
 */
class ArrayIteratorSource<T> extends IndexedIterator {

    final Iterable<? extends T>[] iterables;
    final ArrayChainedIterable<T> owner;

    ArrayIteratorSource(ArrayChainedIterable<T> owner,
                        int size,
                        Iterable<? extends T>[] iterables) {
        super(size);
        this.iterables = iterables;
        this.owner = owner;
    }

    @Override
    public Iterator iteratorAt(int index) {
        return this.iterables[index].iterator();
    }
}
