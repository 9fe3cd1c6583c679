/*
 * Iterator skeleton where subclasses produce elements from computeNext and signal the end by
 * returning endOfData(). One element is computed ahead and held until next() hands it out. remove
 * is unsupported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

abstract class LookaheadIterator<T> implements Iterator<T> {
    private T next;
    private State state = State.NOT_READY;

    private enum State {
        READY,
        NOT_READY,
        DONE,
        FAILED
    }

    protected LookaheadIterator() {
    }

    private boolean tryToComputeNext() {
        // State is FAILED while computeNext runs, so if it throws, the iterator stays FAILED and
        // later hasNext calls fail the state check.
        this.state = State.FAILED;
        this.next = computeNext();
        // Only endOfData sets DONE during computeNext; any other returned value, even null,
        // becomes the ready element.
        boolean hasValue = this.state != State.DONE;
        if (hasValue) {
            this.state = State.READY;
        }
        return hasValue;
    }

    protected abstract T computeNext();

    protected final T endOfData() {
        this.state = State.DONE;
        return null;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        ArgChecks.checkState(this.state != State.FAILED);
        switch (this.state) {
            case READY:
                return true;
            case DONE:
                return false;
            default:
                return tryToComputeNext();
        }
    }

    @Override // java.util.Iterator
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = State.NOT_READY;
        T value = IdentityUtil.cast(this.next);
        this.next = null;
        return value;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
