/*
 * Runs one continuation step for a ContinuationTask. It hands the finished task to the owner's
 * continuation and passes any thrown exception to the owner's result task. Otherwise it registers
 * the owner as success, failure and cancel listener on the returned task, all on the background
 * executor.
 */
package unnamed;

import kotlin.coroutines.Continuation;

final class ContinuationRunnable implements Runnable {
    final ContinuationTask owner;

    final Task2 task;

    ContinuationRunnable(ContinuationTask owner, Task2 owner2) {
        this.owner = owner;
        this.task = owner2;
    }

    @Override
    public final void run() {
        Task2 nextTask;
        try {
            nextTask = (Task2) ContinuationTask.getContinuation(this.owner).then(task);
        } catch (WrappedRuntimeException3 re) {
            // A wrapper whose cause is an Exception is unwrapped, so the result task fails with
            // that cause; any other cause leaves the wrapper itself as the failure.
            if (re.getCause() instanceof Exception) {
                ContinuationTask.getResultTask(this.owner).setException((Exception) re.getCause());
            } else {
                ContinuationTask.getResultTask(this.owner).setException(re);
            }
            return;
        } catch (Exception e) {
            ContinuationTask.getResultTask(this.owner).setException(e);
            return;
        }

        if (nextTask == null) {
            this.owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        nextTask.addOnSuccessListener(ExecutorHolder.BACKGROUND_EXECUTOR, this.owner);
        nextTask.addOnFailureListener(ExecutorHolder.BACKGROUND_EXECUTOR, this.owner);
        nextTask.addOnCanceledListener(ExecutorHolder.BACKGROUND_EXECUTOR, this.owner);
    }
}
