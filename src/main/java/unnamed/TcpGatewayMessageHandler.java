/*
 * Forwards recognised gateway actions synchronously to the network extension and logs any other
 * action as an error.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

public class TcpGatewayMessageHandler extends StateCheckedHandler {
    private final static String TAG = "wo6";

    public TcpGatewayMessageHandler(String name){
        super(name, AgentState.ACTIVE);
    }

    @Override
    protected void onMessageReceived(Message msg, String action) {
        FileLogger.logInfoMessages(TAG, "TCP gateway: Received action " + action);
        final Bundle data = msg.getData();
        // A String switch on a null action throws NullPointerException before any case runs.
        switch (action) {
        case "wake_up":
            // The message data is dropped for wake_up and an empty Bundle is sent instead.
            SuiteAppMessenger.sendNetworkExtensionCommandSync(action, new Bundle());
            break;
        case "connect_vpn":
        case "disconnect_vpn":
            SuiteAppMessenger.sendNetworkExtensionCommandSync(action, data);
            break;
        case "selective_wipe":
        case "remove_corp_control":
            // both actions are forwarded as a selective wipe
            SuiteAppMessenger.sendNetworkExtensionCommandSync("selective_wipe", data);
            break;
        default:
            FileLogger.logErrorMessages(TAG, "TCP gateway: Unknown action: ", action);
            break;
        }
    }
}
