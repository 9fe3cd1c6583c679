/*
 * Coroutine dispatcher that sends dispatching to a wrapped dispatcher and timing work to a
 * separate Delay, and reports a fixed name from toString. The Delay is chosen once in the
 * constructor, so later calls never check the wrapped dispatcher again.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class DelegatingDispatcher extends CoroutineDispatcher implements Delay {

    private final Delay delay;
    private final CoroutineDispatcher dispatcher;
    private final String name;

    public DelegatingDispatcher(CoroutineDispatcher coroutineDispatcher, String name) {
        Delay delayScheduler;

        // A wrapped dispatcher that already implements Delay handles its own timeouts and delayed
        // resumes.
        if (coroutineDispatcher instanceof Delay) {
            delayScheduler = (Delay) coroutineDispatcher;
        } else {
            delayScheduler = null;
        }

        // a dispatcher without its own delay support uses the default delay
        this.delay = delayScheduler == null ? re1.a() : delayScheduler;
        this.dispatcher = coroutineDispatcher;
        this.name = name;
    }

    @Override // Delay
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable runnable, CoroutineContext coroutineContext) {
        // Timeout and delayed-resume calls both go to the same Delay picked at construction.
        return this.delay.invokeOnTimeout(timeMillis, runnable, coroutineContext);
    }

    @Override // Delay
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> cancellableContinuation) {
        this.delay.scheduleResumeAfterDelay(timeMillis, cancellableContinuation);
    }

    @Override // CoroutineDispatcher
    public void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // The decision to dispatch and the dispatch itself both stay with the wrapped dispatcher,
        // whichever Delay was picked.
        this.dispatcher.dispatch(coroutineContext, runnable);
    }

    public String toString() {
        return this.name;
    }

    @Override // CoroutineDispatcher
    public boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        return this.dispatcher.isDispatchNeeded(coroutineContext);
    }
}
