/*
 * Combines a permission check with a mode check into one Availability value. The mode check runs
 * only on API 28 and up, so below API 28 the result can only be ALLOWED or PERMISSION_DISABLED.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class AvailabilityChecker {
    public static AvailabilityChecker.Availability checkAvailability(Context context) {
        AvailabilityChecker.Availability availability = AvailabilityChecker.Availability.ALLOWED;
        if (!DeviceUtils.isPermissionGranted(context)) {
            availability = AvailabilityChecker.Availability.PERMISSION_DISABLED;
        }

        if (Build.VERSION.SDK_INT >= 28 && !DeviceUtils.isModeEnabled(context)) {
            AvailabilityChecker.Availability modeResult = AvailabilityChecker.Availability.MODE_DISABLED;
            // When both checks fail, for example permission off and mode off on API 30, the result
            // is PERMISSION_AND_MODE_DISABLED rather than either single value.
            if (availability == AvailabilityChecker.Availability.PERMISSION_DISABLED) {
                modeResult = AvailabilityChecker.Availability.PERMISSION_AND_MODE_DISABLED;
            }

            return modeResult;
        } else {
            return availability;
        }
    }

    public static enum Availability {
        PERMISSION_AND_MODE_DISABLED,
        PERMISSION_DISABLED,
        MODE_DISABLED,
        ALLOWED;

        private Availability() {
        }
    }
}
