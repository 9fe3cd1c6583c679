/*
 * Adapts a Callable into a Trusted future that is also a Runnable. run hands control to the
 * wrapped CallableTask, whose compute calls the callable and whose callbacks complete this future
 * with the value or the thrown error. The task field is cleared after run and after completion, so
 * later runs do nothing and the callable is released.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RunnableFuture;

class ListenableFutureTask<V> extends FutureBase.Trusted<V> implements RunnableFuture<V> {
    /**
     * Volatile because run, afterDone and pendingToString may read it on different threads.
     */
    private volatile InterruptibleWork<?> task;

    private final class CallableTask extends InterruptibleWork<V> {
        private final Callable<V> callable;

        CallableTask(Callable<V> callable) {
            this.callable = ArgChecks.checkNotNull(callable);
        }

        @Override
        final boolean isFinished() {
            return ListenableFutureTask.this.isDone();
        }

        @Override
        void onSuccess(V value) {
            ListenableFutureTask.this.set(value);
        }

        @Override
        void onFailure(Throwable error) {
            ListenableFutureTask.this.setException(error);
        }

        @Override
        V compute() throws Exception {
            return this.callable.call();
        }

        @Override
        String describe() {
            return this.callable.toString();
        }
    }

    static <V> ListenableFutureTask<V> fromRunnable(Runnable runnable, V value) {
        // Executors.callable runs the Runnable and returns value as its result.
        return new ListenableFutureTask<>(Executors.callable(runnable, value));
    }

    static <V> ListenableFutureTask<V> fromCallable(Callable<V> callable) {
        return new ListenableFutureTask<>(callable);
    }

    ListenableFutureTask(Callable<V> callable) {
        this.task = new CallableTask(callable);
    }

    @Override
    protected void afterDone() {
        super.afterDone();
        // When wasInterrupted reports true, any work still held is interrupted before the
        // reference is dropped.
        if (wasInterrupted()) {
            InterruptibleWork<?> localTask = this.task;
            if (localTask != null) {
                localTask.interrupt();
            }
        }
        this.task = null;
    }

    @Override
    protected String pendingToString() {
        InterruptibleWork<?> localTask = this.task;
        if (localTask != null) {
            return "task=[" + localTask + "]";
        }
        return super.pendingToString();
    }

    @Override
    public void run() {
        InterruptibleWork<?> localTask = this.task;
        if (localTask != null) {
            localTask.run();
        }
        this.task = null;
    }
}
