/*
 * Handles the Knox license status broadcast and turns its error code into a result bundle sent
 * through EnrollmentBroadcasts to the ELM status screen. Success, an invalid key, a cancelled
 * agreement, a network failure and any other code each set a status text and usually show a toast.
 * Cancelled and network cases only report a final result once a stored counter reaches 3, and
 * below that they keep the retry action. After any handled license broadcast the receiver
 * unregisters itself from the application context.
 */
package com.zalrenex.maas360.android.control.services.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import unnamed.ElmStatusActivity;
import unnamed.ResourceIds;
import unnamed.PreferenceHelper;
import unnamed.ElmUtils;
import unnamed.AppLogger;

public class ELMBroadCastReceiver extends BroadcastReceiver {

	private static final String TAG = ELMBroadCastReceiver.class.getSimpleName();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ControlApplication application = ControlApplication.getInstance();

		String action = intent.getAction();
		AppLogger.info(TAG, "Received Intent : ", action);

		// Any other action, or an unsupported device, is ignored without unregistering the
		// receiver.
		if (isSupportedDevice() && "com.samsung.android.knox.intent.action.LICENSE_STATUS".equals(action)) {
			int errorCode = intent.getIntExtra(
					"com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", -1);
			AppLogger.info(TAG, "Enterprise license error code : " + errorCode);
			Bundle responseBundle = new Bundle();
			// Every branch that reaches a final outcome changes this to ELM_ACTIVATION_RESULT,
			// while retry cases leave it as ACTIVATE_ELM.
			String actionString = "ACTIVATE_ELM";
			responseBundle.putBoolean("elmNetworkFailure", false);
			switch (errorCode) {
			case 0:
				responseBundle.putBoolean("ELM_ACTIVATION_STATUS", true);
				responseBundle
						.putString("ELM_ACTIVATION_STATUS_TEXT", application
								.getString(ResourceIds.string.elm_activated));
				Toast.makeText(context, ResourceIds.string.elm_activated,
						Toast.LENGTH_SHORT).show();
				AppLogger.info(TAG, "ELM Activated");
				actionString = "ELM_ACTIVATION_RESULT";
				break;

			// invalid license key
			case 201:
			case 203:
				responseBundle
						.putString(
								"ELM_ACTIVATION_STATUS_TEXT",
								application
										.getString(ResourceIds.string.elm_activation_failure_invalid_license_key));
				Toast.makeText(context,
						ResourceIds.string.elm_activation_failure_invalid_license_key,
						Toast.LENGTH_SHORT).show();
				AppLogger
						.error(TAG,
								"ELM Activation failed due to Invalid License Key");
				actionString = "ELM_ACTIVATION_RESULT";
				break;

			// license agreement cancelled
			case 601:
				// The count is only read here. For example, with a stored count of 2 the bundle
				// gets no status text and the action stays ACTIVATE_ELM, while a count of 3
				// reports the cancellation as a result.
				int count = PreferenceHelper.getInt("elmAgreementCount");
				if (count < 3) {
					AppLogger.info(TAG, "ELM Cancelled : " + count);
				} else {
					responseBundle.putString("ELM_ACTIVATION_STATUS_TEXT",
							application.getString(ResourceIds.string.elm_cancelled));
					Toast.makeText(context, ResourceIds.string.elm_cancelled, Toast.LENGTH_SHORT).show();
					AppLogger.error(TAG, "ELM Rejected. Unenrolling device");
					actionString = "ELM_ACTIVATION_RESULT";
				}
				break;

			// network failure
			case 501:
			case 502:
				responseBundle
						.putString(
								"ELM_ACTIVATION_STATUS_TEXT",
								application
										.getString(ResourceIds.string.elm_activation_failure_network_error));
				int networkCount = PreferenceHelper.getInt("elmNetworkCount");
				// Below 3, for example a stored count of 1, the bundle is marked as a network
				// failure and keeps ACTIVATE_ELM. At 3 or more the failure is final and a toast is
				// shown.
				if (networkCount < 3) {
					responseBundle.putBoolean("elmNetworkFailure", true);
					AppLogger
							.warning(TAG,
									"ELM Activation failed due to Network Disconnected. Retrying... ");
				} else {
					AppLogger
							.error(TAG,
									"ELM Activation failed due to Network Disconnected. No further retries ");
					Toast.makeText(context,
							ResourceIds.string.elm_activation_failure_network_error,
							Toast.LENGTH_SHORT).show();
					actionString = "ELM_ACTIVATION_RESULT";
				}
				break;
			default :
				responseBundle.putString("ELM_ACTIVATION_STATUS_TEXT",
						application.getString(ResourceIds.string.elm_activation_failure));
				Toast.makeText(context, ResourceIds.string.elm_activation_failure,
						Toast.LENGTH_SHORT).show();
				AppLogger.error(TAG,
						"ELM license validation failed : " + errorCode);
				actionString = "ELM_ACTIVATION_RESULT";
			}
			// The bundle is addressed to the ELM status activity by its simple class name.
			EnrollmentBroadcasts.send(actionString, ElmStatusActivity.class.getSimpleName(), responseBundle);
			try {
				// Unregistering happens whatever the outcome, so a retry needs the receiver to be
				// registered again. The catch logs the IllegalArgumentException that
				// unregisterReceiver throws when the receiver is not registered with this context.
				application.unregisterReceiver(this);
			} catch (Exception e) {
				AppLogger.exception(TAG, e,
						"Exception while unregistering ELM receiver");
			}
		}
	}

	private boolean isSupportedDevice() {
		String deviceType =
				ControlApplication.getInstance().getDeviceInfo()
						.getDeviceType();
		// Every device type passes except "15", which passes only when ElmUtils reports ELM as
		// enabled.
		return (!"15".equals(deviceType)
				|| ElmUtils.isElmEnabled());
	}
}
