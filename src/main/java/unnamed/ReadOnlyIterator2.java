/*
 * Iterator base whose next delegates to the subclass's nextElement. remove always throws
 * UnsupportedOperationException, so removal through this iterator is refused.
 */
package unnamed;

abstract class ReadOnlyIterator2 implements ElementIterator {
    @Override
    public final Object next() {
        return nextElement();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
