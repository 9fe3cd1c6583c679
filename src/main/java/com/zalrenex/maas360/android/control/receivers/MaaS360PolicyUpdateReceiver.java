/*
 * Forwards each broadcast to a fresh PolicyUpdater's onReceive, but only on API level 34 or
 * higher, and logs any exception it throws. On lower levels the intent is logged as unexpected and
 * dropped.
 */
package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;
import unnamed.PolicyUpdater;

/**
 * Handles Policy update requests for android 34+
 */
public class MaaS360PolicyUpdateReceiver extends BaseAlarmReceiver{
    /**
     * For logging
     */
    private static final String TAG = MaaS360PolicyUpdateReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        if(Build.VERSION.SDK_INT >= 34) {
            try {
                // A new PolicyUpdater is created per broadcast, so this class carries no state
                // between deliveries.
                new PolicyUpdater().onReceive(context, intent);
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }
        }else {
            FileLogger.logWarningMessages(TAG, "Incorrect broadcast received for MaaS360PolicyUpdateReceiver: " + intent);
        }
    }
}
