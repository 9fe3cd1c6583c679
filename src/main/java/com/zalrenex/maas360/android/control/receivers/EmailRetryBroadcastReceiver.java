/*
 * Handles the email-retry SCHEDULE broadcast by running EmailRetryScheduler2.scheduleRetry on a
 * new thread. Every other action, including a null one, is only logged.
 */
package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseAlarmReceiver;
import unnamed.EmailRetryScheduler2;
import unnamed.FileLogger;

public class EmailRetryBroadcastReceiver extends BaseAlarmReceiver {
    public static final String TAG = EmailRetryBroadcastReceiver.class.getSimpleName();

    public EmailRetryBroadcastReceiver() {
        super();
    }

    @Override
    public void handleReceive(final Context context, Intent intent) {
        // A null action is logged as "None" instead of passing null to the logger.
        FileLogger.logDebugMessages(TAG, "Received action:", intent.getAction() == null
                ? "None"
                : intent.getAction());
        if (intent.getAction() != null
                && "com.zalrenex.maas360.android.control.receivers.EmailRetryBroadcastReceiver.SCHEDULE"
                .equals(intent.getAction())) {
            // Scheduling runs on its own thread, so handleReceive returns before the retry is
            // scheduled. The thread keeps a reference to the context for its whole run.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Raises only this worker thread's priority; the receiving thread is
                    // unchanged.
                    Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                    new EmailRetryScheduler2().scheduleRetry(context);
                }
            }).start();
        }
    }

}
