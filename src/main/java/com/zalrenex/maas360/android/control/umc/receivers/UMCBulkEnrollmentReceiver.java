/*
 * Listens for a launch-app broadcast and, only when the action matches, forwards the intent's
 * extras as one message to the app message handler so the bulk-enrollment parameters are saved;
 * other actions are only logged.
 */
package com.zalrenex.maas360.android.control.umc.receivers;

import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.control.receivers.BaseActionReceiver;

import unnamed.AppMessageHandler;
import unnamed.FileLogger;
import unnamed.ThreadMessenger;

/**
 * Receiver for capturing parameters
 * during bulk enrollment.
 *
 */
public class UMCBulkEnrollmentReceiver extends BaseActionReceiver {
    
    private static final String TAG = UMCBulkEnrollmentReceiver.class.getSimpleName();
    
	@Override
	public void onActionReceived (Context context, Intent intent) {
        FileLogger.logInfoMessages(TAG, "Received action : ", intent.getAction());

		String action = intent.getAction();
		if ("com.sec.enterprise.knox.intent.action.LAUNCH_APP".equals(action)) {
            // The receiver is addressed by its simple class name, and the extras Bundle is passed
            // whole; it is null when the sender attached no extras.
            ThreadMessenger.postWithData("umc.bulkEnrollment.saveData",AppMessageHandler.class.getSimpleName(),intent.getExtras());
		}
	}	
}
