package unnamed;

import java.util.concurrent.Executor;

/**
 * The pending or finished outcome of an asynchronous call: a result, a failure or a cancellation.
 * Listeners run on the given executor once the task finishes, or at once when it already has.
 * TaskCompletion creates and completes tasks.
 */
public abstract class Task2<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isCanceled();

    /** True when the task finished with a result, neither failed nor canceled. */
    public abstract boolean isSuccessful();

    /**
     * The result of a successful task. Throws IllegalStateException while the task runs,
     * CancellationException when it was canceled, and a RuntimeException wrapping the failure
     * when it failed.
     */
    public abstract TResult getResult();

    /** The failure, or null when the task did not fail. */
    public abstract Exception getException();

    public abstract Task2<TResult> addOnSuccessListener(Executor executor,
            OnSuccessListener<? super TResult> listener);

    public abstract Task2<TResult> addOnFailureListener(Executor executor, FailureCallback listener);

    public abstract Task2<TResult> addOnCanceledListener(Executor executor, CompletionListener listener);

    /** The listener hears every outcome, through its registerListener. */
    public abstract Task2<TResult> addOnCompleteListener(Executor executor,
            CompletionRegistrar<TResult> listener);

    public abstract Task2<TResult> addListener(Executor executor,
            OnTaskCompleteListener<TResult> listener);

    public Task2<TResult> addSuccessListener(Executor executor,
            OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(executor, listener);
    }

    public Task2<TResult> addFailureListener(Executor executor, FailureCallback listener) {
        return addOnFailureListener(executor, listener);
    }

    /** Same as isSuccessful. */
    public final boolean q() {
        return isSuccessful();
    }

    /** Same as isCanceled. */
    public final boolean o() {
        return isCanceled();
    }

    /** Same as getException. */
    public final Exception l() {
        return getException();
    }
}
