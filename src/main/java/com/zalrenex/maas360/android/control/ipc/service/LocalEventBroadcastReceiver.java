/*
 * Logs each broadcast it receives and forwards the same intent through BroadcastRouter, tagging it
 * lEBH, with no filtering by action.
 */
package com.zalrenex.maas360.android.control.ipc.service;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseAlarmReceiver;
import unnamed.BroadcastRouter;
import unnamed.FileLogger;

public class LocalEventBroadcastReceiver extends BaseAlarmReceiver {

    private static final String tag = LocalEventBroadcastReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        String action = intent.getAction();
        FileLogger.logInfoMessages(tag, "Received " + action);
        BroadcastRouter.sendBroadcast(intent, "lEBH");
    }

}
