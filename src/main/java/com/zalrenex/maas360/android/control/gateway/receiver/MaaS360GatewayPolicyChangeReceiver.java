/*
 * Reacts to policy broadcasts by comparing the new policy ID, gateway certificate state, client
 * certificate state and a hash of gateway GUIDs against values saved in a settings store, then
 * disconnects gateways to match. handleReceive is the entry point and handleNewPolicy does the
 * work, deferring the intent through BroadcastSender while the secure DB is not ready. The saved
 * keys MEG_PERSONA_POLICY_ID, MEG_CERT_USED, MEG_CLIENT_CERT_USED and MEG_GATEWAY_GUIDS_HASH form
 * the state carried from one policy update to the next. A change in any of them is written back so
 * the next update compares against it.
 */
package com.zalrenex.maas360.android.control.gateway.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Set;

import unnamed.BaseAlarmReceiver;
import unnamed.BroadcastSender;
import unnamed.ContextCallback;
import unnamed.FeatureFlags;
import unnamed.FileLogger;
import unnamed.GatewayConnector;
import unnamed.GatewayGuidCollector;
import unnamed.SettingsStore2;
import unnamed.SettingsStore7;

public class MaaS360GatewayPolicyChangeReceiver extends BaseAlarmReceiver {

    private static final String tag = MaaS360GatewayPolicyChangeReceiver.class.getSimpleName();

    /**
     * Does nothing for a null or empty action; any other action other than NEW_POLICY_AVAILABLE
     * passes the secure DB check and then falls through without effect.
     */
    private void handleNewPolicy(final Intent intent) {
        String action = intent.getAction();
        if (action == null || action.length() == 0) {
            return;
        }

        // Re-send the broadcast once the secure DB is ready
        if (!FeatureFlags.isSecureDbReady()) {
            // The callback resends the same intent object through whatever context BroadcastSender
            // supplies, so this receiver runs again for it later instead of reading settings now.
            BroadcastSender.getInstance().send(intent, new ContextCallback() {
                @Override
                public void onContext(final Context context) {
                    context.sendBroadcast(intent);
                }
            });
            return;
        }

        if ("com.zalrenex.maas360.control.NEW_POLICY_AVAILABLE".equals(action)) {
            FileLogger.logInfoMessages(tag, "Received new policy available intent");
            ControlApplication app = ControlApplication.getInstance();
            SettingsStore7 settings = app.getSettingsManager().getSettingsStore();
            String oldPolicyId = settings.getValue("MEG_PERSONA_POLICY_ID");
            String newPolicyId = app.getSettings().getPolicyId();
            Set<String> guids = GatewayGuidCollector.collectGatewayGuids(app);
            int newGuidsHash = GatewayGuidCollector.hashGatewayGuids(guids);
            // The saved hash is compared as a plain int, so any difference from the freshly
            // computed hash counts as a GUID change, even one unrelated to a policy ID change.
            int oldGuidsHash = settings.getInt("MEG_GATEWAY_GUIDS_HASH");
            boolean changeConnection = false;
            if (!newPolicyId.equals(oldPolicyId)) {
                changeConnection = true;
                FileLogger.logInfoMessages(tag, "Policy ID changed");
                settings.setValue("MEG_PERSONA_POLICY_ID", newPolicyId);
            }

            String gatewayIdCertId = app.getSettings().getAuthSettings().getGatewayCertId();
            // A removed gateway certificate only forces a reconnect if the saved flag says one was
            // in use; the flag is then cleared so the next update does not repeat this.
            if (TextUtils.isEmpty(gatewayIdCertId) && settings.getBoolean("MEG_CERT_USED", false)) {
                changeConnection = true;
                FileLogger.logInfoMessages(tag, "Gateway cert removed");
                settings.setBoolean("MEG_CERT_USED", false);
            }

            SettingsStore2 vaultStore = ControlApplication.getInstance().getVaultHelper().getStore();
            // This branch forces a full disconnect when a certificate ID is set, the vault already
            // holds it and the flag is false, but it does not set MEG_CERT_USED itself.
            if (!TextUtils.isEmpty(gatewayIdCertId) && vaultStore.getCertificate(gatewayIdCertId) != null
                    && !settings.getBoolean("MEG_CERT_USED", false)) {
                changeConnection = true;
                FileLogger
                        .logInfoMessages(tag,
                                "Gateway Id cert added to policy. Cert is already present in db. Disconnecting all gateways");
            }

            String clientCertId = app.getSettings().getAuthSettings().getClientCertId();
            if (TextUtils.isEmpty(clientCertId) && settings.getBoolean("MEG_CLIENT_CERT_USED", false)) {
                changeConnection = true;
                FileLogger.logInfoMessages(tag, "Client cert removed");
                settings.setBoolean("MEG_CLIENT_CERT_USED", false);
            }
            // The new hash is saved whether or not a full disconnect follows, so the next update
            // compares against this policy's GUID set.
            if (newGuidsHash != oldGuidsHash) {
                FileLogger.logInfoMessages(tag, "Gateway GUIDs changed");
                settings.setInt("MEG_GATEWAY_GUIDS_HASH", newGuidsHash);
            }

            // A full disconnect takes precedence; only when nothing else changed does a GUID
            // change disconnect just the gateways missing from the new set. For example, same
            // policy ID and certificates but a different GUID hash leads to
            // disconnectOldGateways(guids).
            if (changeConnection) {
                GatewayConnector.getInstance().disconnectAll(false);
            } else if (newGuidsHash != oldGuidsHash) {
                GatewayConnector.getInstance().disconnectOldGateways(guids);
            }

            // If Gateway policy is removed, clear cached credentials
            if (!app.getSettings().getAuthSettings().isGatewayPolicyApplied()) {
                GatewayConnector.getInstance().clearCachedCredentials();
            }
        }
    }

    @Override
    public void handleReceive(Context context, Intent intent) {
        // Any exception from the policy check, such as a failed settings or vault lookup, is
        // logged here and the broadcast is dropped.
        try {
            handleNewPolicy(intent);
        } catch (Exception e) {
            FileLogger.logErrorMessages(tag, "Caught exception while applying gateway policy change: " + e);
        }
    }

}
