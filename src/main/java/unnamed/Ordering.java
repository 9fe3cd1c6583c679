/*
 * Base comparator whose subclasses supply compare. It can wrap a plain Comparator or build an
 * ordering that compares values by a derived key.
 */
package unnamed;

import java.util.Comparator;

public abstract class Ordering<T> implements Comparator<T> {

    protected Ordering() {
    }

    /**
     * An argument that is already an Ordering is returned as it is rather than being wrapped
     * again.
     */
    public static <T> Ordering<T> from(Comparator<T> comparator) {
        return comparator instanceof Ordering ? (Ordering<T>) comparator : new ComparatorAdapter<>(
                comparator);
    }

    @Override
    public abstract int compare(T left, T right);

    /**
     * Builds an ordering over F that compares function results using this ordering.
     */
    public <F> Ordering<F> onResultOf(KeyFunction<F, ? extends T> function) {
        return new KeyFunctionOrdering<>(function, this);
    }
}
