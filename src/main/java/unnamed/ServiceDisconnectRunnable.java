/*
 * Runnable that reports a disconnect to its listener by calling notifyError with code 2 and a
 * fixed message each time it runs.
 */
package unnamed;

public final class ServiceDisconnectRunnable implements Runnable {
    public final ServiceConnectionListener callback;

    public ServiceDisconnectRunnable(ServiceConnectionListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.notifyError(2, "Service disconnected");
    }
}
