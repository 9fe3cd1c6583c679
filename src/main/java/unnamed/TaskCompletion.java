/*
 * Hands out one CompletionTask and completes it at most once. Each set method delegates to its
 * trySet counterpart, and every trySet ends in finish. finish records the outcome under the lock,
 * takes the queued listener dispatches and runs them after releasing it. whenComplete either
 * queues a dispatch or runs it at once. Each listener re-checks the outcome when it runs, so it
 * reacts only to its own kind of outcome.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Creates a task and completes it once: with a result, a failure or a cancellation. The set
 * methods throw when the task has already finished; the trySet methods return false instead.
 */
public class TaskCompletion<TResult> {
    /**
     * The single task behind getTask; every completion call acts on this same object.
     */
    private final CompletionTask<TResult> task = new CompletionTask<>();

    public Task2<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        // A null result still counts as success, because isSuccessful looks only at canceled and
        // exception.
        return task.finish(result, null, false);
    }

    public void setException(Exception exception) {
        if (!trySetException(exception)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(Exception exception) {
        // Without this check, a null failure would be recorded exactly like setResult(null) and
        // reported as a success.
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        return task.finish(null, exception, false);
    }

    /** Cancels the task unless it has finished already. */
    public boolean trySetCanceled() {
        // A canceled task has neither result nor exception, so getResult throws
        // CancellationException and failure listeners stay silent.
        return task.finish(null, null, true);
    }

    /** The task itself: its outcome and the listeners waiting for it. */
    private static final class CompletionTask<TResult> extends Task2<TResult> {
        private final Object lock = new Object();
        private final List<Runnable> pending = new ArrayList<>();
        /**
         * Set once by finish and never reset; it guards every other outcome field.
         */
        private boolean complete;
        private boolean canceled;
        private TResult result;
        private Exception exception;

        boolean finish(TResult value, Exception failure, boolean cancel) {
            List<Runnable> toRun;
            synchronized (lock) {
                // The first completion wins; for example, trySetResult followed by trySetCanceled
                // leaves the task successful, and the second call returns false.
                if (complete) {
                    return false;
                }
                complete = true;
                canceled = cancel;
                result = value;
                exception = failure;
                // Copying and clearing under the lock means each dispatch runs exactly once.
                // Running them after the lock is released keeps executor and listener code from
                // holding it.
                toRun = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable runnable : toRun) {
                runnable.run();
            }
            return true;
        }

        /** Runs the listener call now when the task has finished, else once it does. */
        private Task2<TResult> whenComplete(final Executor executor, final Runnable call) {
            // The wrapper sends the call to the executor given at registration, whether the
            // dispatch runs now or later from finish.
            Runnable dispatch = new Runnable() {
                @Override
                public void run() {
                    executor.execute(call);
                }
            };
            synchronized (lock) {
                // Checking and queueing under the same lock as finish means a listener added
                // concurrently either lands in finish's copy or sees complete and runs itself.
                if (!complete) {
                    pending.add(dispatch);
                    return this;
                }
            }
            dispatch.run();
            return this;
        }

        @Override
        public boolean isComplete() {
            synchronized (lock) {
                return complete;
            }
        }

        @Override
        public boolean isCanceled() {
            synchronized (lock) {
                return canceled;
            }
        }

        @Override
        public boolean isSuccessful() {
            synchronized (lock) {
                // All three conditions are needed; a complete task with an exception, or a
                // canceled one, is not successful.
                return complete && !canceled && exception == null;
            }
        }

        @Override
        public TResult getResult() {
            synchronized (lock) {
                if (!complete) {
                    throw new IllegalStateException("Task is not yet complete");
                }
                if (canceled) {
                    throw new CancellationException("Task is already canceled.");
                }
                if (exception != null) {
                    // Wrapping lets a checked failure leave through this getter, which declares no
                    // exceptions.
                    throw new RuntimeException(exception);
                }
                return result;
            }
        }

        @Override
        public Exception getException() {
            synchronized (lock) {
                return exception;
            }
        }

        @Override
        public Task2<TResult> addOnSuccessListener(Executor executor,
                final OnSuccessListener<? super TResult> listener) {
            return whenComplete(executor, new Runnable() {
                @Override
                public void run() {
                    // The check is done at run time, so a success listener added to a failed or
                    // canceled task does nothing.
                    if (isSuccessful()) {
                        listener.onSuccess(result);
                    }
                }
            });
        }

        @Override
        public Task2<TResult> addOnFailureListener(Executor executor, final FailureCallback listener) {
            return whenComplete(executor, new Runnable() {
                @Override
                public void run() {
                    // Fires only for a real failure, that is, an exception is present and the task
                    // was not canceled.
                    if (!isCanceled() && getException() != null) {
                        listener.onFailure(getException());
                    }
                }
            });
        }

        @Override
        public Task2<TResult> addOnCanceledListener(Executor executor,
                final CompletionListener listener) {
            return whenComplete(executor, new Runnable() {
                @Override
                public void run() {
                    if (isCanceled()) {
                        listener.onCanceled();
                    }
                }
            });
        }

        @Override
        public Task2<TResult> addOnCompleteListener(Executor executor,
                final CompletionRegistrar<TResult> listener) {
            return whenComplete(executor, new Runnable() {
                @Override
                public void run() {
                    // Runs for every outcome and hands over the task itself, so the listener reads
                    // the outcome from it.
                    listener.registerListener(CompletionTask.this);
                }
            });
        }

        @Override
        public Task2<TResult> addListener(Executor executor,
                final OnTaskCompleteListener<TResult> listener) {
            return whenComplete(executor, new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(CompletionTask.this);
                }
            });
        }
    }
}
