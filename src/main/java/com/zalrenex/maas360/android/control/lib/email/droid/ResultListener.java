/*
 * Completes the manager's in-flight operation when a status broadcast arrives. It locks that
 * operation and turns error_code into a ServiceResponse and a success flag. It adds a correlation
 * id chosen by command type, and for GET_VPN_PROFILE it rebuilds a VpnProfile from the extras.
 * Everything is posted as ACTION_MDM_FEATURE_COMMAND_COMPLETE, and then the operation is cleared
 * and processNext starts the next one.
 */
package com.zalrenex.maas360.android.control.lib.email.droid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;

import unnamed.ActionMessageHandler;
import unnamed.BaseAlarmReceiver;
import unnamed.ConfigOperation;
import unnamed.DeviceUtils;
import unnamed.FileLogger;
import unnamed.ThreadMessenger;
import unnamed.VpnProfile;

public class ResultListener extends BaseAlarmReceiver {

    private static final String TAG = DeviceUtils.buildTagWithClassName("EDM", ResultListener.class);

    @Override
    public void handleReceive(Context context, Intent intent) {
        ControlApplication application = (ControlApplication) context.getApplicationContext();
        EdmEmailManager emailManager = EdmEmailManager.getInstance();
        // Read once. If nothing is in flight, the broadcast is ignored entirely.
        ConfigOperation processedOperation = emailManager.currentOperation;
        if (processedOperation != null) {
            // The same monitor processNext holds on the operation while starting it, so completion
            // handling waits until the start call has returned.
            synchronized (processedOperation) {
                FileLogger.logDebugMessages(TAG, "Received complete intent for " + processedOperation.command);
                if (intent.getAction().equals("mot.app.admin.edm.ERROR_STATUS")) {
                    // A missing extra defaults to 0, which counts as success.
                    int error = intent.getIntExtra("error_code", 0);
                    ServiceResponse result = ServiceResponse.getResponseObject(error);
                    // Only 0 is success; for example, the timeout's 39 gives false.
                    boolean commandStatus = (error == 0);

                    Bundle actionCompleteData = new Bundle();
                    actionCompleteData.putString("Command", processedOperation.command.toString());
                    actionCompleteData.putParcelable("ServiceResponse", result);
                    actionCompleteData.putBoolean("CommandStatus", commandStatus);

                    // Email commands use the configured email address as the correlation id on
                    // success and an empty string on failure.
                    if (processedOperation.command == ConfigOperation.CommandName.DELETE_EMAIL
                            || processedOperation.command == ConfigOperation.CommandName.CONFIGURE_EMAIL) {
                        if (commandStatus) {
                            actionCompleteData.putString("CorrelationId",
                                    application.getSettingsManager().getEmailPolicy().getValue("EmailAddress"));
                        } else {
                            actionCompleteData.putString("CorrelationId", "");
                        }
                    } else if (processedOperation.command == ConfigOperation.CommandName.CONFIGURE_VPN
                            || processedOperation.command == ConfigOperation.CommandName.DELETE_VPN) {
                        // VPN commands read the id back from the config object that was queued as
                        // the payload.
                        String id = VpnConfigBridge.getId(processedOperation.payload);
                        actionCompleteData.putString("CorrelationId", id);
                    }

                    final Bundle extra = intent.getBundleExtra("EXTRA_ARGS");
                    // A profile is built only for GET_VPN_PROFILE with EXTRA_ARGS present. Each
                    // field comes from the string extra under the key shown, and the flag extras
                    // give true only for the text true, ignoring case, and false when missing.
                    if (extra != null && processedOperation.command == ConfigOperation.CommandName.GET_VPN_PROFILE) {
                        VpnProfile result2 = new VpnProfile();
                        result2.serverAddress = extra.getString("VPN_ID");
                        result2.vpnType = VpnProfile.vpnTypeFromString(extra.getString("VPN_TYPE"));
                        result2.userName = extra.getString("VPN_NAME");
                        result2.profileName = extra.getString("VPN_SERVER_NAME");
                        result2.groupName = extra.getString("VPN_DOMAIN_SUFFICES");
                        result2.useIpsec = Boolean.valueOf(extra.getString("L2TP_SECRET_ENABLED"));
                        result2.l2tpSecret = extra.getString("L2TP_SECRET");
                        result2.l2tpUser = extra.getString("CA_CERT");
                        result2.connectionId = extra.getString("USER_CERT");
                        result2.sharedSecret = extra.getString("PSK");
                        result2.usePptpEncryption = Boolean.valueOf(extra.getString("ENCRYPT_ENABLED"));
                        actionCompleteData.putParcelable("VpnConfig", result2);
                        // Stored where getVpnById reads it after its wait.
                        emailManager.result = result2;
                        notify();
                    }
                    ThreadMessenger.postWithData("ACTION_MDM_FEATURE_COMMAND_COMPLETE",
                            ActionMessageHandler.class.getSimpleName(), actionCompleteData);
                }
                // Cleared for any action, not only ERROR_STATUS, so any broadcast delivered here
                // ends the current operation.
                emailManager.currentOperation = null;
            }
            // Called outside the operation's lock; processNext takes the manager's lock and starts
            // the next queued item.
            emailManager.processNext();
        }
    }
}
