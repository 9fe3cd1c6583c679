/*
 * Device-admin receiver that forwards platform admin callbacks to the provisioning handler and the
 * app's message queue. Enabling and profile-provisioning completion both save the admin receiver
 * with the value 2 first. Password events go straight to the handler. Network and security log
 * availability are posted as named actions to the browser message handler, and the network one
 * carries its batch token in a bundle. Every broadcast also reaches handleIntentAction after the
 * base class has dispatched it.
 */
package com.zalrenex.maas360.android.control.lib.dpc.receiver;

import android.annotation.SuppressLint;
import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.BrowserMessageHandler;
import unnamed.FileLogger;
import unnamed.ProfileProvisioningHandler;
import unnamed.ThreadMessenger;

public class DPCNativeReceiver extends DeviceAdminReceiver {

    private static final String TAG = DPCNativeReceiver.class.getSimpleName();

    @Override
    public void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);
        ProfileProvisioningHandler.savePoAdminReceiver(2);
    }

    @Override
    public void onNetworkLogsAvailable(Context context, Intent intent, long batch_token,
            int networkLogsCount) {
        super.onNetworkLogsAvailable(context, intent, batch_token, networkLogsCount);
        FileLogger.logDebugMessages(TAG, "Network logs count " + networkLogsCount);
        // A zero count posts nothing. Only a positive count sends the batch token, under the key
        // BATCH_TOKEN.
        if (networkLogsCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putLong("BATCH_TOKEN", batch_token);
            ThreadMessenger.postWithData("ACTION_ON_NETWORK_LOGS_AVAILABLE",
                    BrowserMessageHandler.class.getSimpleName(), bundle);
        }
    }

    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        ProfileProvisioningHandler.onPasswordChanged();
    }

    @Override
    public void onPasswordExpiring(Context context, Intent intent) {
        ProfileProvisioningHandler.onPasswordExpiring();
    }

    @Override
    public void onProfileProvisioningComplete(Context context, Intent intent) {
        // The receiver is saved before the provisioning intent is processed, in the same order as
        // in onEnabled.
        ProfileProvisioningHandler.savePoAdminReceiver(2);
        ProfileProvisioningHandler.onProfileProvisioned(intent);
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches to the typed callbacks above, so they run before
        // handleIntentAction sees the same intent.
        super.onReceive(context, intent);
        ProfileProvisioningHandler.handleIntentAction(intent);
    }

    @Override
    public void onSecurityLogsAvailable(Context context, Intent intent) {
        ThreadMessenger.post("ACTION_ON_SECURITY_LOGS_AVAILABLE",
                BrowserMessageHandler.class.getSimpleName());
    }
}
