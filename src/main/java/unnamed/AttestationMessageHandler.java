/*
 * Routes attestation actions to the object returned by AttestationRegistry.getInstance(). The two
 * static senders post an action string, with this class's simple name as the target.
 * onMessageReceived logs each action and compares it against four fixed strings. An action that
 * matches none is logged and then ignored. The constructor passes AgentState.ACTIVE to the
 * state-checked base class.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

/**
 * Message handler for processing attestation messages.
 */
public class AttestationMessageHandler extends StateCheckedHandler {

    private static final String TAG = "wm2";

    public AttestationMessageHandler(String handlerName) {
        super(handlerName, AgentState.ACTIVE);
    }

    /**
     * Posts the attestation policy-changed action to this handler.
     */
    public static void sendPolicyChanged() {
        // Both senders use the same simple class name as the target, so renaming the class also
        // changes where these actions are posted.
        ThreadMessenger.post("dpc.native.attestation.onPolicyChanged",
            AttestationMessageHandler.class.getSimpleName());
    }

    /**
     * Posts the attestation three-hour job action to this handler.
     */
    public static void sendThreeHourJob() {
        ThreadMessenger.post("dpc.native.attestation.onThreeHourJob",
            AttestationMessageHandler.class.getSimpleName());
    }

    @Override
    protected void onMessageReceived(Message message, String action) {
        // The registry is fetched on every message, before the action is known, including actions
        // that match nothing.
        PolicyHandler2 registry = AttestationRegistry.getInstance();
        FileLogger.logInfoMessages(TAG, "Attestation Received action: " + action);

        if ("dpc.native.attestation.onPolicyChanged".equals(action)) {
            registry.onPolicyChanged();

        } else if ("dpc.native.attestation.startRealTimeAttestation".equals(action)) {
            registry.startRealTimeAttestation();

        } else if ("dpc.native.attestation.onThreeHourJob".equals(action)) {
            registry.onThreeHourJob();

        } else if ("dpc.native.attestation.retryAttestation".equals(action)) {
            // The flag defaults to false when there is no data bundle or no EXTRA_IS_REALTIME
            // string. Boolean.parseBoolean accepts only "true" in any case, so "TRUE" gives true
            // and "yes" gives false.
            boolean isRealtimeAttestationTask = false;
            Bundle bundle = message.getData();
            if (bundle != null) {
                isRealtimeAttestationTask = Boolean.parseBoolean(
                    bundle.getString("EXTRA_IS_REALTIME"));
            }
            registry.retryAttestation(isRealtimeAttestationTask);
        }
    }
}
