/*
 * Routes local broadcasts. The refresh-data and email-account-deleted actions each start a
 * ThreadMessenger message, with a new TransientMessageHandler and the intent's extras, under the
 * action string as the message name. Every other action is passed to dispatchIntent.
 */
package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;

import unnamed.FileLogger;
import unnamed.ThreadMessenger;
import unnamed.TransientMessageHandler;

/**
 * Handles local events.
 */
public class LocalEventReceiver extends BaseActionReceiver {

    /**
     * TAG for logging
     */
    private static final String TAG = LocalEventReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {

        FileLogger.logInfoMessages(TAG, "Received Intent : ", intent.getAction());

        // Comparing against the literal keeps a null action safe; it falls through to
        // dispatchIntent.
        if ("com.zalrenex.maas360.REFRESH_DATA_INTENT".equals(intent.getAction())) {
            ThreadMessenger.sendAndStart("com.zalrenex.maas360.REFRESH_DATA_INTENT", new TransientMessageHandler("REFRESH_ACTION"), intent.getExtras());
        } else if ("com.zalrenex.maas360.EMAIL_ACCOUNT_DELETED".equals(intent.getAction())) {
            ThreadMessenger.sendAndStart("com.zalrenex.maas360.EMAIL_ACCOUNT_DELETED", new TransientMessageHandler("EMAIL_DELETED"), intent.getExtras());
        } else {
            dispatchIntent(intent);
        }
    }
}
