/*
 * Bridges ListenableFuture and coroutines. asDeferred starts a DeferredCoroutine in a context
 * built from the scope and the given context, then returns its future. awaitFuture suspends a
 * coroutine until a future completes, resuming it through FutureResumer and cancelling the future
 * if the coroutine is cancelled. An ExecutionException is unwrapped, so callers see the original
 * cause.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import java.util.concurrent.ExecutionException;

public final class ListenableFutureAwaitKt {
    public static final Throwable unwrapCause(ExecutionException executionException) {
        return unwrapExecutionException(executionException);
    }

    private static final Throwable unwrapExecutionException(ExecutionException executionException) {
        Throwable cause = executionException.getCause();
        Preconditions.checkNotNull(cause);
        return cause;
    }

    public static final <T> ListenableFuture<T> asDeferred(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart start, TwoArgFunction<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        // A lazy start is rejected with IllegalArgumentException, because the coroutine is started
        // right here.
        if (!start.isLazy()) {
            CoroutineContext newContext = CoroutineContextsKt.newCoroutineContext(coroutineScope, coroutineContext);
            DeferredCoroutine deferredCoroutine = new DeferredCoroutine<>(newContext);
            deferredCoroutine.start(start, deferredCoroutine, block);
            return deferredCoroutine.deferred;
        }
        throw new IllegalArgumentException(start + " start is not supported");
    }

    public static final <T> Object awaitFuture(ListenableFuture<T> listenableFuture, Continuation<? super T> continuation) {
        try {
            // Fast path: a completed future yields its value without suspending, and a failure is
            // rethrown as its unwrapped cause.
            if (listenableFuture.isDone()) {
                return Uninterruptibles.getUninterruptibly(listenableFuture);
            }
        } catch (ExecutionException executionException) {
            throw rethrow(unwrapExecutionException(executionException));
        }
        Continuation intercepted = CoroutineIntrinsics.intercepted(continuation);
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(intercepted, 1);
        cancellable.initCancellability();
        listenableFuture.addListener(new FutureResumer<>(listenableFuture, cancellable), DirectExecutor.get());
        cancellable.invokeOnCancellation(new ContextFunction() {
            public final void cancelFuture(Throwable cause) {
                // Passing false cancels the future without interrupting a task that is already
                // running.
                listenableFuture.cancel(false);
            }

            @Override
            public Object invoke(Object cause) {
                cancelFuture((Throwable) cause);
                return UnitValue.INSTANCE;
            }
        });
        Object obj = cancellable.getResult();
        // getResult returns the COROUTINE_SUSPENDED marker while the future is still pending, and
        // passing that marker back makes the caller suspend.
        if (obj == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            ContinuationKt.verifyFrame(continuation);
        }
        return obj;
    }

    public static ListenableFuture asDeferred$default(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, TwoArgFunction block, int mask, Object marker) {
        // Bit 1 of mask selects EmptyContext and bit 2 selects DEFAULT start; mask 3 replaces both
        // and mask 0 keeps both arguments. marker is ignored.
        if ((mask & 1) != 0) {
            coroutineContext = EmptyContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            coroutineStart = CoroutineStart.DEFAULT;
        }
        return asDeferred(coroutineScope, coroutineContext, coroutineStart, block);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so no ClassCastException occurs; the RuntimeException return
        // type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
