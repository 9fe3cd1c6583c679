/*
 * Decides whether a flow source needs a buffering wrapper for the requested capacity and overflow
 * strategy.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class FlowCreator {
    public static final AngleWrapper noValue = new AngleWrapper("NO_VALUE");

    // Returns the source itself unless another capacity or overflow strategy is requested
    public static final <T> Collectable2<T> buildChannelFlow(Collectable<? extends T> collectable, CoroutineContext coroutineContext, int capacity, BufferOverflow onBufferOverflow) {
        // Example: capacity 64 with SUSPEND gives a BufferedFlow, capacity 0 with any strategy
        // other than SUSPEND also does, and capacity -3 with SUSPEND returns the same object,
        // cast.
        return capacity != 0 && capacity != -3 || onBufferOverflow != BufferOverflow.SUSPEND ? (Collectable2<T>)(new BufferedFlow<T>(collectable, coroutineContext, capacity, onBufferOverflow)) : (Collectable2<T>)collectable;
    }
}
