/*
 * Suspending queue operations: each takes a Continuation and returns a result or suspension
 * marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface MutableQueue<T> {
    Object clear(Continuation<? super UnitValue> continuation);

    Object offer(T element, Continuation<? super Boolean> continuation);

    Object exchange(T element, Continuation<? super T> continuation);
}
