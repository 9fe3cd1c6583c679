/*
 * Handles configure and delete requests for one VPN type by queueing a VpnOperation on a shared
 * manager. Any other type is answered at once with response object 31.
 */
package unnamed;

import android.os.Bundle;

import com.garravel.android.aidl.ServiceResponse;

public class VpnConfigHandler2 extends BaseServiceHandler {

    /**
     * Fetched once by the getInstance call in the constructor and reused for every request.
     */
    VpnOperationManager manager;

    public VpnConfigHandler2() {
        manager = VpnOperationManager.getInstance();
    }

    @Override
    public boolean isSupported(VpnConfig.VpnType configType) {
        return configType == VpnConfig.VpnType.CISCO_ANYCONNECT;
    }

    @Override
    public ServiceResponse configure(VpnConfig config) {
        if (config.vpnType == VpnConfig.VpnType.CISCO_ANYCONNECT) {
            VpnOperation operation = new VpnOperation();
            operation.action = VpnOperation.Action.CONFIGURE_VPN;
            Bundle bundle = new Bundle();
            bundle.putParcelable("VPN_CONFIG", config);
            operation.extras = bundle;
            manager.enqueueOperation(operation);
            // A null return follows a successful enqueue, which callers can tell apart from the
            // non-null response given for other types.
            return null;
        }
        // response code for a config that is not Cisco AnyConnect
        return ServiceResponse.getResponseObject(31);
    }

    @Override
    public ServiceResponse delete (VpnConfig config) {
        if (config.vpnType == VpnConfig.VpnType.CISCO_ANYCONNECT) {
            VpnOperation operation = new VpnOperation();
            // Same shape as configure, differing only in the action, so both depend on the
            // VPN_CONFIG key.
            operation.action = VpnOperation.Action.DELETE_VPN;
            Bundle bundle = new Bundle();
            bundle.putParcelable("VPN_CONFIG", config);
            operation.extras = bundle;
            manager.enqueueOperation(operation);
            return null;
        }
        return ServiceResponse.getResponseObject(31);
    }
}
