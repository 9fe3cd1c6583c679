/*
 * Producer that never returns a value: it throws the request it is given as its failure.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ExceptionRethrower<T> implements SuspendableProducer<T> {
    @Override
    public Object produce(DataRequest context, Continuation<? super T> continuation) {
        try {
            // The request is itself a Throwable; it is caught and rethrown unchanged, without a
            // checked-exception declaration.
            throw context;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
