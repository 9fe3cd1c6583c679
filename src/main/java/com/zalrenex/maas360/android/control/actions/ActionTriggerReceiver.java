/*
 * Reacts to two broadcast actions: one gets or starts the action execution handler thread, and the
 * other calls ActionExecutor2's static cancel. Any other action is only logged.
 */
package com.zalrenex.maas360.android.control.actions;

import android.content.Context;
import android.content.Intent;

import unnamed.ActionExecutor2;
import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;
import unnamed.ThreadMessenger;

/**
 * Starts the action execution thread or cancels the ongoing action execution,
 * depending on the received action.
 */
public class ActionTriggerReceiver extends BaseAlarmReceiver {

	private static final String LOG_TAG = ActionTriggerReceiver.class.getSimpleName();

	@Override
	public void handleReceive(final Context context, Intent intent) {
		FileLogger.logInfoMessages(LOG_TAG, "Received action ",intent.getAction());
		if ("com.zalrenex.maas360.android.action.INITIALIZE_ACTION_THREAD".equals(intent.getAction())) {
			// The handler named AEHT is constructed as an argument on every such intent, whether
			// or not a thread already exists under the key.
			ThreadMessenger.getOrStartThread("ActionExecutionHandlerThread",
					new ActionExecutionHandlerThread("AEHT"));
		} else if ("com.zalrenex.maas360.android.action.CANCEL_ONGOING_EXECUTION".equals(intent.getAction())) {
			ActionExecutor2.cancelExecution();
		}
	}
}
