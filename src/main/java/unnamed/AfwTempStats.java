package unnamed;

import android.os.Build;

/**
 * Hourly logging of the device temperatures. The hardware properties it reads are open to the
 * device owner only, from Android 7.0 on.
 */
public final class AfwTempStats {

    private AfwTempStats() {
    }

    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && DeviceOwnerUtils.isDeviceOwner();
    }
}
