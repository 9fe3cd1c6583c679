/*
 * Abstract main-thread dispatcher that hands delayed scheduling to the shared default logic in
 * DelayScheduler.DefaultImpls, passing itself as the scheduler.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class DelayDispatcher extends MainDispatcher implements DelayScheduler {
    private DelayDispatcher() {
    }

    public DelayDispatcher(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    @Override
    public Refreshable scheduleResumeAfterDelay(long timeMillis, Runnable block, CoroutineContext context) {
        return DelayScheduler.DefaultImpls.scheduleResumeAfterDelay(this, timeMillis, block, context);
    }
}
