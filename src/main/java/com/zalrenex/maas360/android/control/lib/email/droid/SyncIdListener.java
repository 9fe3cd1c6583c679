/*
 * Handles the sync-ID broadcast that answers the manager's ACTIVE_SYNC_ID request. It clears the
 * in-flight operation and starts the next queued one. It then posts the received ID as the
 * correlation id of an ACTIVE_SYNC_ID completion. Other actions are ignored.
 */
package com.zalrenex.maas360.android.control.lib.email.droid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ActionMessageHandler;
import unnamed.BaseAlarmReceiver;
import unnamed.ConfigOperation;
import unnamed.FileLogger;
import unnamed.ThreadMessenger;

public class SyncIdListener extends BaseAlarmReceiver {
    public static final String TAG = SyncIdListener.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        if ("android.active.intent.action.SYNC_ID".equals(intent.getAction())) {
            EdmEmailManager emailManager = EdmEmailManager.getInstance();
            // Cleared without checking which operation is in flight, and before the bundle is
            // checked, so a broadcast without a bundle still frees the queue.
            emailManager.currentOperation = null;
            emailManager.processNext();
            Bundle extra = intent.getBundleExtra("bundle");
            if (extra != null) {
                String activeSyncID = extra.getString("activeSyncID");
                Bundle actionCompleteData = new Bundle();
                actionCompleteData.putString("Command", ConfigOperation.CommandName.ACTIVE_SYNC_ID.toString());
                actionCompleteData.putString("CorrelationId", activeSyncID);
                ThreadMessenger.postWithData("ACTION_MDM_FEATURE_COMMAND_COMPLETE",
                        ActionMessageHandler.class.getSimpleName(), actionCompleteData);
            } else {
                FileLogger.logErrorMessages(TAG, "No bundle received in intent");
            }
        }
    }
}
