/*
 * Routes runnables to one TaskScheduler that the constructor builds from four stored settings: the
 * two pool sizes, an idle keep-alive in nanoseconds and a name. dispatch ignores its coroutine
 * context, while dispatchWithFlags passes the caller's two flags through to the same scheduler.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class SchedulerDispatcher extends TaskDispatcher {
    private final int corePoolSize;
    private final int maxPoolSize;
    private final long idleWorkerKeepAliveNs;
    private final String schedulerName;
    private TaskScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;
        // The scheduler is created last, after all four fields are set, because createScheduler
        // reads them.
        this.scheduler = this.createScheduler();
    }

    private final TaskScheduler createScheduler() {
        return new TaskScheduler(this.corePoolSize, this.maxPoolSize, this.idleWorkerKeepAliveNs, this.schedulerName);
    }

    /**
     * The CoroutineContext is ignored. Every task goes to the single scheduler built in the
     * constructor, with both flags false.
     */
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        TaskScheduler.dispatch$default(this.scheduler, block, false, false, 6, (Object)null);
    }

    public final void dispatchWithFlags(Runnable block, boolean tailDispatch, boolean taskMode) {
        this.scheduler.dispatch(block, tailDispatch, taskMode);
    }
}
