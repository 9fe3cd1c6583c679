/*
 * Runs a suspending block with a receiver directly on the calling thread, without dispatching, and
 * routes its outcome. startUndispatched delivers the outcome to a completion continuation.
 * callUndispatched and callUndispatchedCatching instead pass it to a ContinuationWrapper through
 * tryResume. They then return the value, throw a failure's cause, or return the suspended marker.
 * Each entry point picks its call form by whether the block is a BaseContinuationImpl, and turns a
 * synchronous throw into a failure result.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

final class CoroutineUtilsKt {
    public static final <R, T> void startUndispatched(TwoArgFunction<? super R, ? super Continuation<? super T>, ? extends Object> $this$startUndispatched, R receiver, Continuation<? super T> completion) {
        Object result;
        Continuation actualCompletion = ContinuationKt.asContinuation(completion);
        try {
            CoroutineContext context = actualCompletion.getContext();
            // Installs the completion's context on this thread for the duration of the block and
            // restores it in finally, so the thread's context is put back even when the block
            // throws.
            Object oldValue = ThreadContextHelper.updateThreadContext(context, null);
            try {
                ContinuationKt.assertFrame(actualCompletion);
                if (!($this$startUndispatched instanceof BaseContinuationImpl)) {
                    result = CoroutineIntrinsics.invokeUninterceptedOrReturn($this$startUndispatched, receiver, actualCompletion);
                } else {
                    result = ((TwoArgFunction) TypeCasts.castToFunction($this$startUndispatched, 2)).invoke(receiver, actualCompletion);
                }
            } finally {
                ThreadContextHelper.restoreThreadContext(context, oldValue);
            }
        } catch (Throwable e) {
            Result2.Companion companion2 = Result2.Companion;
            actualCompletion.resumeWith(Result2.box(ResultKt.failure(e)));
            return;
        }
        // The suspended marker means the block will resume the completion itself later. Any other
        // value is an immediate result and is delivered now.
        if (result != CoroutineIntrinsics.getCoroutineSuspended()) {
            actualCompletion.resumeWith(Result2.box(result));
        }
    }

    public static final <T, R> Object callUndispatched(ContinuationWrapper<? super T> $this$callUndispatched, R receiver, TwoArgFunction<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            Object block_result;
            try {
                if (!(block instanceof BaseContinuationImpl)) {
                    block_result = CoroutineIntrinsics.invokeUninterceptedOrReturn(block, receiver, $this$callUndispatched);
                } else {
                    block_result = ((TwoArgFunction) TypeCasts.castToFunction(block, 2)).invoke(receiver, $this$callUndispatched);
                }
            } catch (Throwable e) {
                // A thrown block is wrapped as a CompletedExceptionally so it flows through
                // tryResume like any other result.
                block_result = new CompletedExceptionally(e, false, 2, null);
            }
            if (block_result == CoroutineIntrinsics.getCoroutineSuspended()) {
                return CoroutineIntrinsics.getCoroutineSuspended();
            }
            // tryResume decides the final state. PENDING means the wrapper has not completed yet,
            // so the caller is told to suspend.
            Object result = $this$callUndispatched.tryResume(block_result);
            if (result == CoroutineResults.PENDING) {
                return CoroutineIntrinsics.getCoroutineSuspended();
            }
            if (result instanceof CompletedExceptionally) {
                throw ((CompletedExceptionally) result).cause;
            }
            return CoroutineResults.unwrap(result);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final <T, R> Object callUndispatchedCatching(ContinuationWrapper<? super T> $this$callUndispatchedCatching, R receiver, TwoArgFunction<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            Object block_result;
            try {
                if (!(block instanceof BaseContinuationImpl)) {
                    block_result = CoroutineIntrinsics.invokeUninterceptedOrReturn(block, receiver, $this$callUndispatchedCatching);
                } else {
                    block_result = ((TwoArgFunction) TypeCasts.castToFunction(block, 2)).invoke(receiver, $this$callUndispatchedCatching);
                }
            } catch (Throwable e) {
                block_result = new CompletedExceptionally(e, false, 2, null);
            }
            Object value = block_result;
            if (block_result == CoroutineIntrinsics.getCoroutineSuspended()) {
                return CoroutineIntrinsics.getCoroutineSuspended();
            }
            Object result = $this$callUndispatchedCatching.tryResume(value);
            if (result == CoroutineResults.PENDING) {
                return CoroutineIntrinsics.getCoroutineSuspended();
            }
            if (result instanceof CompletedExceptionally) {
                Throwable exception = ((CompletedExceptionally) result).cause;
                // A TaskCancellationException whose details is this same wrapper is treated as the
                // wrapper's own cancellation and set aside. The block's own outcome is returned or
                // thrown instead, so a block that returned 5 still yields 5. Any other failure is
                // thrown.
                if ((exception instanceof TaskCancellationException) && ((TaskCancellationException) exception).details == $this$callUndispatchedCatching) {
                    if (value instanceof CompletedExceptionally) {
                        throw ((CompletedExceptionally) value).cause;
                    }
                    return value;
                }
                throw exception;
            }
            Object unwrap = CoroutineResults.unwrap(result);
            return unwrap;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape undeclared. The RuntimeException
        // return type only lets callers write throw rethrow(th); nothing is ever returned.
        throw (T) thrown;
    }
}
