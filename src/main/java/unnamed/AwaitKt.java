/*
 * Suspends a coroutine until a Task2 finishes and hands back its result. A task that is already
 * complete is answered at once: its exception is thrown, a canceled task throws
 * CancellationException, and otherwise its result is returned. For an unfinished task, a listener
 * on DirectExecutor2 later resumes a cancellable continuation with the result or the failure, or
 * cancels it. The method then returns either the value or the suspended marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

public final class AwaitKt {
    public static final <T> Object await(Task2<T> task, Continuation<? super T> completion) {
        return awaitInternal(task, null, completion);
    }

    private static final <T> Object awaitInternal(Task2<T> task, CancellationToken cancellationToken, Continuation<? super T> completion) {
        try {
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    // The exception is checked before the cancel flag, so a task that has both
                    // reports its exception rather than a cancellation.
                    throw exception;
                }
                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.getResult();
            }
            CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl<>(CoroutineIntrinsics.intercepted(completion), 1);
            CancellableContinuation cont = continuationImpl;
            continuationImpl.initCancellability();
            task.addListener(DirectExecutor2.INSTANCE, new OnTaskCompleteListener<T>() {
                @Override
                public final void onComplete(Task2<T> completedTask) {
                    Exception error = completedTask.getException();
                    if (error == null) {
                        if (completedTask.isCanceled()) {
                            // A canceled task that carries no exception cancels the continuation
                            // instead of resuming it with a value.
                            CancellableContinuation.DefaultImpls.cancel(cont, null, 1, null);
                            return;
                        }
                        Continuation continuation = cont;
                        KotlinResult.Companion companion = KotlinResult.Companion;
                        continuation.resumeWith(KotlinResult.wrap(completedTask.getResult()));
                        return;
                    }
                    Continuation continuation = cont;
                    KotlinResult.Companion companion = KotlinResult.Companion;
                    // A failed task resumes the continuation with a failure result, so the
                    // awaiting coroutine sees the task's exception thrown at its suspension point.
                    continuation.resumeWith(KotlinResult.wrap(ResultKt.createFailure(error)));
                }
            });
            // getResult yields the value if the listener has already resumed the continuation;
            // otherwise it yields the suspended marker, which is passed back so the caller waits
            // for the listener.
            Object result = continuationImpl.getResult();
            if (result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
                ContinuationKt.verifyFrame(completion);
            }
            return result;
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through sneakyThrow, so
            // awaitInternal needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
