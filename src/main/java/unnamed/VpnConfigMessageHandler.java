/*
 * Handles messages that configure a VPN from the UI. handleMessage reads user name, password and
 * VPN type from the message bundle and passes them to the shared VPN config manager;
 * isVpnConfigAction reports which actions it handles.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

class VpnConfigMessageHandler {
    private static final String TAG = "ma1";

    private void configureVpnFromBundle(final Bundle data) {
        final String username = data.getString("USER_NAME_EXTRA");
        final String password = data.getString("PASSWORD_EXTRA");
        // A missing type defaults to 0; missing user name or password come through as null.
        final int vpnType = data.getInt("VPN_TYPE_EXTRA", 0);

        InstanceHolder.getInstance()
                .getVpnConfigManager()
                .configureVpn(vpnType, username, password);
    }

    void handleMessage(Message msg, String action) {
        Logger2.logInfo(TAG, "Received msg ", action);

        // Any other action is only logged. A null action throws NullPointerException from the
        // string switch.
        switch (action) {
            case "ACTION_AFW_CONFIGURE_VPN_FROM_UI":
                final Bundle data = msg.getData();
                configureVpnFromBundle(data);
                break;
        }
    }

    /**
     * Must list the same actions as the switch in handleMessage.
     */
    boolean isVpnConfigAction(String action) {
        boolean isConfigAction;

        switch (action) {
            case "ACTION_AFW_CONFIGURE_VPN_FROM_UI":
                isConfigAction = true;
                break;
            default:
                isConfigAction = false;
        }
        return isConfigAction;
    }
}
