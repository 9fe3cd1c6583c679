/*
 * Runs a container session validation when the validation-check alarm broadcast arrives. For that
 * one action it passes the action to the exact-alarm manager, logs, and calls validateSession with
 * false. Any other action is ignored.
 */
package com.zalrenex.maas360.android.control.lib.container;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseAlarmReceiver;
import unnamed.ContainerAuthManager;
import unnamed.ExactAlarmManager;
import unnamed.FileLogger;

public class ValidationCheckReceiver  extends BaseAlarmReceiver {

    private static final String TAG = ValidationCheckReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {

        // Calling equals on the constant keeps a null action from throwing.
        if ("com.zalrenex.maas360.android.control.lib.container.ACTION_CONTAINER_VALIDATION_CHECK"
                .equals(intent.getAction())) {

            ExactAlarmManager.getInstance().handleAlarmIntent(null, intent.getAction());
            FileLogger.logDebugMessages(TAG, "Checking for container validation");
            ContainerAuthManager.validateSession(false);
        }
    }

}
