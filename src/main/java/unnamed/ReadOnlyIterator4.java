/*
 * Extends ReadOnlyIterator3 as a ListIterator whose add and set are final and always throw
 * UnsupportedOperationException, so subclasses can move through elements but cannot insert or
 * replace them.
 */
package unnamed;

import java.util.ListIterator;

public abstract class ReadOnlyIterator4
        extends ReadOnlyIterator3 implements ListIterator {

    protected ReadOnlyIterator4() {
        super();
    }

    @Override
    @Deprecated
    public final void add(final Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(final Object object) {
        throw new UnsupportedOperationException();
    }
}
