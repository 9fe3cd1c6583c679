/*
 * Cancel handler that ignores the cause and calls refresh on the wrapped object each time a
 * cancellation arrives.
 */
package unnamed;

final class DisposeOnCancelHandler implements CancelHandler {
    private final Refreshable cancellable;

    public DisposeOnCancelHandler(Refreshable cancellable) {
        this.cancellable = cancellable;
    }

    @Override
    public void onCancel(Throwable cause) {
        this.cancellable.refresh();
    }

    @Override
    public String toString() {
        return "DisposeOnCancel[" + this.cancellable + "]";
    }
}
