/*
 * Sends account info to AccountInfoProcessor, either directly or, when the feature flag is off or
 * the app is unlicensed, from a BroadcastSender callback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

public class DeviceActionHelper {

	static void forward(final AccountInfo accountInfo) {
		process(accountInfo);
	}

	private static void process(AccountInfo accountInfo) {
		AccountInfoProcessor.getInstance().process(accountInfo);
	}

	public static void submit(final AccountInfo accountInfo) {
		// The direct path needs both conditions; if either fails, processing waits for the
		// callback.
		if (!FeatureFlags.isEnabled() || !ControlApplication.getInstance().isLicensed()) {
			BroadcastSender.getInstance().send(new Intent(), new ContextCallback() {
				@Override
				public void onContext(Context context) {
					forward(accountInfo);
				}
			});
		} else {
			process(accountInfo);
		}
	}
}
