/*
 * Client factory whose createClient returns a new AccountServiceClient on every call, built from
 * the context, looper, settings and both listeners; the options argument is not used.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class ClientBuilderImpl extends ServiceApi.ClientFactoryBase {
    @Override
  public final ServiceApi.ApiClient createClient(Context context, Looper looper, ClientSettings settings, Object options, ClientConnection.ConnectionListener connectionListener, ClientConnection.DisconnectListener disconnectListener) {
    return new AccountServiceClient(context, looper, settings, connectionListener, disconnectListener);
  }
}
