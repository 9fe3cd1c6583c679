package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

/**
 * A task whose exceptions, instead of being thrown, are caught and
 * reported via the error handler of its context.
 */
class ErrorReportingTask extends AbstractCoroutine<Unit> {
    public ErrorReportingTask(CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, true, active);
    }

    /**
     * The exception goes to the context's handler. Returning true marks it as handled, so it is
     * not rethrown.
     */
    @Override
    protected boolean handleJobException(Throwable th) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), th);
        return true;
    }
}
