package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseAlarmReceiver;
import unnamed.BroadcastRouter;
import unnamed.FileLogger;

/**
 * Handles application installed and other package updates from the OS.
 */
public class ActionPackageEventReceiver extends BaseAlarmReceiver {

    /**
     * TAG for logging
     */
    private static final String TAG = ActionPackageEventReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        FileLogger.logInfoMessages(TAG, "Received intent : ", intent.getAction());
        // No work is done here. The intent is forwarded unchanged under the "aPEH" route.
        BroadcastRouter.sendBroadcast(intent,"aPEH");
    }
}
