/*
 * A Job that is always active and never completes. It is reached through the single INSTANCE
 * created in the static block, since the constructor is private. Completion handlers and children
 * are not registered, and each gets NonDisposableHandle.INSTANCE back. Cancelling does nothing and
 * start() reports false. join and getCancellationException throw, because the job never reaches a
 * finished or cancelled state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends AbstractCoroutineContextElement implements Job {

    private NonCancellableJob() {
        super(Job.Companion);
    }

    @Override
    public Refreshable invokeOnCompletion(ContextFunction<? super Throwable, UnitValue> handler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public Refreshable invokeOnCompletion(boolean onCancelling, boolean invokeImmediately,
                                         ContextFunction<? super Throwable, UnitValue> handler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    @Override
    public void cancel(CancellationException cause) {
        //nop
    }

    @Override
    public ChildJob attachChild(final ParentJob child) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public Object join(Continuation<? super UnitValue> completion) {
        // Joining could never return, since the job never completes, so it throws at once.
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override
    public boolean start() {
        return false;
    }

    @Override
    public CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active");
    }

    @Override
    public String toString() {
        return "NonCancellable";
    }

    public static final NonCancellableJob INSTANCE;

    static {
        INSTANCE = new NonCancellableJob();
    }

}
