/*
 * Activity-bound client that checks location settings by sending a request through the base
 * client's execute and returning its pending task.
 */
package unnamed;

import android.app.Activity;

public final class DeviceInfoClient extends ApiClient3 implements LocationSettingsChecker {

	public DeviceInfoClient(Activity activity) {
		super(activity, LocationApi.SETTINGS_API, ApiClient.SaveDialogInfo.DEFAULT_INSTANCE, ApiClient3.Config.DEFAULT);
	}

	@Override
	public final Task2<ValueHolder8> checkLocationSettings(SettingsRequest
			locationSettingsRequest) {
		// Each check wraps the request in a LocationSettingsRequestCall and tags it with id 2426
		// before execution.
		return (execute(ExecutableRequest.builder().setCall(
				new LocationSettingsRequestCall(locationSettingsRequest)).setId(
						2426).build()));
	}
}
