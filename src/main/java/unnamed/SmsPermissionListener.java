/*
 * Reacts to SMS permission events: a grant is only logged, while a denial is logged and, when
 * blockOnWarn is set, opens a blocking screen built from the serialized app model.
 */
package unnamed;

import android.content.Context;

public class SmsPermissionListener implements ActionHandler {

	private static final String TAG = SmsPermissionListener.class.getSimpleName();

	@Override
	public void handleEvent(Context context, SerializableState appModel) {
		FileLogger.logInfoMessages(TAG, "MTD: SMS permission granted");
	}

	@Override
	public void handleEventWithFlag(Context context, SerializableState appModel, boolean blockOnWarn) {

		FileLogger.logInfoMessages(TAG, "MTD: SMS permission denied");
		if (blockOnWarn) {
			try {
				// Any failure while serializing the model or starting the activity is logged and
				// not rethrown, so the caller never sees it.
				PermissionHelper.startBlockingActivity(context, SerializableState.serialize(appModel), true);
			} catch (Exception e) {
				FileLogger.logErrorWithDetails(TAG, e, "unable to parse permission model");
			}
		}

	}
}
