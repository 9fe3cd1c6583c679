/*
 * Suspending sink that accepts one value per emit call.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueEmitter<T> {
    Object emit(T value, Continuation<? super UnitValue> continuation);
}
