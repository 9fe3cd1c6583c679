/*
 * Builds AuthServiceClient instances for the service API. It casts the untyped wrapper argument to
 * BundleWrapper, which throws ClassCastException for any other non-null type.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class ServiceClientFactory extends ServiceApi.ClientFactoryBase {

	@Override
	public final ServiceApi.Client createClient(Context context, Looper looper,
			ClientSettings clientSettings, Object wrapper,
			ApiClient4.ConnectionCallbacks connectionCallbacks,
			ResultAcceptor onConnectionFailedListener) {
		return new AuthServiceClient(context, looper, clientSettings, (BundleWrapper) wrapper, connectionCallbacks, onConnectionFailedListener);
	}
}
