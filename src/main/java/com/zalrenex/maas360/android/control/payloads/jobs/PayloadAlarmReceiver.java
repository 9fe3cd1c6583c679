/*
 * Turns payload alarm broadcasts into messages for the payload handler thread. Eight known intent
 * actions are posted, under their own action string, to the handler addressed by its simple class
 * name. Any other action is only logged.
 */
package com.zalrenex.maas360.android.control.payloads.jobs;

import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.control.payloads.PayloadHandlerThread;

import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;
import unnamed.ThreadMessenger;

public class PayloadAlarmReceiver extends BaseAlarmReceiver {
    private static final String TAG = PayloadAlarmReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {

        String eventMsg = intent.getAction();

        FileLogger.logInfoMessages(PayloadAlarmReceiver.TAG, "Payload Alarm Received action " + eventMsg);

        // The intent action doubles as the event name, so the handler gets the same string that
        // fired the alarm; PayloadJob posts two of these same names.
        switch (eventMsg) {
            case "PayloadConstants.ACTION_HOURLY_JOB":
            case "PayloadConstants.ACTION_PAYLOAD_UPLOAD_RETRY":
            case "PayloadConstants.ACTION_FOUR_WEEK_REFRESH":
            case "PayloadConstants.ACTION_PAYLOAD_ON_USER_CHANGE":
            case "PayloadConstants.ACTION_DAILY_JOB":
            case "PayloadConstants.TEM_UPLOAD_TIMER_ACTION":
            case "CHECK_AND_UPLOAD_LOCATION_ACTION":
            case "PayloadConstants.PAYLOAD_TIMER_ACTION":
                ThreadMessenger.post(eventMsg, PayloadHandlerThread.class.getSimpleName());
                break;
            default:
                FileLogger.logErrorMessages(TAG, "invalid action");
        }


    }
}
