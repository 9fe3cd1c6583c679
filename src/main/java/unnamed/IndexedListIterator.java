/*
 * Provides a two-way list cursor over positions 0 to size and leaves element access to the
 * subclass's get. The cursor sits between elements: next reads get(position) and then advances,
 * while previous steps back and then reads, so next followed by previous returns the same element.
 */
package unnamed;

import java.util.NoSuchElementException;

abstract class IndexedListIterator extends BaseListIterator {
    private final int size;
    private int position;

    /**
     * checkPositionIndex allows position to equal size, so with size 3 and position 3, hasNext is
     * false and previous returns get(2).
     */
    protected IndexedListIterator(int size, int position) {
        CheckUtil.checkPositionIndex(position, size, "index");
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            return this.get(this.position++);
        }
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            return this.get(--this.position);
        }
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    protected abstract Object get(int index);
}
