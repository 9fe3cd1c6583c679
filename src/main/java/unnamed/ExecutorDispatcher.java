/*
 * Adapts a plain Executor into a coroutine-style dispatcher and delay scheduler. Tasks run on the
 * wrapped executor. Delayed work uses that executor only when it is a ScheduledExecutorService; in
 * every other case, and when the executor rejects the task, the work goes to FallbackScheduler. A
 * rejection first cancels the task's context and then reroutes the work. Equality and hashing rest
 * on the identity of the wrapped executor, and close shuts that executor down when it is an
 * ExecutorService.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends ExecutorDispatcherBase implements DelayScheduler {
    private final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        // With this policy, a cancelled delayed task leaves the pool's queue at once instead of
        // waiting there until its delay runs out.
        if (getExecutor() instanceof ScheduledThreadPoolExecutor) {
            ((ScheduledThreadPoolExecutor) getExecutor()).setRemoveOnCancelPolicy(true);
        }
    }

    /**
     * Returns null on rejection, after cancelling the context, so that callers can detect the
     * rejection and fall back.
     */
    private final ScheduledFuture<?> scheduleOnService(ScheduledExecutorService scheduledExecutorService, Runnable runnable, TaskContext taskContext, long j) {
        try {
            return scheduledExecutorService.schedule(runnable, j, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            handleRejectedTask(taskContext, e);
            return null;
        }
    }

    private final void handleRejectedTask(TaskContext taskContext, RejectedExecutionException rejectedExecutionException) {
        CoroutineExtensionsKt.cancelCoroutine(taskContext, CancellationFactory.create("The task was rejected", rejectedExecutionException));
    }

    @Override
    public Refreshable scheduleDelayed(long j, Runnable runnable, TaskContext taskContext) {
        Executor executor = getExecutor();
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        ScheduledFuture<?> scheduledFuture = scheduledExecutorService != null ? scheduleOnService(scheduledExecutorService, runnable, taskContext, j) : null;
        // Fall back to the shared scheduler when the executor cannot schedule the task
        return scheduledFuture != null ? new ScheduledFutureHandle(scheduledFuture) : FallbackScheduler.INSTANCE.scheduleDelayed(j, runnable, taskContext);
    }

    @Override
    public void close() {
        // Only an ExecutorService can be shut down; a plain Executor is left untouched.
        Executor executor = getExecutor();
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares by identity, which matches the identityHashCode used in hashCode. Two
        // dispatchers are therefore equal only when they wrap the very same executor instance.
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).getExecutor() == getExecutor();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(getExecutor());
    }

    @Override
    public void scheduleResumeAfterDelay(long j, PendingContinuation<? super UnitValue> pendingContinuation) {
        Executor executor = getExecutor();
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        // The resume task goes on the executor itself when it can schedule. A null result, whether
        // from a plain Executor or from a rejection, sends the delay to the fallback scheduler
        // instead.
        ScheduledFuture<?> scheduledFutureScheduleOnService = scheduledExecutorService != null ? scheduleOnService(scheduledExecutorService, new ResumeTask(this, pendingContinuation), pendingContinuation.getContext(), j) : null;
        if (scheduledFutureScheduleOnService != null) {
            // Cancelling the continuation cancels the scheduled future, so the resume task does
            // not run after the continuation is cancelled.
            ContinuationSupport.invokeOnCancellation(pendingContinuation, new FutureCancellationHandler(scheduledFutureScheduleOnService));
        } else {
            FallbackScheduler.INSTANCE.scheduleResumeAfterDelay(j, pendingContinuation);
        }
    }

    @Override
    public void dispatchTask(TaskContext taskContext, Runnable runnable) {
        try {
            Executor executor = getExecutor();
            NullResultProvider.get();
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            NullResultProvider.get();
            // The context is cancelled first, and then the runnable still runs on the default
            // dispatcher so that the work is not dropped.
            handleRejectedTask(taskContext, e);
            CoroutineDispatchers.getDefaultDispatcher().dispatchTask(taskContext, runnable);
        }
    }

    @Override
    public String toString() {
        return getExecutor().toString();
    }

    public Executor getExecutor() {
        return this.executor;
    }
}
