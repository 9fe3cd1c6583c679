/*
 * Declares collect, which hands values to a ValueEmitter and completes through a Kotlin
 * Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Collectable2<T> {
    Object collect(ValueEmitter<? super T> valueEmitter, Continuation<? super UnitValue> continuation3);
}
