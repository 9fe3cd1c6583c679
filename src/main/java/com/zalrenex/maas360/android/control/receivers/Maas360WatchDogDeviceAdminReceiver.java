/*
 * Handles device-admin broadcasts through handleReceive, matching the raw action strings itself
 * instead of relying on DeviceAdminReceiver callbacks. When compliance settings exist and
 * isBlockMail is false, it returns right after logging. A disable request puts a warning message
 * into the broadcast's result extras under the platform disable-warning key. The enabled and
 * disabled actions post an MDM policy evaluation to ActionMessageHandler.
 */
package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.ActionMessageHandler;
import unnamed.ComplianceProvider;
import unnamed.ComplianceSettings;
import unnamed.FileLogger;
import unnamed.StringResourceIds2;
import unnamed.ThreadMessenger;

/**
 * Handles the behavior when the admin is enabled, disabled or its removal is requested.
 */
public class Maas360WatchDogDeviceAdminReceiver extends BaseActionReceiver {

    /**
     * For logging
     */
    public static final String TAG = Maas360WatchDogDeviceAdminReceiver.class.getSimpleName();

    /**
     * Extra Key required to send back the warning message when user tries to
     * uninstall it.
     */
    private static final String DEVICE_ADMIN_DISABLE_WARNING = "android.app.extra.DISABLE_WARNING";

    /**
     * Helper method to evaluate the MDM policy.
     */
    private void sendEvaluatePolicyEvent() {
        // Posts by handler simple name; called for both the enabled and disabled actions.
        ThreadMessenger.post("ACTION_EVALUATE_MDM_POLICY", ActionMessageHandler.class.getSimpleName());
    }

	@Override
    public void handleReceive(Context context, Intent intent) {
        FileLogger.logInfoMessages(TAG, "Received Broadcast on WatchDogReceiver",
                intent.getAction());

        // The cast throws ClassCastException if the application object is not a
        // ControlApplication.
        ControlApplication controlApplication = (ControlApplication) context.getApplicationContext();

        ComplianceSettings complianceSettings = ComplianceProvider.getComplianceSettings();
        // Null settings do not stop processing. Example: settings present with isBlockMail false
        // returns early, while settings absent or isBlockMail true continues.
        if (complianceSettings != null && !complianceSettings.isBlockMail()) {
            FileLogger.logWarningMessages(TAG, "Watchdog disabled by policy");
            return;
        }

        if ("android.app.action.DEVICE_ADMIN_DISABLE_REQUESTED".equals(intent.getAction())) {
            // The default warning is msg_on_remove_mdm_def formatted with app_name as its
            // argument.
            String warning = String.format(
                    controlApplication.getString(StringResourceIds2.msg_on_remove_mdm_def),
                    controlApplication.getString(StringResourceIds2.app_name));
            // A non-empty compliance description replaces the default text entirely.
            if (complianceSettings != null
                    && !TextUtils.isEmpty(complianceSettings.getDescription(context))) {
                warning = complianceSettings.getDescription(context);
            }
            if (warning != null) {
                // getResultExtras(true) creates the result bundle if none exists, so the warning
                // reaches the next receiver or the platform for an ordered broadcast.
                getResultExtras(true).putCharSequence(DEVICE_ADMIN_DISABLE_WARNING, warning);
            }

        } else if ("android.app.action.DEVICE_ADMIN_ENABLED".equals(intent.getAction()) || 
                "android.app.action.DEVICE_ADMIN_DISABLED".equals(intent.getAction())) {
            FileLogger.logInfoMessages(TAG, "Reevaluating policy from Watch Dog Receiver");
            sendEvaluatePolicyEvent();
        }
    }

}
