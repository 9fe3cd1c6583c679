/*
 * Completable result tied to a parent job. trySetResult completes it with a value, and
 * trySetException completes it with a CompletedExceptionally wrapping the throwable. await
 * suspends through awaitInternal until completion, and the result always reports itself
 * cancellable.
 */
package unnamed;

import kotlin.coroutines.Continuation;

final class ResultDeferred<T> extends JobHandle implements ResultCompleter<T> {
    public ResultDeferred(Job parentJob) {
        super(true);
        initParentJob(parentJob);
    }

    @Override
    public boolean trySetResult(T result) {
        return tryComplete(result);
    }

    @Override
    public Object await(Continuation<? super T> $completion) {
        Object awaitInternal = awaitInternal($completion);
        CoroutineIntrinsics.probeSuspended();
        return awaitInternal;
    }

    @Override
    public boolean isCancellable() {
        return true;
    }

    @Override
    public T getValue() {
        return (T) enclosingMethod();
    }

    @Override
    public boolean trySetException(Throwable throwable) {
        return tryComplete(new CompletedExceptionally(throwable, false, 2, null));
    }
}
