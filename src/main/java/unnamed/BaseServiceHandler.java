package unnamed;

import android.os.Bundle;

import com.garravel.android.aidl.ServiceResponse;

/**
 * A VPN client the agent configures profiles in: the handler tells whether it takes a VPN type,
 * and adds or deletes profiles of that type. A null response means the work was queued.
 */
public abstract class BaseServiceHandler {
    private static final String TAG = BaseServiceHandler.class.getSimpleName();

    public abstract boolean isSupported(VpnProfile.VpnType type);

    public abstract ServiceResponse configure(VpnProfile vpnProfile);

    public abstract ServiceResponse delete(VpnProfile vpnProfile);

    /**
     * Configures every profile of this client's type at once. Clients that only take profiles one
     * at a time have nothing to do here.
     */
    public void configureAll(Bundle data) {
        FileLogger.logInfoMessages(TAG, getClass().getSimpleName() + " configures profiles one at a time");
    }
}
