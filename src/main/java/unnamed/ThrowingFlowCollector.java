/*
 * A collector whose emit never returns: every call rethrows the stored Throwable, checked or not,
 * so the first emitted value ends collection with that error.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ThrowingFlowCollector implements ValueEmitter<Object> {
    public final Throwable error;
    public ThrowingFlowCollector(Throwable error)
    {
        this.error = error;
    }
    @Override
    public Object emit(Object value, Continuation<? super UnitType> completion) {
        // The throw keyword is here only to satisfy the compiler; sneakyThrow throws before
        // returning anything.
        throw sneakyThrow(this.error);
    }
    // rethrows the given throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
