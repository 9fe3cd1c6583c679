/*
 * Connects a task to a continuation. onComplete hands the finished task, together with this
 * listener, to a ContinuationRunner on the given executor. The outcome of the continuation comes
 * back through onSuccess, onFailure or onCanceled, which forward a result, an exception or a
 * cancellation to taskSource. The static getContinuation gives access to the private continuation
 * field.
 */
package unnamed;

import java.util.concurrent.Executor;

final class TaskContinuationListener<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, FailureCallback, CompletionListener, TaskCompletionListener3 {

    private final Executor executor;
    private final Continuation2 continuation;
    private final TaskSource taskSource;


    public TaskContinuationListener(final Executor executor,
                                    final Continuation2 continuation,
                                    TaskSource taskSource)
    {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    static Continuation2 getContinuation(final TaskContinuationListener receiver) {
        return receiver.continuation;
    }



    @Override
    public final void onCanceled2() {
        // This cancellation callback throws UnsupportedOperationException every time, unlike
        // onCanceled.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onComplete(Task2 task) {
        executor.execute(new ContinuationRunner(this, task));
    }

    @Override
    public final void onCanceled() {
        taskSource.cancel();
    }

    @Override
    public final void onFailure(Exception exception) {
        taskSource.setException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        taskSource.setResult(result);
    }
}
