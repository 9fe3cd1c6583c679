/*
 * Sends a failed task to a FailureCallback through the given executor, and drops it once
 * onCanceled2 has cleared the callback. The lock guards the callback field, and the static
 * accessors expose the lock and callback to other classes.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

final class ExecutorResultListener implements TaskCompletionListener3 {
    private final Object lock = new Object();
    private final Executor executor;
    @Nullable
    private FailureCallback callback;

    public ExecutorResultListener(Executor executor, FailureCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task2 task) {
        // Successful and canceled tasks are both ignored, so only real failures are dispatched.
        if (!task.isSuccessful() && !task.isCanceled()) {
            synchronized(this.lock) {
                // The check runs under the lock, so a callback that is already cleared is not
                // scheduled. The runnable itself runs later, on the executor.
                if (this.callback == null) {
                    return;
                }
            }

            this.executor.execute(new ResultDispatchRunnable(this, task));
        }
    }

    @Override
    public final void onCanceled2() {
        synchronized(this.lock) {
            this.callback = null;
        }
    }

    static FailureCallback getCallback(ExecutorResultListener listener) {
        return listener.callback;
    }

    static Object getLock(ExecutorResultListener listener) {
        return listener.lock;
    }
}
