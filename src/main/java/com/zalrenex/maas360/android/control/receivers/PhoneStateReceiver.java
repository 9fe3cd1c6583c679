package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;

import unnamed.FileLogger;

/**
 * Handles the phone state change. There are no actions implemented.
 */
public class PhoneStateReceiver extends BaseActionReceiver {

    /**
     * TAG for logging
     */
    private static final String TAG = PhoneStateReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        // Only logs the action; no phone state is acted on.
        FileLogger.logInfoMessages(TAG, "Received : Nothing will happen ", intent.getAction());

    }
}
