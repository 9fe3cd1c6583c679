package unnamed;

import com.google.android.gms.common.ConnectionResult;
/**
 * Reports a failed connection status to the listener of the owning client.
 */
final class DeferredCallRunnable implements Runnable {
    /**
     * The {@link ServiceConnectionClient} that created this instance.
     */
    final ServiceConnectionClient owner;

    /**
     * Constructor.
     *
     * @param client the {@link ServiceConnectionClient} that created this instance.
     */
    DeferredCallRunnable(ServiceConnectionClient client) {
        this.owner = client;
    }

    @Override
    public final void run() {
        ServiceConnectionClient.getConnectionListener(owner).onConnectionFailed(new ConnectionResult(4));
    }
}
