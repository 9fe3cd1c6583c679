/*
 * Source of elements of type E that can be cancelled, iterated, polled, or received from through a
 * Kotlin Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

public interface Receiver<E> {
    void cancel(CancellationException cancellationException);

    SuspendingIterator<E> iterator();

    Object poll();

    Object receive(Continuation<? super E> continuation);
}
