/*
 * Task that builds a coroutine from a two-argument block when constructed, but starts it only when
 * onCancelled runs.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

final class CoroutineRunner extends ErrorReportingTask {
    private final Continuation<UnitValue> continuation;

    public CoroutineRunner(CoroutineContext coroutineContext, TwoArgFunction<? super TimeZoneProvider, ? super Continuation<? super UnitValue>, ? extends Object> twoArgFunction) {
        super(coroutineContext, false);
        // The coroutine is only created here, with this task passed as both further arguments;
        // nothing runs until onCancelled starts it.
        this.continuation = CoroutineIntrinsics.createCoroutine(twoArgFunction, this, this);
    }

    @Override
    protected void onCancelled() {
        CoroutineKt.startCoroutineCancellable(this.continuation, this);
    }
}
