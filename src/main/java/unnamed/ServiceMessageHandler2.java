/*
 * Routes handler messages by their action string to the NetworkHandler taken from
 * ControlApplication. It starts network initialization, starts corporate network detection on new
 * policy, or forwards the received Intent on connectivity and Wi-Fi state changes. Unknown actions
 * are logged as errors.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ServiceMessageHandler2 extends StateCheckedHandler {
    private static final String TAG = "xl4";

    @Override
    protected void onMessageReceived(Message msg, String updatedWhat) {
        FileLogger.logInfoMessages(TAG, "Received msg ", updatedWhat);
        NetworkHandler certificateStore = ControlApplication.getInstance().getCertificateStore();
        switch (updatedWhat) {
            case "ACTION_INITIALIZE_NETWORK_SERVICE":
                certificateStore.initialize();
                return;
            case "com.zalrenex.maas360.control.NEW_POLICY_AVAILABLE":
                certificateStore.startCorpNetworkDetect();
                return;
            case "android.net.conn.CONNECTIVITY_CHANGE":
                // The original Intent is read from the message data under EXTRA_RECEIVED_INTENT.
                certificateStore.onConnectivityChange((Intent) msg.getData().getParcelable("EXTRA_RECEIVED_INTENT"));
                return;
            case "android.net.wifi.STATE_CHANGE":
                certificateStore.onNetworkChangeDelayed((Intent) msg.getData().getParcelable("EXTRA_RECEIVED_INTENT"));
                return;
            default:
                FileLogger.logErrorMessages(TAG, "Unknown msg ", updatedWhat);
                return;
        }
    }

    ServiceMessageHandler2(String str) {
        // Registers with AgentState.NONE and passes the name to the superclass.
        super(str, StateCheckedHandler.AgentState.NONE);
    }
}
