/*
 * Client factory whose buildClient never returns a client. It casts the options argument, reads a
 * default value, then executes throw null, which raises a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class ThrowingClientFactory extends ServiceApi.ClientFactoryBase
{
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ApiClient4.ConnectionFailedListener onConnectionFailedListener, ApiClient4.ConnectionCallbacks connectionCallbacks) {
        RequestOptions signInOptions = (RequestOptions)obj;
        int value = ClientConstants.DEFAULT_VALUE;
        throw null;
    }
}
