package com.zalrenex.maas360.android.control.gateway.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.ipc.model.v1.MaaS360GatewayConnectionInfo;

import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;
import unnamed.GatewayConnector;

/**
 * Receiver for the broadcast sent when the user dismisses the gateway authentication notification.
 * 
 */
public class MaaS360GatewayNotificationCancelReceiver extends BaseAlarmReceiver {

    public static final String tag = MaaS360GatewayNotificationCancelReceiver.class.getSimpleName();

    /**
     * Handles the notification delete broadcast and reports the gateway connection as cancelled.
     * 
     * @param context
     *            Context the broadcast was received in.
     * @param intent
     *            Received message of type Intent.
     */
    @Override
    public void handleReceive(Context context, Intent intent) {
        // Any exception is logged and swallowed, so a failed cancel report never leaves the
        // receiver.
        try {
            // Only the notification delete action is handled; any other action has no effect.
            if ("com.zalrenex.maas360.android.control.GATEWAY_AUTH_NOTIFICATION_DELETE_ACTION".equals(intent.getAction())) {
                MaaS360GatewayConnectionInfo.GatewayState connectionState = MaaS360GatewayConnectionInfo.GatewayState.CANCELLED;
                String gatewayGuid = intent.getStringExtra("GATEWAY_GUID_EXTRA");
                String requestingPackageName = intent.getStringExtra("APP_PACKAGE_NAME_EXTRA");
                FileLogger.logWarningMessages(tag, "User cancelled the gateway auth notification. callingAppPackageName "
                        + requestingPackageName);
                // Without a gateway GUID there is no connection to report against, so only the
                // warning is logged.
                if (!TextUtils.isEmpty(gatewayGuid)) {
                    GatewayConnector gatewayConnector = GatewayConnector.getInstance();
                    // When no connector instance exists, the cancelled state is not reported
                    // anywhere.
                    if (gatewayConnector != null) {
                        gatewayConnector.notifyConnectionState(connectionState, gatewayGuid, requestingPackageName,
                                false, false);
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logError(tag, e);
        }
    }
}
