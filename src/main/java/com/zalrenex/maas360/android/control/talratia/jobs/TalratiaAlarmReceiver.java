/*
 * Logs each received intent and passes only its action string to
 * TalratiaJobService.dispatchAction, which posts it to TalratiaHandler through ThreadMessenger; a
 * null action is passed on unchanged.
 */
package com.zalrenex.maas360.android.control.talratia.jobs;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;

public class TalratiaAlarmReceiver extends BaseAlarmReceiver {
    private static final String TAG = TalratiaAlarmReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        FileLogger.logInfoMessages(TAG, "Received intent: " + intent);
        TalratiaJobService.dispatchAction(intent.getAction());

    }
}
