/*
 * Forwards a task completion to a CompletionRegistrar on the given executor until it is cancelled;
 * after that, completions are dropped. The lock guards only the callback field. Static accessors
 * expose the callback and the lock to other classes in the package.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

final class ListenerHolder implements CompletionListener2 {
    private final Executor executor;
    @Nullable
    private CompletionRegistrar callback;
    private final Object lock = new Object();

    public ListenerHolder(Executor executor, CompletionRegistrar callback) {
        this.executor = executor;
        this.callback = callback;
    }

    static CompletionRegistrar getCallback(ListenerHolder holder) {
        return holder.callback;
    }

    static Object getLock(ListenerHolder holder) {
        return holder.lock;
    }

    @Override
    public final void onComplete(Task2 task) {
        // Checks for cancellation under the lock; the dispatch itself then runs on executor, not
        // on the calling thread.
        synchronized (lock) {
            if (callback == null) {
                return;
            }
        }
        executor.execute(new ResultDispatcher(this, task));
    }

    @Override
    public final void onCanceled2() {
        synchronized (lock) {
            // Clearing callback is the cancel signal that onComplete checks.
            callback = null;
        }
    }
}
