/*
 * Builds an ApiClientImpl from the context, looper, settings and the two connection listeners;
 * whatever the options argument holds is discarded.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * A factory for API clients that don't require any options.
 */
public final class ClientFactory extends ApiClient.ClientBuilder {
    @Override
    public final ApiClient.ClientKey createClient(Context context, Looper looper, ClientSettings settings, Object options, ApiClient4.ConnectionFailedListener connectionFailedListener, ApiClient4.ConnectionCallbacks connectionCallbacks) {
        return new ApiClientImpl(context, looper, settings, connectionFailedListener, connectionCallbacks);
    }
}
