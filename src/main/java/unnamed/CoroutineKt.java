/*
 * Starts a coroutine, or resumes an existing continuation, through its interceptor by resuming it
 * cancellably with Unit. If starting throws, the completion continuation is resumed with a failure
 * Result and the same throwable is then rethrown to the caller.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CoroutineKt {

    private static final void resumeWithException(Continuation<?> continuation, Throwable exception) {
        try {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.b(ResultKt.createFailure(exception)));
            // The exception is still thrown after the completion has seen the failure, so the
            // starter sees it too. The catch only lets a checked throwable escape undeclared.
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void startCoroutineCancellable(Continuation<? super Unit> continuation, Continuation<?> completion) {
        try {
            Continuation it = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            ResumeUtilKt.resumeCancellable(it, Result.b(Unit.INSTANCE));
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> function, R receiver, Continuation<? super T> completion) {
        try {
            // Builds the coroutine from the function, receiver and completion, then wraps it with
            // its interceptor so the first resume runs in the intercepted context.
            Continuation c = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function, receiver, completion));
            Result.Companion companion = Result.Companion;
            ResumeUtilKt.resumeCancellable(c, Result.b(Unit.INSTANCE));
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
