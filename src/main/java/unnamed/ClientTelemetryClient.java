/*
 * Connects to a remote telemetry service through the base client by answering its hooks: the
 * service interface descriptor, the start action, a minimum service APK version, device scoping
 * and the required features. The base class drives the connection, and this class turns the bound
 * IBinder into a ClientTelemetryStub. The TelemetrySettings given at construction are converted
 * into the extra connection arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClientTelemetryClient extends BaseGmsClient {
    private final TelemetrySettings settings;

    public ClientTelemetryClient(Context context, Looper looper, ClientSettings baseGmsClient,
            TelemetrySettings settings, ApiClient4.ConnectionCallbacks connectionCallbacks,
            ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, baseGmsClient, connectionCallbacks, connectionFailedListener);
        this.settings = settings;
    }

    @Override
    protected final String getServiceInterfaceName() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean isDeviceScoped() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    protected final IInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder in the same process returns its local interface, so an existing stub is reused;
        // otherwise a new stub wraps the binder and forwards calls over it.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof ClientTelemetryStub) {
            return (ClientTelemetryStub) queryLocalInterface;
        }
        return new ClientTelemetryStub(iBinder);
    }

    @Override
    public final FeatureRollout[] getRequiredFeatures() {
        return RequiredFeatures.FEATURES;
    }

    @Override
    protected final Bundle getExtraArgs() {
        return this.settings.toBundle();
    }
}
