/*
 * Adapts a PendingResult into a Task2. toTask registers a StatusResultCallback2 holding the
 * completion source, the mapper and one shared default scheduler, then returns the task before any
 * result arrives.
 */
package unnamed;

public class ResultTasks {

    private static final ResultScheduler DEFAULT_SCHEDULER = new DefaultResultScheduler();

    public static <R extends ApiResult2, T> Task2<T> toTask(
            PendingResult<R> pendingResult, ResultMapper<R, T> mapper) {
        TaskCompletion2<T> taskCompletionSource = new TaskCompletion2<>();
        StatusResultCallback2 callback =
                new StatusResultCallback2(pendingResult, taskCompletionSource, mapper, DEFAULT_SCHEDULER);
        pendingResult.setResultCallback(callback);
        return taskCompletionSource.getTask();
    }


    public static <R extends ApiResult2> Task2<Void> toVoidTask(PendingResult<R> pendingResult) {
        // Uses NullResultMapper for the Void-typed task.
        return toTask(pendingResult, new NullResultMapper());
    }

    public interface ResultMapper<R extends ApiResult2, T> {
        T map(R result);
    }
}
