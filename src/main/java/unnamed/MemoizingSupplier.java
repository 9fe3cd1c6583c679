/*
 * Wraps a supplier so that it runs at most once and its result is cached, using double-checked
 * locking on a volatile delegate.
 */
package unnamed;

import javax.annotation.CheckForNull;

final class MemoizingSupplier implements ValueSupplier2 {

    private static final ValueSupplier2 SENTINEL = NoValue.INSTANCE;

    private volatile ValueSupplier2 delegate;
    @CheckForNull
    private Object value;

    MemoizingSupplier(ValueSupplier2 delegate) {
        this.delegate = delegate;
    }

    @Override 
    public final String toString() {
        ValueSupplier2 delegate = this.delegate;
        return "Suppliers.memoize("
                + (delegate == SENTINEL
                ? ("<supplier that returned " + value + ">")
                : delegate)
                + ")";
    }

    @Override
    public final Object getValue() {
        ValueSupplier2 delegate = this.delegate;
        if (delegate != SENTINEL) {
            synchronized (this) {
                if (this.delegate != SENTINEL) {
                    Object value = this.delegate.getValue();
                    this.value = value;
                    // The delegate is swapped to SENTINEL only after value is written. That
                    // volatile write lets lock-free readers that see SENTINEL also see the cached
                    // value.
                    this.delegate = SENTINEL;
                    return value;
                }
            }
        }
        return value;
    }
}
