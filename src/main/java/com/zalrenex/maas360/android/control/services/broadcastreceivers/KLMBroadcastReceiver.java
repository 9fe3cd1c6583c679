/*
 * Turns a Knox license status broadcast into a validation result event for the control handler
 * thread, then unregisters itself. The error code extra picks a result text, and some failure
 * groups also show a toast. Only code 0 marks success. The text, plus a status flag on success,
 * goes into a bundle sent as KNOX_LICENSE_KEY_VALIDATION_RESULT. Intents with any other action are
 * only logged.
 */
package com.zalrenex.maas360.android.control.services.broadcastreceivers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.handlerthreads.ControlHandlerThread;
import com.zalrenex.maas360.android.utilities.EventDispatcher;

import unnamed.BaseBroadcastReceiver;
import unnamed.Logger;
import unnamed.StringResources;

public class KLMBroadcastReceiver extends BaseBroadcastReceiver {
    private static final String logTag = KLMBroadcastReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        // The application singleton supplies the result strings and is also the context this
        // receiver is unregistered from.
        ControlApplication controlApplication = ControlApplication.getInstance();
        String action = intent.getAction();
        Logger.info(logTag, "Received Intent : ", action);
        if ("com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS".equals(action)) {
            Bundle bundle = new Bundle();
            String licenseValidationResultText = null;
            boolean licenseValidationResult = false;
            // A missing extra yields -1, which no case lists, so it reaches the default branch and
            // gets the generic failure text.
            int errorCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE", -1);
            Logger.info(logTag, "Knox license error code : " + errorCode);
            // Map the Knox license error code to the result shown to the user
            switch (errorCode) {
                // These codes are logged as license problems; they set the invalid-key text and
                // show a toast, leaving the result false.
                case 201:
                case 203:
                case 700:
                case 701:
                case 702:
                    licenseValidationResultText = controlApplication.getString(StringResources.klm_activation_failure_invalid_license_key);
                    Toast.makeText(context, StringResources.klm_activation_failure_invalid_license_key, Toast.LENGTH_SHORT).show();
                    Logger.warn(logTag, "Knox license validation failed due to License issue : " + errorCode);
                    break;
                case 301:
                case 401:
                case 501:
                case 502:
                    licenseValidationResultText = controlApplication.getString(StringResources.klm_activation_failure_network_error);
                    Toast.makeText(context, StringResources.klm_activation_failure_network_error, Toast.LENGTH_SHORT).show();
                    Logger.warn(logTag, "Knox license validation failed due to network issue : " + errorCode);
                    break;
                // Code 0 is the only branch that sets the success flag, and it shows no toast.
                case 0:
                    licenseValidationResultText = controlApplication.getString(StringResources.klm_validated);
                    licenseValidationResult = true;
                    Logger.info(logTag, "Knox license validated");
                    break;
                // The code logs 601 as the user declining the license; it gets the cancelled text
                // and a toast.
                case 601:
                    licenseValidationResultText = controlApplication.getString(StringResources.klm_cancelled);
                    Toast.makeText(context, StringResources.klm_cancelled, Toast.LENGTH_SHORT).show();
                    Logger.info(logTag, "User disagrees Knox license");
                    break;
                // Covers -1 and every unlisted code; unlike the grouped failures, no toast is
                // shown here.
                default:
                    licenseValidationResultText = controlApplication.getString(StringResources.klm_activation_failed);
                    Logger.warn(logTag, "Knox license validation failed : " + errorCode);
                    break;
            }
            // Every branch assigns the text, so the bundle always carries a result string.
            bundle.putString("VALIDATION_RESULT_TEXT", licenseValidationResultText);
            // The status key is put only on success; on failure it is absent rather than stored as
            // false.
            if (licenseValidationResult) {
                bundle.putBoolean("KNOX_LICENSE_KEY_VALIDATION_STATUS", true);
            }
            EventDispatcher.sendEventWithBundle("KNOX_LICENSE_KEY_VALIDATION_RESULT", ControlHandlerThread.class.getSimpleName(),
                    bundle);
            // Unregistering after the first status intent means each registration handles one
            // result. Unregistering a receiver that is not registered with this context throws;
            // the catch only logs it.
            try {
                controlApplication.unregisterReceiver(this);
            } catch (Exception e) {
                Logger.error(logTag, e, "Exception while unregistering");
            }
        }
    }
}
