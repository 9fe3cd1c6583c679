/*
 * Coroutine scope over a channel that is created active and closes the channel when it finishes.
 * On success the channel closes without a cause; on failure it closes with the cause.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

final class ErrorReportingScope<E> extends ChannelScope<E> implements TypedList<E> {
    public ErrorReportingScope(final CoroutineContext parentContext, final Channel2<E> ch) {
        super(parentContext, ch, true, true);
    }

    @Override
    protected void onFailure(final Throwable cause, boolean handled) {
        // Asking to close with the cause comes first; when that close reports false and no one
        // handled the failure, the cause goes to the context's exception handler so it is still
        // reported.
        if (!getChannel().close(cause) && !handled) {
            CoroutineExceptions.handleCoroutineException(this.getContext(), cause);
        }
    }

    @Override
    protected void onSuccess(UnitValue value) {
        SendChannel2.Defaults.close(this.getChannel(), null, 1, null);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }
}
