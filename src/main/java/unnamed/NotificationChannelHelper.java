/*
 * Creates the app's three notification channels, taking into account the POST_NOTIFICATIONS
 * permission that Android 13 requires. createChannelsIfPermitted creates them unconditionally on
 * older releases, and on Android 13 or later only when the permission is granted.
 * createChannelsForAndroid13 covers only that second case and does nothing below Android 13. The
 * remaining methods answer permission and enrollment questions for callers.
 */
package unnamed;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.zalrenex.maas360.android.control.ControlApplication;

public class NotificationChannelHelper {
    private static final String LOG_TAG = "gp4";

    public static void createChannelsIfPermitted() {
        // The first else belongs to the inner permission check and the second to the version
        // check, so older releases go straight to createChannels.
        if (DeviceUtils.isAndroid13OrLater())
            if (hasNotificationPermission()) createChannels();
            else
                FileLogger.logInfoMessages(LOG_TAG, "Android 13 notification permission not granted");
        else createChannels();
    }

    public static void createChannelsForAndroid13() {
        if (DeviceUtils.isAndroid13OrLater())
            if(hasNotificationPermission()) createChannels();
            else
                FileLogger.logInfoMessages(LOG_TAG, "checkAndCreateNotificationChannelForAndroidDeviceT Android 13 notification permission not granted");
    }

    /**
     * Notification channels exist only from API 26 (O), so on older releases this does nothing. It
     * registers three channel IDs with default, low and high importance respectively, each with a
     * localized name.
     */
    private static void createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final ControlApplication context = ControlApplication.getInstance();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationHelper.createChannel(notificationManager, "M360IMP", context.getString(StringResourceIds.notif_chnl_important),
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationHelper.createChannel(notificationManager, "M360INFO", context.getString(StringResourceIds.notif_chnl_info),
                    NotificationManager.IMPORTANCE_LOW);
            NotificationHelper.createChannel(notificationManager, "M360CRIT", context.getString(StringResourceIds.notif_chnl_critical),
                    NotificationManager.IMPORTANCE_HIGH);
        }
    }

    public static boolean hasNotificationPermission() {
        ControlApplication cApp = ControlApplication.getInstance();
        return PermissionHelper.checkPermissionGranted(cApp, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * True only on Android 13 or later without the permission, so older releases are never asked.
     */
    public static boolean needsNotificationPermission() {
        return DeviceUtils.isAndroid13OrLater() && !hasNotificationPermission();
    }

    /**
     * Returns true only when the device is not locked and has no managed device type; either
     * condition alone gives false.
     */
    public static boolean isNotEnrolledWithAdmin() {
        if(!ControlUtils.isDeviceLocked() && !ControlUtils.hasManagedDeviceType()) {
            FileLogger.logDebugMessages(LOG_TAG, "Device is enrolled with SPS/Device Admin");
            return true;
        }
        return false;
    }
}
