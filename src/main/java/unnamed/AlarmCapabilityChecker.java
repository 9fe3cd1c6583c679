/*
 * A permission check for exact alarms: supported only where DeviceUtils2 reports Android 14 or
 * later, and granted when AlarmScheduler3 finds exact scheduling allowed on the system alarm
 * service.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.Context;

public class AlarmCapabilityChecker extends BasePermissionRequest {
    public AlarmCapabilityChecker(Context context) {
        super(context);
    }

    @Override
    public SerializableState getRationale() {
        return PermissionRationales.getExactAlarmRationale(this.context);
    }

    @Override
    public boolean isSupported() {
        return DeviceUtils2.isAndroid14OrLater();
    }

    @Override
    public boolean isGranted() {
        return AlarmScheduler3.canScheduleExact((AlarmManager) this.context.getSystemService("alarm"));
    }
}
