/*
 * Reacts to the exact-alarm permission broadcast by logging it. It then calls
 * ExactAlarmManager.onAppResumed, but only when the device monitor says exact alarms should be
 * rescheduled.
 */
package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.BaseAlarmReceiver;
import unnamed.ExactAlarmManager;
import unnamed.FileLogger;

public class ExactAlarmPermissionReceiver extends BaseAlarmReceiver {
    private static final String TAG = ExactAlarmPermissionReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        FileLogger.logInfoMessages(TAG, "Exact Alarm enabled. Received : action", intent.getAction());
        // When shouldRescheduleExactAlarms returns false, the broadcast has no effect beyond the
        // log line.
        if (ControlApplication.getInstance().getDeviceMonitor().shouldRescheduleExactAlarms()) {
            ExactAlarmManager.getInstance().onAppResumed();
        }
    }
}
