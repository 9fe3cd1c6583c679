/*
 * Handles license-status broadcasts, turning their error and result codes into log lines and an
 * enrollment update. handleReceive routes each intent by action: the newer action goes to
 * handleKnoxLicense and the backward-compatible action goes to handleBackwardCompatLicense. Both
 * handlers read the codes with -1 as the default and send a Bundle through
 * EnrollmentUtils.sendEnrollmentData with the single code 210. After handling, the receiver
 * unregisters itself from ControlApplication so that later broadcasts do not reach it. The early
 * return for a repeated activation broadcast skips that unregister step.
 */
package com.zalrenex.maas360.android.control.services.broadcastreceivers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.BaseAlarmReceiver;
import unnamed.EnrollmentUtils;
import unnamed.FileLogger;
import unnamed.KpeActivationHandler;
import unnamed.MdmDetector;
import unnamed.ThreadMessenger;

public class KPEReceiver extends BaseAlarmReceiver {

    private static final String TAG = "KPEReceiver";

    /**
     * Handles the backward-compatible license result. It always sends the enrollment update,
     * whatever the error code is, and marks that update with the KPE_BACKWARD_CALLBACK flag so
     * that it can be told apart from the update sent by handleKnoxLicense.
     */
    private void handleBackwardCompatLicense(Intent intent) {
        final Bundle data = new Bundle();
        int errorCode = -1;
        // A missing extra yields -1, which falls to the default branch below and is reported as a
        // failure.
        errorCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", -1);
        int resultType = intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_RESULT_TYPE", -1);

        FileLogger.logInfoMessages(TAG, "KPE Backward Compat error code received : " + errorCode + " Type: "
                + resultType);
        // The status starts as false, and only error code 0 sets it to true. The other cases
        // change only the log message.
        data.putBoolean("KPE_ACTIVATION_STATUS", false);
        switch (errorCode) {
            case 0:
                FileLogger.logInfoMessages(TAG, "KPE Backward Compat Activated");
                data.putBoolean("KPE_ACTIVATION_STATUS", true);
                break;
            case 501:
            case 502:
                FileLogger.logErrorMessages(TAG, "KPE Backward Compat Activation failed because of network : "
                        + errorCode);
                break;
            case 601:
                FileLogger.logErrorMessages(TAG, "KPE Backward Compat Activation failed because User disagreed : "
                        + errorCode);
                break;
            default:
                FileLogger.logErrorMessages(TAG, "KPE Backward Compat Activation failed with error code : " + errorCode);
                break;
        }

        Bundle extraInfo = new Bundle();
        extraInfo.putBoolean("ControlAgentEnrollmentUtils.KPE_BACKWARD_CALLBACK", true);
        // The result is true only for error code 0. For example, code 601 sends KPE_RESULT false
        // with KPE_CODE 601.
        extraInfo.putBoolean("ControlAgentEnrollmentUtils.KPE_RESULT", errorCode == 0 ? true : false);
        extraInfo.putInt("ControlAgentEnrollmentUtils.KPE_CODE", errorCode);
        EnrollmentUtils.sendEnrollmentData(extraInfo, new int[]{210});

    }

    @Override
    public void handleReceive(Context context, Intent intent) {

        final String action = intent.getAction();
        FileLogger.logInfoMessages(TAG, "Received intent action " + intent.getAction());
        // Actions are matched exactly and are case-sensitive. A null action fails both checks and
        // is logged as wrong.
        if ("com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS".equals(action)) {
            int resultType =
                    intent.getIntExtra("com.samsung.android.knox.intent.extra.KNOX_LICENSE_RESULT_TYPE",
                            -1);
            // The result type is read here a second time, with the same key and default that
            // handleKnoxLicense uses, so that this duplicate check can run before handling.
            // Because of the return, the unregister block below is skipped in this case.
            if (resultType == 800 && ControlApplication.getInstance()
                    .getKpeState() == 2) {
                // This could be a duplicate broadcast from Knox as the activation is already
                // successful
                FileLogger.logInfoMessages(TAG, "KPE activation status : activated, might be a duplicate broadcast, skipping it");
                return;
            } else {
                handleKnoxLicense(intent);
            }
        } else if ("com.samsung.android.knox.intent.action.LICENSE_STATUS".equals(action)) {
            handleBackwardCompatLicense(intent);
        } else {
            FileLogger.logErrorMessages(TAG, "Wrong action");
        }
        // Unregistering happens after any handled or unrecognised action. Any exception, such as
        // the one Android throws when this receiver is not currently registered, is logged rather
        // than propagated.
        try {
            if (MdmDetector.isSamsungDevice()) {
                ControlApplication.getInstance().unregisterReceiver(this);
            } else {
                FileLogger.logInfoMessages(TAG, "KPE receiver not calling as it is non-samsung device");
            }
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception while unregistering KPE receiver");
        }
    }

    /**
     * Handles the newer license result by result type. Only type 800, which the log labels as
     * activation, sends an enrollment update. Type 801 is only logged, and any other type posts
     * the data Bundle to a handler instead.
     */
    void handleKnoxLicense(Intent intent) {
        final Bundle data = new Bundle();
        int errorCode = -1;
        errorCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE", -1);
        FileLogger.logInfoMessages(TAG, "KPE error code received : " + errorCode);

        int resultType = intent.getIntExtra("com.samsung.android.knox.intent.extra.KNOX_LICENSE_RESULT_TYPE", -1);

        // The error code is read before the type is known, but only the 800 branch and the 801 log
        // use it.
        if (resultType == 800) {
            FileLogger.logInfoMessages(TAG, "KPE Type : Activation");
            data.putBoolean("KPE_ACTIVATION_STATUS", false);
            switch (errorCode) {
                case 0:
                    FileLogger.logInfoMessages(TAG, "KPE Activated");
                    data.putBoolean("KPE_ACTIVATION_STATUS", true);
                    break;
                case 501:
                case 502:
                    FileLogger.logErrorMessages(TAG, "KPE Activation failed because of network : "
                            + errorCode);
                    break;
                case 601:
                    FileLogger.logErrorMessages(TAG, "KPE Activation failed because User disagreed : "
                            + errorCode);
                    break;
                default:
                    FileLogger.logErrorMessages(TAG, "KPE Activation failed with error code : " + errorCode);
                    break;
            }
            Bundle extraInfo = new Bundle();
            extraInfo.putBoolean("ControlAgentEnrollmentUtils.KPE_CALLBACK", true);
            extraInfo.putBoolean("ControlAgentEnrollmentUtils.KPE_RESULT", errorCode == 0 ? true : false);
            extraInfo.putInt("ControlAgentEnrollmentUtils.KPE_CODE", errorCode);
            EnrollmentUtils.sendEnrollmentData(extraInfo, new int[]{210});
        }  else if (resultType == 801) {
            FileLogger.logInfoMessages(TAG, "KPE Type : Validation with error Code " + errorCode);
        } else {
            // The target is named by KpeActivationHandler's simple class name, and the data Bundle
            // is posted under the message key KPE_ACTIVATION_RESULT.
            ThreadMessenger.postWithData("KPE_ACTIVATION_RESULT", KpeActivationHandler.class.getSimpleName(),
                    data);
        }
    }

}
