/*
 * Executor base class whose submit methods return ObservableFuture and whose close shuts the
 * executor down and waits. The casts in the three submit overrides hold because
 * AbstractExecutorService.submit returns whatever newTaskFor builds, and both newTaskFor overrides
 * are final and delegate to ObservableFutureTask. Subclasses therefore supply only execute and the
 * lifecycle methods.
 */
package unnamed;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public abstract class CloseableExecutorService2 extends AbstractExecutorService implements
        CloseableExecutorService, AutoCloseable {
    @Override
    public ObservableFuture<?> submit(Runnable task) {
        return (ObservableFuture<?>) super.submit(task);
    }

    @Override
    public <T> ObservableFuture<T> submit(Runnable task, T result) {
        return (ObservableFuture<T>) super.submit(task, result);
    }

    @Override
    public <T> ObservableFuture<T> submit(Callable<T> task) {
        return (ObservableFuture<T>) super.submit(task);
    }

    @Override
    public void close() {
        // AutoCloseable hook, so try-with-resources shuts the executor down through
        // ExecutorShutdown.shutdownAndAwait.
        ExecutorShutdown.shutdownAndAwait(this);
    }

    @Override
    protected final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // Final so that no subclass can return a task type that would break the cast in submit.
        return ObservableFutureTask.fromRunnable(runnable, value);
    }

    @Override
    protected final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return ObservableFutureTask.fromCallable(callable);
    }
}
