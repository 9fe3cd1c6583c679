/*
 * Accepts the PROVISION_VIA_ADB broadcast and acts on it only when the app is device owner and not
 * yet licensed. In that case it passes the JSON from EXTRA_ADB_PROVISION_JSON to
 * ZeroTouchProvisioner and shows a short toast saying whether processing succeeded. Other actions
 * are only logged.
 */
package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.BaseAlarmReceiver;
import unnamed.DeviceOwnerUtils;
import unnamed.FileLogger;
import unnamed.StringResourceIds2;
import unnamed.ZeroTouchProvisioner;

/**
 * Handles ADB provisioning
 */
public class MaaS360ADBReceiver extends BaseAlarmReceiver {

    /**
     * For logging
     */
    private static final String TAG = MaaS360ADBReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {

        FileLogger.logInfoMessages(TAG, "Received action : ", intent.getAction());
        // Equals is called on the literal, so a null action simply matches nothing.
        if ("com.zalrenex.maas360.android.PROVISION_VIA_ADB".equals(intent.getAction())) {
            ControlApplication controlApplication = ControlApplication.getInstance();
            boolean isDeviceOwner = DeviceOwnerUtils.isDeviceOwner();
            boolean isAuthenticatedAndActive = controlApplication.isLicensed();
            // Both conditions are required. Example: a device owner that is already licensed, or
            // any non-owner, gets only a warning with both flags in the log.
            if (isDeviceOwner && !isAuthenticatedAndActive) {
                handleProvisionBroadcast(context, intent);
            } else {
                FileLogger.logWarningMessages(TAG, "App not ready for broadcast. isDeviceOwner: "
                        + isDeviceOwner, " isAuthenticatedAndActive: "
                        + isAuthenticatedAndActive);
            }
        }
    }

    // Handle zero touch enrollment for maas360 based provisioning
    private void handleProvisionBroadcast(Context context, Intent intent) {
        FileLogger.logInfoMessages(TAG, "Handling provisioning broadcast");
        // getStringExtra returns null when the extra is absent, and that null is passed to
        // processZeroTouchJson unchanged.
        String zeroTouchJson = intent.getStringExtra("EXTRA_ADB_PROVISION_JSON");

        // True shows the provisioning-received toast; false shows the parsing-error toast. No
        // other feedback is given.
        if(ZeroTouchProvisioner.processZeroTouchJson(zeroTouchJson)){
            Toast.makeText(context, StringResourceIds2.provisioning_complete_received, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, StringResourceIds2.provisioning_complete_parsing_error, Toast.LENGTH_SHORT).show();
        }

    }
}
