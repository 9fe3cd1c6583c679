/*
 * Listens for task completion and runs the follow-up work on an executor instead of the completing
 * thread. onComplete wraps itself and the finished task in a TaskRunnable; the static accessors
 * let that runnable read the handler and the timer held here. Cancellation notifications are not
 * supported and throw.
 */
package unnamed;

import java.util.concurrent.Executor;

final class TaskDispatcher2 implements TaskCompletionListener3 {
    private final Executor executor;
    private final TaskContinuation handler;
    private final ResultTask timer;

    public TaskDispatcher2(Executor executor, TaskContinuation handler, ResultTask timer) {
        this.executor = executor;
        this.handler = handler;
        this.timer = timer;
    }

    static TaskContinuation getHandler(TaskDispatcher2 TaskDispatcher2) {
        return TaskDispatcher2.handler;
    }

    static ResultTask getTimer(TaskDispatcher2 TaskDispatcher2) {
        return TaskDispatcher2.timer;
    }

    @Override
    public final void onComplete(Task2 task) {
        // Returns as soon as the runnable is queued; when it runs depends entirely on the
        // executor.
        this.executor.execute(new TaskRunnable(this, task));
    }

    @Override
    public final void onCanceled2() {
        // Any call here throws UnsupportedOperationException, so this listener must not receive
        // cancellation callbacks.
        throw new UnsupportedOperationException();
    }
}
