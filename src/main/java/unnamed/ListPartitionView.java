/*
 * Exposes an ImmutableList3 through IndexedListIterator, giving the base the list size and
 * partitionsSize and serving each requested index straight from the list.
 */
package unnamed;

final class ListPartitionView<A> extends IndexedListIterator<A> {

    private final ImmutableList3<A> source;

    ListPartitionView(ImmutableList3<A> source, int partitionsSize) {
        super(source.size(), partitionsSize);
        this.source = source;
    }

    @Override
    protected final A get(int partitionIndex) {
        return source.get(partitionIndex);
    }
}
