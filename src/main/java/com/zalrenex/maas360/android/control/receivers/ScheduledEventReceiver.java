package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;
import unnamed.ScheduledJobs;

/**
 * Handles alarm events that are set by the application to do periodic jobs.
 */
public class ScheduledEventReceiver extends BaseAlarmReceiver {

    /**
     * For logging
     */
    private static final String TAG = ScheduledEventReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        FileLogger.logInfoMessages(TAG, "Received intent " + intent.getAction());

        // This receiver filters nothing. All routing by action happens in ScheduledJobs.
        ScheduledJobs.dispatchIntent(intent);
    }
}
