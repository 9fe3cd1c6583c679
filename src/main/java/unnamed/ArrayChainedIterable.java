package unnamed;

import java.util.Iterator;

/**
 * Simple chained iterable implementation that iterates through a
 * fixed-size array of iterables.
 *
 * @param <T> the type of iteration
 */
class ArrayChainedIterable<T> extends ChainedIterable<T> {

    final Iterable<? extends T>[] sources;

    /**
     * Keeps the caller's array by reference; each iterator() call works over its current contents.
     */
    ArrayChainedIterable(Iterable<? extends T>[] sources) {
        super();
        this.sources = sources;
    }

    @Override
    public Iterator<T> iterator() {
        return jf3.c(new ArrayIteratorSource<T>(this, this.sources.length,
                this.sources));
    }
}
