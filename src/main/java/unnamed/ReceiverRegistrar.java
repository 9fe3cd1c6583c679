/*
 * Registers a broadcast receiver with a filter through the given DeviceAdminService. It returns
 * what registerReceiver gives back: a matching sticky Intent, or null.
 */
package unnamed;

import android.app.admin.DeviceAdminService;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverRegistrar {

	public static Intent registerReceiver(DeviceAdminService deviceAdminService, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
		return deviceAdminService.registerReceiver(broadcastReceiver, intentFilter);
	}

}
