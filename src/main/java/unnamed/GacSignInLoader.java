/*
 * Blocks a background load until as many semaphore permits as counted clients are available, or 5
 * seconds pass, and then returns null.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class GacSignInLoader extends BackgroundTaskLoader implements SignInListener {

    private final Set clients;
    private final Semaphore semaphore = new Semaphore(0);

    public GacSignInLoader(Context context, Set apiClients) {
        super(context);
        this.clients = apiClients;

    }

    @Override
    public final Object loadInBackground() {
        int count = 0;
        // Each client whose isCompatibleWith(this) is true adds one permit to wait for. With a
        // count of zero, tryAcquire returns at once.
        Iterator iterator = this.clients.iterator();

        while (iterator.hasNext()) {
            ApiClient4 client = (ApiClient4) iterator.next();
            if (client.isCompatibleWith(this)) {
                count++;
            }
        }

        // Wait up to 5 seconds for the pending sign-in callbacks
        try {
            // The acquire result is ignored, so a timeout and a full set of permits both end the
            // load the same way.
            this.semaphore.tryAcquire(count, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            // Sets the interrupt flag again after the catch consumed it, so code on this thread
            // can still see it.
            Thread.currentThread().interrupt();
        }

        return null;
    }

    @Override
    protected final void onAbandon() {
        // Draining discards permits already released, so the forced reload counts from zero.
        this.semaphore.drainPermits();
        this.forceLoad();
    }
}
