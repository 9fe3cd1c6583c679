/*
 * An abstract coroutine that is also its own job: the constructor may attach it to the parent job
 * found in the given context, then stores that context with this object added. A resumption wraps
 * the raw result and tries to complete the job once, then passes any settled state to
 * handleResult. When the job finishes, onCompletionResult sends failures to handleException and
 * values to handleValue. Errors raised while completing go to the shared coroutine exception
 * handler with this context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public abstract class AbstractCoroutine<T> extends JobHandle implements Job, Continuation<T>, TimeZoneProvider {
    private final CoroutineContext context;

    /**
     * Linking to the parent job happens before the context is built, and only when initParentJob
     * is true; the stored context is the parent context plus this object.
     */
    public AbstractCoroutine(CoroutineContext parentContext, boolean initParentJob, boolean active) {
        super(active);
        if (initParentJob) {
            this.initParentJob(parentContext.get(Job.Companion));
        }

        this.context = parentContext.plus(this);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    protected String describeCancellation() {
        return ObjectStringsKt.getClassSimpleName(this) + " was cancelled";
    }

    @Override
    public final void handleOnCompletionException(Throwable exception) {
        CoroutineExceptions.handleCoroutineException(this.context, exception);
    }

    @Override
    public final void resumeWith(Object result) {
        // When the completion attempt returns the waiting sentinel, nothing is passed on here; any
        // other state goes to handleResult.
        Object state = this.makeCompletingOnce(ResultKt2.wrapResult(result));
        if (state == JobStates.WAITING_SENTINEL) {
            return;
        }

        this.handleResult(state);
    }

    @Override
    public CoroutineContext getTimeZone() {
        return this.context;
    }

    @Override
    public String toDebugString() {
        // A named coroutine is shown as the quoted name, a colon and the base text; for a
        // coroutine named worker that is "worker": followed by the base text.
        String coroutineName = CoroutineContextsKt.getDebugName(this.context);
        if (coroutineName == null) {
            coroutineName = super.toDebugString();
            return coroutineName;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('"');
            builder.append(coroutineName);
            builder.append("\":" + super.toDebugString());
            String debugString = builder.toString();
            return debugString;
        }
    }
    @Override
    protected final void onCompletionResult(Object result) {
        // A CompletedExceptionally state carries the failure and its handled flag; any other state
        // is treated as the value of type T.
        if (result instanceof CompletedExceptionally) {
            Throwable cause = ((CompletedExceptionally)result).cause;
            boolean handled = ((CompletedExceptionally)result).isHandled();
            this.handleException(cause, handled);
        } else {
            this.handleValue((T)result);
        }

    }

    /**
     * By default the settled state is passed to complete.
     */
    protected void handleResult(Object result) {
        this.complete(result);
    }

    /**
     * Hook with an empty body; subclasses override it to react to failure.
     */
    protected void handleException(Throwable exception, boolean handled) {
    }

    protected void handleValue(T value) {
    }

    /**
     * The start strategy runs the block with the receiver and uses this coroutine as the
     * completion continuation.
     */
    public final <R> void startCoroutine(CoroutineStart start, R receiver, TwoArgFunction<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        start.startCoroutine(block, receiver, this);
    }
}
