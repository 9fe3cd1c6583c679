/*
 * Read-only iterator over the items of an ImmutableStringList. hasNext and next delegate to the
 * list's own iterator, with each element cast to String, and remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

final class StringIterator implements Iterator {
    final ImmutableStringList owner;
    final Iterator iterator;

    StringIterator(ImmutableStringList owner) {
        this.owner = owner;
        this.iterator = ImmutableStringList.getItems(owner).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return (String)this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
