/*
 * Forwards a failed task's exception to a TaskCompletion. Successful tasks are ignored.
 */
package unnamed;

import java.util.Objects;

final class TaskCompletionListener2 implements CompletionRegistrar {
    private final TaskCompletion completionSource;

    TaskCompletionListener2(TaskCompletion completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void registerListener(Task2 task) {
        int flag = TaskHelper.FLAG;
        if (!task.isSuccessful()) {
            TaskCompletion completion = this.completionSource;
            Exception e = task.getException();
            Objects.requireNonNull(e);
            completion.trySetException(e);
        }
    }
}
