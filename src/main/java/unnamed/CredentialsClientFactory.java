/*
 * Builds a CredentialsClient and passes the context, looper, settings and listeners through
 * unchanged. The untyped options object must be a SaveOptions, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class CredentialsClientFactory extends ApiDefinition.ClientFactoryBase {
    @Override
    public final ApiDefinition.Client createClient(Context context, Looper looper, ClientSettings clientSettings,
                                     Object object, ApiClient.ConnectionListener connectedListener, ApiClient.DisconnectListener connectionFailedListener) {
        return new CredentialsClient(context, looper, clientSettings, (SaveOptions)object, connectedListener, connectionFailedListener);
    }
}
