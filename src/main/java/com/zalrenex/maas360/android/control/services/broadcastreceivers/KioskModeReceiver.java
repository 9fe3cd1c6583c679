/*
 * Logs the results of kiosk-mode enable and disable requests and reports of unexpected kiosk
 * behavior, and takes no other action.
 */
package com.zalrenex.maas360.android.control.services.broadcastreceivers;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;

public class KioskModeReceiver extends BaseAlarmReceiver {

    private static final String TAG = "KioskModeReceiver";

    @Override
    public void handleReceive(Context context, Intent intent) {
        // The value -2000 is logged when the result extra is absent, so an absent result can be
        // told apart from a real code.
        FileLogger.logInfoMessages(TAG, "Received action : ", intent.getAction(), " error code : "
                + intent.getIntExtra("com.samsung.android.knox.intent.extra.KIOSK_RESULT", -2000));

        // Actions are compared case-insensitively. An action that matches none of the three is
        // logged once above and then ignored.
        if ("com.samsung.android.knox.intent.action.DISABLE_KIOSK_MODE_RESULT".equalsIgnoreCase(intent.getAction())) {
            FileLogger.logInfoMessages(TAG, "Disabled mode disabled result "
                    + intent.getIntExtra("com.samsung.android.knox.intent.extra.KIOSK_RESULT", -2000));
        } else if ("com.samsung.android.knox.intent.action.ENABLE_KIOSK_MODE_RESULT".equalsIgnoreCase(intent.getAction())) {
            FileLogger.logInfoMessages(TAG, "Disabled mode enabled result "
                    + intent.getIntExtra("com.samsung.android.knox.intent.extra.KIOSK_RESULT", -2000));
        } else if ("com.samsung.android.knox.intent.action.UNEXPECTED_KIOSK_BEHAVIOR".equalsIgnoreCase(intent.getAction())) {
            FileLogger.logInfoMessages(TAG, "Kiosk mode unexpected behavior");
        }
    }
}
