/*
 * Iterator whose hasNext suspends through a Kotlin Continuation, while next returns synchronously.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendingIterator<E> {
    Object hasNext(Continuation<? super Boolean> continuation);

    E next();
}
