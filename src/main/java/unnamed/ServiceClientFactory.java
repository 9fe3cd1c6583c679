package unnamed;

import android.content.Context;
import android.os.Looper;

final class ServiceClientFactory extends ApiClient.ClientFactoryBase {
   @Override
   public final ApiClient.Client createClient(Context context, Looper looper, ClientSettings clientSettings,
                                    Object o, ConnectionCallbacks connectionCallbacks,
                                    ConnectionFailedListener connectionFailedListener) {
      // The options argument must be a ClientBuilder or null. Any other type throws
      // ClassCastException before the stub is built.
      ApiClient.Options.ClientBuilder builder = (ApiClient.Options.ClientBuilder) o;
      return new ServiceStub(
         context,
         looper,
         clientSettings,
         connectionCallbacks,
         connectionFailedListener);
   }
}
