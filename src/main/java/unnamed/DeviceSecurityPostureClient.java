/*
 * Binder client for the device security posture service, built on BaseGmsClient. Its overrides
 * supply the start action and interface descriptor that identify the service, require a secure
 * connection and a signed-in account, and name the one feature that must be present. asInterface
 * turns the binder returned for the service into a proxy object.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class DeviceSecurityPostureClient extends BaseGmsClient {

    public DeviceSecurityPostureClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            ApiClient4.ConnectionCallbacks connectionCallbacks,
            ResultAcceptor connectionFailedListener) {
        super(
                context,
                looper,
                373,
                clientSettings,
                connectionCallbacks,
                connectionFailedListener);
        // Null arguments are rejected here, after the base constructor has already received them.
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(looper, "looper");
        Preconditions.checkNotNullParameter(clientSettings, "clientSettings");
        Preconditions.checkNotNullParameter(connectionCallbacks, "connectionCallbacks");
        Preconditions.checkNotNullParameter(connectionFailedListener, "connectionFailedListener");
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.managed.deviceposture.internal.IDeviceSecurityPostureService";
    }

    @Override
    protected final String getStartAction() {
        return "com.google.android.gms.auth.managed.START_DEVICE_POSTURE_SERVICE";
    }

    @Override
    protected final boolean isSecureConnectionRequired() {
        return true;
    }

    @Override
    public final boolean isSignedInRequired() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        Preconditions.checkNotNullParameter(iBinder, "iBinder");
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns the object registered under this descriptor when the service
        // lives in this process; it is reused if it is already a proxy, otherwise the binder is
        // wrapped in a new proxy.
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(
                "com.google.android.gms.auth.managed.deviceposture.internal.IDeviceSecurityPostureService");
        if (iInterfaceQueryLocalInterface instanceof DeviceSecurityPostureProxy) {
            return (DeviceSecurityPostureProxy) iInterfaceQueryLocalInterface;
        }
        return new DeviceSecurityPostureProxy(iBinder);
    }

    @Override
    public final FeatureRollout[] getRequiredFeatures() {
        return new FeatureRollout[]{PostureFeatures.DEVICE_POSTURE_FEATURE};
    }
}
