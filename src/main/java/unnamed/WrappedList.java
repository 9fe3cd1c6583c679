/*
 * Passes the list size and a start index to AbstractIndexedIterator and answers each element
 * request by reading the ImmutableList at that index.
 */
package unnamed;

final class WrappedList extends AbstractIndexedIterator {
    private final ImmutableList source;

    WrappedList(ImmutableList source, int index) {
        super(source.size(), index);
        this.source = source;
    }

    @Override
    protected final Object getElement(int index) {
        return source.get(index);
    }
}
