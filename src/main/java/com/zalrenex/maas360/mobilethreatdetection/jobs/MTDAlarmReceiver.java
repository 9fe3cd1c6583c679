/*
 * Forwards the two upload actions, all-data and high-priority, to ThreadMessenger.post addressed
 * by SecurityEventMessageHandler's simple name, and only logs any other intent.
 * MTDJobService.executeJob posts the same two strings for job ids 520 and 521.
 */
package com.zalrenex.maas360.mobilethreatdetection.jobs;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;
import unnamed.SecurityEventMessageHandler;
import unnamed.ThreadMessenger;

/**
 * The receiver of the schedules that have been scheduled to be performed at a later time.
 */

public class MTDAlarmReceiver extends BaseAlarmReceiver {

    private static final String TAG = MTDAlarmReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        FileLogger.logInfoMessages(TAG, "Received intent: " + intent);
        // A null intent gives a null action, and the constant-first equals calls below then return
        // false instead of throwing.
        final String action = intent != null ? intent.getAction() : null;
        if ("ACTION_UPLOAD_ALL_DATA".equals(action) || "ACTION_UPLOAD_HIGH_PRIORITY_DATA".equals(action)) {
            ThreadMessenger.post(action, SecurityEventMessageHandler.class.getSimpleName());
        }
    }
}
