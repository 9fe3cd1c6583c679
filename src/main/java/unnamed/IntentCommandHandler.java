/*
 * Handles messages keyed by an action string. Each known action either calls one operation on the
 * application's policy action manager or sets a device or external SD card encryption flag on the
 * feature flags. Unknown actions are logged as errors and otherwise ignored, so the handler never
 * throws for an unrecognised string.
 */
package unnamed;

import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

public class IntentCommandHandler extends StateCheckedHandler {
    private static final String TAG = "zx5";

    IntentCommandHandler(String str) {
        super(str, StateCheckedHandler.AgentState.NONE);
    }

    @Override
    protected void onMessageReceived(Message message, String str) {
        // Every message is logged when it arrives, including ones that later turn out to be
        // unknown.
        FileLogger.logInfoMessages(TAG, "Received msg ", str);
        // The application and manager are fetched once per message; the two encryption actions
        // only set flags and never call the manager.
        ControlApplication instance = ControlApplication.getInstance();
        KnoxPolicyActions kpeManager = instance.getKpeManager();
        switch (str) {
            case "EVALUATE_GENERIC_EMAIL_CONFIG_STATUS_INTENT":
                kpeManager.evaluateGenericEmailConfigStatus();
                return;
            case "ENCRYPT_DEVICE_INTENT":
                instance.getFeatureFlags().setDeviceEncryption(true);
                return;
            case "ACTION_CHANGE_EMAIL_PASSWORD":
                kpeManager.changeEmailPassword();
                return;
            case "EVALUATE_EXCHANGE_CONFIG_STATUS_INTENT":
                kpeManager.evaluateExchangeConfigStatus();
                return;
            case "ACTION_CONFIGURE_VPN":
                // The VPN and certificate actions take their parameters from the message's data
                // bundle, while the other manager calls take none.
                kpeManager.configureVpn(message.getData());
                return;
            case "ACTION_DELETE_VPN":
                kpeManager.deleteVpn(message.getData());
                return;
            case "ACTION_CLEAN_UP_ON_REMOVE_CONTROL":
                kpeManager.cleanUpOnRemoveControl();
                return;
            case "ENCRYPT_EXTERNAL_SDCARD_INTENT":
                instance.getFeatureFlags().setExternalSdCardEncryption(true);
                return;
            case "INSTALL_CERTS_INTENT":
                kpeManager.installCerts(message.getData());
                return;
            default:
                FileLogger.logErrorMessages(TAG, "Unknown msg ", str);
                return;
        }
    }
}
