/*
 * Job that exposes its result through getValue, or through await, which takes the Kotlin
 * Continuation of a suspending call.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface AwaitableValue<T> extends Job {
    T getValue();

    Object await(Continuation<? super T> continuation);
}
