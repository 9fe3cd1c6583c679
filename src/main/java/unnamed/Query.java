/*
 * Closeable query whose target is checked against filters. Subclasses provide the target.
 */
package unnamed;

import java.io.Closeable;

public abstract class Query<T extends Query<T>> implements Closeable {

    public abstract Target getTarget();

    /**
     * Throws with the filter's own message when the target does not satisfy it. Otherwise it
     * returns normally.
     */
    protected void enforce(Filter<T> expected) {
        if (!matches(expected)) {
            throw new UnsupportedOperationException(expected.getUnsupportedMessage());
        }
    }

    public boolean matches(Filter<T> expected) {
        return expected.isSatisfiedBy(getTarget());
    }
}
