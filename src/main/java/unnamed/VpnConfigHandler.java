/*
 * Handles VPN profile requests by posting configure and delete messages to IntentCommandHandler
 * instead of acting directly, and decides which VPN types are supported. configure and delete log
 * the request, bundle the profile or its server address, and return null rather than a response.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;

/**
 * Class for configuring and removing vpn.
 *
 */
public class VpnConfigHandler extends BaseServiceHandler {

    private static final String TAG = VpnConfigHandler.class.getSimpleName();

    @Override
    public ServiceResponse configure(VpnProfile vpnConfig) {
        FileLogger.logInfoMessages(TAG, "Configuring vpn profile: ", vpnConfig.userName);

        Bundle bundle = new Bundle();
        bundle.putParcelable("VPN_CONFIG", vpnConfig);
        // The work happens asynchronously on the receiving handler, so null is returned before the
        // profile is applied.
        ThreadMessenger.postWithData("ACTION_CONFIGURE_VPN",
                IntentCommandHandler.class.getSimpleName(),
                bundle);

        return null;
    }

    @Override
    public boolean isSupported(VpnProfile.VpnType vpnType) {

        // PPTP and L2TP_IPSEC_PSK are always supported, and plain L2TP never is.
        if (vpnType == VpnProfile.VpnType.PPTP) {
            return true;
        } else if (vpnType == VpnProfile.VpnType.L2TP_IPSEC_PSK) {

            return true;
        } else if (vpnType == VpnProfile.VpnType.L2TP) {
            return false;
        } else if (vpnType == VpnProfile.VpnType.IPSEC_XAUTH_PSK) {
            // The three IPSEC_XAUTH types all need a KPE count of at least 5. For example, a count
            // of 4 makes each of them unsupported, and 5 makes each supported.
            if (DeviceUtils2.compareInts(ControlApplication.getInstance().getKpeManager()
                    .getCount(),
                    5) >= 0) {
                return true;
            } else {
                return false;
            }
        } else if (vpnType == VpnProfile.VpnType.IPSEC_XAUTH_RSA) {
            if (DeviceUtils2.compareInts(ControlApplication.getInstance().getKpeManager().getCount(),
                    5) >= 0) {
                return true;
            } else {
                return false;
            }
        } else if (vpnType == VpnProfile.VpnType.IPSEC_XAUTH_HYBRID) {
            if (DeviceUtils2.compareInts(ControlApplication.getInstance().getKpeManager().getCount(),
                    5) >= 0) {
                return true;
            }
            return false;
        }

        // Any other type, including null, is unsupported.
        return false;
    }

    @Override
    public ServiceResponse delete(VpnProfile vpnConfig) {
        FileLogger.logInfoMessages(TAG, "Removing vpn profile: ", vpnConfig.serverAddress);

        Bundle bundle = new Bundle();
        // The server address serves as the profile id for removal, so profiles sharing a server
        // address cannot be told apart here.
        bundle.putString("VPN_CONFIG_ID", vpnConfig.serverAddress);
        ThreadMessenger.postWithData("ACTION_DELETE_VPN",
                IntentCommandHandler.class.getSimpleName(),
                bundle);

        return null;
    }
}
