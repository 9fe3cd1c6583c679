/*
 * Iterator over an ImmutableList that starts at index i and fetches each element by position.
 */
package unnamed;

final class ListBackedSequence
        extends IndexedListIterator {
    private final ImmutableList list;

    ListBackedSequence(ImmutableList list, int i) {
        super(list.size(), i);
        this.list = list;
    }

    @Override
    protected final Object get(int i) {
        return list.get(i);
    }
}
