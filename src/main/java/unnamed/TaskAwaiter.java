package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Blocking waits on a Task2, and tasks that are finished from the start. Waiting blocks the
 * calling thread, so it is not meant for the main thread.
 */
public final class TaskAwaiter {

    private static final Executor DIRECT = Runnable::run;

    private TaskAwaiter() {
    }

    /** A task already finished with the given result. */
    public static <T> Task2<T> forResult(T result) {
        TaskCompletion<T> completion = new TaskCompletion<>();
        completion.setResult(result);
        return completion.getTask();
    }

    /** Waits until the task finishes and returns its result. */
    public static <T> T await(Task2<T> task) throws ExecutionException, InterruptedException {
        if (!task.isComplete()) {
            latchFor(task).await();
        }
        return resultOf(task);
    }

    /** Waits at most the given time for the task to finish and returns its result. */
    public static <T> T await(Task2<T> task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        if (!task.isComplete() && !latchFor(task).await(timeout, unit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }
        return resultOf(task);
    }

    private static <T> CountDownLatch latchFor(Task2<T> task) {
        final CountDownLatch latch = new CountDownLatch(1);
        task.addOnSuccessListener(DIRECT, result -> latch.countDown());
        task.addOnFailureListener(DIRECT, e -> latch.countDown());
        task.addOnCanceledListener(DIRECT, latch::countDown);
        return latch;
    }

    private static <T> T resultOf(Task2<T> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }
}
