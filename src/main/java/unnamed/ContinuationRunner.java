/*
 * Runs one continuation step: it passes a finished task's result to the listener's continuation.
 * It then registers that same listener on BACKGROUND_EXECUTOR to receive the success, failure or
 * cancellation of the task the continuation returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class ContinuationRunner implements Runnable {
    final Task2 task;
    final TaskContinuationListener listener;

    ContinuationRunner(TaskContinuationListener listener, Task2 task2) {
        this.listener = listener;
        this.task = task2;
    }

    @Override
    public final void run() {
        Task2 task2;
        try {
            task2 = TaskContinuationListener.getContinuation(this.listener).onComplete(this.task.getResult());
        } catch (WrappedRuntimeException3 e) {
            // A wrapped exception is unwrapped so the listener sees its Exception cause; a
            // non-Exception cause, such as an Error, leaves the wrapper itself as the failure.
            if (e.getCause() instanceof Exception) {
                this.listener.onFailure((Exception) e.getCause());
                return;
            } else {
                this.listener.onFailure(e);
                return;
            }
        } catch (CancellationException e) {
            this.listener.onCanceled();
            return;
        } catch (Exception e) {
            this.listener.onFailure(e);
            return;
        }
        // A null task has no outcome to observe, so it is reported as a NullPointerException
        // failure.
        if (task2 == null) {
            this.listener.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        Executor executor = ExecutorHolder.BACKGROUND_EXECUTOR;
        task2.addOnSuccessListener(executor, this.listener);
        task2.addOnFailureListener(executor, this.listener);
        task2.addOnCanceledListener(executor, this.listener);
    }
}
