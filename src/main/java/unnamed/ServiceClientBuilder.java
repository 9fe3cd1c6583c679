/*
 * Builder that ApiClient uses to create ServiceClient instances for an API that takes no options.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ServiceClientBuilder extends ApiClient.ClientBuilder<ServiceClient, ApiClient.SaveDialogInfo.EmptyOptions> {
    /**
     * The options argument is ignored. The context, looper, settings and both listeners are passed
     * to ServiceClient as given.
     */
    @Override // unnamed.ApiClient.ClientBuilder
    public final ApiClient.ClientKey<ServiceClient> buildClient(Context context, Looper looper, ClientSettings clientSettings, ApiClient.SaveDialogInfo.EmptyOptions options, ApiClient4.ConnectionFailedListener connectionFailedListener, ApiClient4.ConnectionCallbacks connectionCallbacks) {
        return new ServiceClient(context, looper, clientSettings, connectionFailedListener, connectionCallbacks);
    }
}
