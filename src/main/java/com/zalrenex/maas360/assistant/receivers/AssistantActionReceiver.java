/*
 * Accepts only the two insight alarm actions and logs the action. It then runs the insights fetch
 * on a new thread named after the class, while goAsync keeps the broadcast open until the fetch
 * ends.
 */
package com.zalrenex.maas360.assistant.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.FileLogger;
import unnamed.InsightsManager;

/**
 * Receives the morning and evening insight alarms and fetches the assistant's insights from the
 * mail app, off the main thread.
 */
public class AssistantActionReceiver extends BroadcastReceiver {

    private static final String TAG = AssistantActionReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is treated like an unknown action and ignored.
        String action = intent != null ? intent.getAction() : null;
        if (!"FETCH_ASSISTANT_INSIGHTS_DATA_MORNING_INTENT".equals(action)
                && !"FETCH_ASSISTANT_INSIGHTS_DATA_EVENING_INTENT".equals(action)) {
            return;
        }
        FileLogger.logInfoMessages(TAG, "Insights alarm received: ", action);
        // goAsync has to be called inside onReceive. Finishing in the finally block releases the
        // broadcast even if the fetch throws.
        final PendingResult pendingResult = goAsync();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InsightsManager.fetchInsights(null);
                } finally {
                    pendingResult.finish();
                }
            }
        }, TAG).start();
    }
}
