package unnamed;

import android.content.Context;
import android.os.Looper;

final class ClientFactory extends ClientFactoryBase {
    @Override
    public final Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionFailedListener connectionFailedListener, ConnectionCallbacks connectionCallbacks) {
        // options must be a ClientOptions or this cast throws ClassCastException before any client
        // is built.
        ClientOptions clientOptions = (ClientOptions) options;
        return new ApiClient(context, looper, true, clientSettings, ApiClient.createExtras(clientSettings), connectionFailedListener, connectionCallbacks);
    }
}
