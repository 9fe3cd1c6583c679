/*
 * Turns location broadcasts into messages for the geo-fence action handler, which is addressed by
 * its simple class name through ThreadMessenger. handleReceive checks the intent action and logs
 * it. Each of four known actions maps to a message name. Only the geo-fence API action sends data
 * along: the incoming intent itself, wrapped in a Bundle. Any other non-empty action is logged and
 * then dropped.
 */
package com.zalrenex.maas360.android.locations.receiver;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;
import unnamed.GeoFenceActionHandler;
import unnamed.ThreadMessenger;

/**
 * Receives location provider changes and location / geo-fence alarms and forwards them
 * to the geo-fence action handler.
 */
public class MaaS360LocationReceiver extends BaseAlarmReceiver {

	private static final String LOG_TAG = MaaS360LocationReceiver.class.getSimpleName();
	
	@Override
	public void handleReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		
		// A null or empty action is logged as an error and nothing is posted.
		if (TextUtils.isEmpty(intent.getAction())) {
			FileLogger.logErrorMessages(LOG_TAG, "LOC: No action specified");
			return;
		}
		FileLogger.logInfoMessages(LOG_TAG, "LOC: Received intent " + intent.getAction());
		if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
			FileLogger.logInfoMessages(LOG_TAG, "LOC: Location provider changed");
			ThreadMessenger.post("ACTION_LOCATION_PROVIDER_CHANGED",
					GeoFenceActionHandler.class.getSimpleName());
		} else if ("ACTION_DEVICE_VIEW_LOCATION_ALARM".equals(action)) {
			ThreadMessenger.post("ACTION_DEVICE_VIEW_LOCATION_ALARM",
					GeoFenceActionHandler.class.getSimpleName());
		} else if ("MaaS360LocationReceiver_GEO_FENCE_ALARM_ACTION".equals(action)) {
			// The alarm is posted under a different message name from the incoming action.
			ThreadMessenger.post("ACTION_PROCESS_ALARM_RESPONSE",
					GeoFenceActionHandler.class.getSimpleName());
		} else if ("MaaS360LocationReceiver_GEO_FENCE_API_ACTION".equals(action)) {
			// Only this branch passes a payload: the whole incoming intent, stored under
			// KEY_GEO_TRANSITION_INTENT.
			Bundle info = new Bundle();
			info.putParcelable("KEY_GEO_TRANSITION_INTENT", intent);
			ThreadMessenger.postWithData("ACTION_PROCESS_GEO_FENCE_API_RESPONSE",
					GeoFenceActionHandler.class.getSimpleName(), info);
		}
	}

}
