/*
 * Collects a flow into an emitter after confirming the emitter is still active, returning
 * UnitValue once collection completes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

final class FlowCollectKt {
    public static final <T> Object collectInto(ValueEmitter<? super T> collector, Collectable2<? extends T> flow, Continuation<? super UnitValue> continuation) {
        // Runs before collect so an inactive collector never starts a new collection.
        FlowKt.ensureActive(collector);
        Object result = flow.collect(collector, continuation);
        // the suspension marker is passed on when collecting suspended
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : UnitValue.INSTANCE;
    }
}
