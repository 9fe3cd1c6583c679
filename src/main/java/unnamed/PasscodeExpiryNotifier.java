/*
 * Warns the user, through notifications, that a device or work-profile passcode will soon expire.
 * Each check method converts the expiry time into whole days left and notifies only at 7, 3 and 1
 * days. It stores the last day count in the settings store, so a given day is announced once, and
 * it cancels the notification when expiry is unset or more than 7 days away. Device notifications
 * use tag "MDM" with id 16 and work-profile ones use id 42. Those same pairs are used when
 * cancelling, so each cancel removes the matching notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class PasscodeExpiryNotifier {

    private static final String TAG = "jy4";

    public static void cancelPasscodeNotification() {
        final NotificationManager notificationManager = (NotificationManager) AppContext
                .getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag and id must match the values passed to notifyType in
        // showPasscodeExpiryNotification, or the notification is not removed.
        NotificationHelper.cancelType(notificationManager, "MDM", 16);
    }

    public static void cancelWorkProfilePasscodeNotification() {
        final NotificationManager notificationManager = (NotificationManager) AppContext
                .getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.cancelType(notificationManager, "MDM", 42);
    }

    /**
     * The settings store is fetched outside the try block, so a failure there propagates to the
     * caller. Failures inside the block are only logged.
     */
    public static void checkPasscodeExpiration(final AppContext appContext,
        final String expiryAction, final long passwordExpiration,
        final long getPasswordExpirationTimeout) {
        final SettingsStore4 settingsStoreSvc = InstanceHolder.getInstance().getManager()
                .getSettingsStore();
        try {
            // A zero expiry time or zero timeout means no expiry applies, so any shown
            // notification is cleared and nothing is stored.
            if (passwordExpiration == 0 || getPasswordExpirationTimeout == 0) {
                cancelPasscodeNotification();
                return;
            }
            FileLogger.logInfoMessages(TAG, "passwordExpiration:" + passwordExpiration);
            FileLogger.logInfoMessages(TAG, "getPasswordExpirationTimeout:"
                    + getPasswordExpirationTimeout);
            FileLogger.logInfoMessages(TAG, "currentTime:" + System.currentTimeMillis());
            // Divides the milliseconds left by the 86,400,000 ms in a day and rounds up. Example:
            // 2.5 days left gives 3, and 0.2 days gives 1. A time 0.5 days in the past gives
            // ceil(-0.5), which casts to 0.
            final int passwordExpDaysLeft = (int) Math
                    .ceil((passwordExpiration - System.currentTimeMillis())
                            / 8.64E07);
            FileLogger.logInfoMessages(TAG, "password expiration days left : "
                    + passwordExpDaysLeft);

            // Counts from 0 to 7, and negative counts, get this branch. Only 7, 3 and 1 produce a
            // message, but every count in range is stored.
            if (passwordExpDaysLeft < 8) {
                String messageToBeNotified = "";
                int eventTobeNotified = -1;
                boolean shouldNotify = false;
                // The first call in range seeds the key with -1, so no stored count can equal a
                // real day count until one is written below.
                if (settingsStoreSvc.hasKey("DEVICE_PASSCODE_EXPIRATION_NOTIFICATION")) {
                    eventTobeNotified = settingsStoreSvc
                            .getInt("DEVICE_PASSCODE_EXPIRATION_NOTIFICATION");
                    FileLogger.logInfoMessages(TAG, "password expiration value stored : "
                            + eventTobeNotified);
                }
                else {
                    settingsStoreSvc.putInt("DEVICE_PASSCODE_EXPIRATION_NOTIFICATION", -1);
                }

                if (passwordExpDaysLeft == 7) {
                    messageToBeNotified = appContext.getString(
                        StringResourceIds.device_passcode_expiration_seven_days);
                    shouldNotify = true;
                }
                else if (passwordExpDaysLeft == 3) {
                    messageToBeNotified = appContext.getString(
                        StringResourceIds.device_passcode_expiration_three_days);
                    shouldNotify = true;
                }
                else if (passwordExpDaysLeft == 1) {
                    messageToBeNotified = appContext.getString(
                        StringResourceIds.device_passcode_expiration_one_days);
                    shouldNotify = true;
                }
                // send a notification if a different event has occurred
                if (shouldNotify && passwordExpDaysLeft != eventTobeNotified) {
                    showPasscodeExpiryNotification(messageToBeNotified, expiryAction);
                }
                // Stored on every call in range, whether or not a notification was shown, which is
                // what lets the next call detect a change of day.
                settingsStoreSvc.putValue("DEVICE_PASSCODE_EXPIRATION_NOTIFICATION",
                    Integer.toString(passwordExpDaysLeft));
            }
            else {
                // More than 7 days left removes the notification, but the stored count is left as
                // it was.
                cancelPasscodeNotification();
            }

        } catch (final Exception e) {
            FileLogger.logWarning(TAG, e);
        }

    }

    public static void checkWorkProfilePasscodeExpiration(final AppContext appContext,
        final long passwordExpiration, final long getPasswordExpirationTimeout) {
        final SettingsStore4 settingsStoreSvc = InstanceHolder.getInstance().getManager()
                .getSettingsStore();

        try {
            // Same flow as checkPasscodeExpiration, but with the work-profile key, the
            // work-profile strings and notification id 42.
            if (passwordExpiration == 0 || getPasswordExpirationTimeout == 0) {
                cancelWorkProfilePasscodeNotification();
                return;
            }
            FileLogger.logInfoMessages(TAG, "Work Profile passwordExpiration:" + passwordExpiration);
            FileLogger.logInfoMessages(TAG, "Work Profile getPasswordExpirationTimeout:"
                    + getPasswordExpirationTimeout);
            FileLogger.logInfoMessages(TAG, "Work Profile currentTime:" + System.currentTimeMillis());
            // Same rounding-up day count as the device check. Example: 6.1 days left gives 7,
            // which triggers the seven-day message.
            final int passwordExpDaysLeft = (int) Math
                    .ceil((passwordExpiration - System.currentTimeMillis())
                            / 8.64E07);
            FileLogger.logInfoMessages(TAG, "Work Profile password expiration days left : "
                    + passwordExpDaysLeft);

            if (passwordExpDaysLeft < 8) {
                String messageToBeNotified = "";
                int eventTobeNotified = -1;
                boolean shouldNotify = false;

                if (settingsStoreSvc.hasKey("WORK_PROFILE_PASSCODE_EXPIRATION_NOTIFICATION")) {
                    eventTobeNotified = settingsStoreSvc
                            .getInt("WORK_PROFILE_PASSCODE_EXPIRATION_NOTIFICATION");
                    FileLogger.logInfoMessages(TAG,
                        "Work Profile password expiration value stored : " + eventTobeNotified);
                }
                else {
                    settingsStoreSvc.putInt("WORK_PROFILE_PASSCODE_EXPIRATION_NOTIFICATION", -1);
                }

                if (passwordExpDaysLeft == 7) {
                    messageToBeNotified = appContext
                            .getString(StringResourceIds.work_profile_passcode_expiration_seven_days);
                    shouldNotify = true;
                }
                else if (passwordExpDaysLeft == 3) {
                    messageToBeNotified = appContext
                            .getString(StringResourceIds.work_profile_passcode_expiration_three_days);
                    shouldNotify = true;
                }
                else if (passwordExpDaysLeft == 1) {
                    messageToBeNotified = appContext
                            .getString(StringResourceIds.work_profile_passcode_expiration_one_days);
                    shouldNotify = true;
                }
                // send a notification if a different event has occurred
                if (shouldNotify && passwordExpDaysLeft != eventTobeNotified) {
                    showWorkProfilePasscodeNotification(appContext, messageToBeNotified);
                }
                settingsStoreSvc.putValue("WORK_PROFILE_PASSCODE_EXPIRATION_NOTIFICATION",
                    Integer.toString(passwordExpDaysLeft));
            }
            else {
                cancelWorkProfilePasscodeNotification();
            }

        } catch (final Exception e) {
            FileLogger.logWarning(TAG, e);
        }

    }

    protected static void showPasscodeExpiryNotification(final String message,
        final String expiryAction) {
        PendingIntent expiryPendingIntent = null;

        // Below S, a PendingIntent for a service is built; the intent names an explicit component
        // and action and carries expiryAction as an extra. From S on, expiryAction itself becomes
        // the action of an activity intent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            final Intent passwordExpiredBroadcastIntent = new Intent();
            passwordExpiredBroadcastIntent
                    .setClassName(AppContext.getContext().getPackageName(),
                        "com.zalrenex.maas360.android.control.services.intenthandler.NotificationIntentHandler");
            passwordExpiredBroadcastIntent
                    .setAction("com.zalrenex.maas360.android.control.services.ACTION_PASSCODE_EXPIRY_INTENT");
            passwordExpiredBroadcastIntent.putExtra(
                    "com.zalrenex.maas360.android.control.services.PASSCODE_EXPIRATION_EXTRA_ACTION",
                    expiryAction);

            // Request code 16 with FLAG_UPDATE_CURRENT replaces the extras of an existing matching
            // PendingIntent, so the latest expiryAction is delivered.
            expiryPendingIntent = PendingIntentHelper.getService(AppContext.getContext(),
                16, passwordExpiredBroadcastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent intent = new Intent(expiryAction);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_IMMUTABLE is set only on this branch. The NEW_TASK and CLEAR_TASK flags start
            // the activity in a fresh task.
            expiryPendingIntent = PendingIntentHelper.getActivity(AppContext.getContext(),
                16, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        final NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(
            AppContext.getContext(), "M360IMP");
        Bitmap largeMediumAppIcon = ControlUtils.loadBrandedIcon(AppContext.getContext(),
            ResourceIds.maas_notify, "brandedAndroidAppIcon");

        // The same PendingIntent serves as the tap action and the change-passcode button.
        // Auto-cancel removes the notification when it is tapped.
        final Notification notification = new NotificationCompat.BigTextStyle(
                nBuilder.setContentTitle(ControlUtils.getAppName())
                        .setContentIntent(expiryPendingIntent)
                        .setSmallIcon(ResourceIds.maas_notify_small).setLargeIcon(largeMediumAppIcon)
                        .setPriority(Notification.PRIORITY_HIGH).setContentText(message)
                        .setAutoCancel(true)
                        .addAction(ResourceIds.apply,
                            AppContext.getContext().getString(StringResourceIds.notification_action_change_passcode),
                            expiryPendingIntent)).bigText(message).build();

        if (notification != null) {
            // Sound is added on top of the builder's defaults.
            notification.defaults |= Notification.DEFAULT_SOUND;
        }

        final NotificationManager notificationManager = (NotificationManager) AppContext
                .getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting with the same tag and id replaces any earlier expiry notification instead of
        // stacking a new one.
        NotificationHelper.notifyType(notificationManager, "MDM", 16, notification);

    }

    private static void showWorkProfilePasscodeNotification(final AppContext appContext,
        final String message) {
        // Tapping opens the system screen for setting a new password.
        final Intent changeProfilePasscodeIntent = new Intent(
                DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
        changeProfilePasscodeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        changeProfilePasscodeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 42 matches the notification id used for the work profile.
        PendingIntent changeProfilePasscodeIntentPending = PendingIntentHelper.getActivity(
            appContext, 42,
            changeProfilePasscodeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        final NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(
                appContext, "M360IMP");
        Bitmap largeMediumAppIcon = ControlUtils.loadBrandedIcon(appContext,
            ResourceIds.maas_notify, "brandedAndroidAppIcon");

        final Notification notification = new NotificationCompat.BigTextStyle(
                nBuilder.setContentTitle(ControlUtils.getAppName())
                        .setContentIntent(changeProfilePasscodeIntentPending)
                        .setSmallIcon(ResourceIds.maas_notify_small).setLargeIcon(largeMediumAppIcon)
                        .setPriority(Notification.PRIORITY_HIGH).setContentText(message)
                        .setAutoCancel(true)
                        .addAction(ResourceIds.apply,
                            appContext.getString(StringResourceIds.notification_action_change_profile_passcode),
                            changeProfilePasscodeIntentPending)).bigText(message).build();

        if (notification != null) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        final NotificationManager notificationManager = (NotificationManager) appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Uses tag "MDM" and id 42, the pair cleared by cancelWorkProfilePasscodeNotification.
        NotificationHelper.notifyType(notificationManager, "MDM", 42, notification);

    }
}
