/*
 * Runs a listener for a completed task on an executor unless onCanceled2 cleared it first.
 * onComplete checks the listener under the lock and then submits a CancelTask for this object.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

final class CancellableListener implements CompletionListener2 {
    private final Executor executor;
    @Nullable
    private CompletionListener listener;
    private final Object lock = new Object();

    public CancellableListener(Executor executor, @Nullable CompletionListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task2 task) {
        if (task.isComplete()) {
            Object obj = lock;
            synchronized (obj) {
                if (this.listener == null) {
                    return;
                }
            }
            // The lock is released before this call, so onCanceled2 may clear the listener after
            // the check and before CancelTask runs.
            this.executor.execute(new CancelTask(this));
        }
    }

    @Override
    public final void onCanceled2() {
        Object obj = this.lock;
        synchronized (obj) {
            this.listener = null;
        }
    }

    static CompletionListener getListener(CancellableListener param) {
        return param.listener;
    }

    static Object getLock(CancellableListener param) {
        return param.lock;
    }
}
