/*
 * Drives automatic sign-out of a shared device after an idle time set by policy. onIntentReceived
 * sends a boot to restoring the persisted schedule, a policy value below 1 minute to cancelling
 * the timeout, and app launch or passcode unlock events to handleIdleTimeout. That method compares
 * the policy minutes with the minutes in the intent. When time is left it reschedules the
 * remainder; otherwise it may sign the user out and post a notification. onNewPolicyAvailable and
 * onInitialize keep the persisted schedule, read as JSON from settings, in line with policy.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

public class SharedDeviceIdleHandler {
    private static final String TAG = "fc6";

    /**
     * Builds the signed-out notification with big text, high priority, the branded large icon and
     * a content intent wrapping an empty Intent. Flags added after build make it cancel itself
     * when tapped and play the default sound.
     */
    private static Notification buildSignedOutNotification(ControlApplication controlApplication) {
        Bitmap brandedNotificationAppIcon = ControlUtils.loadBrandedIcon(controlApplication, DrawableResourceIds.maas_notify, "brandedAndroidAppIcon");
        Notification notification = (new NotificationCompat.BigTextStyle(
                (new NotificationCompat.Builder(controlApplication, "M360IMP"))
                        .setContentTitle(controlApplication.getString(StringResourceIds2.user_signed_out_notification_title))
                        .setContentText(controlApplication.getString(StringResourceIds2.user_signed_out_notification_message))
                        .setSmallIcon(DrawableResourceIds.maas_notify_small)
                        .setLargeIcon(brandedNotificationAppIcon)
                        .setTicker(controlApplication.getString(StringResourceIds2.user_signed_out_notification_message))
                        .setContentIntent(PendingIntentHelper.getActivity(controlApplication, 0, new Intent(),
                                 PendingIntent.FLAG_IMMUTABLE))
                        .setPriority(1))
                .bigText(controlApplication.getString(StringResourceIds2.user_signed_out_notification_message)))
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        return notification;
    }

    private static IdleTimeoutScheduler.IdleTimeoutSchedule getIdleTimeoutSchedule() {
        SettingsStore7 sharedPreferences = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        // Returns whatever fromJson makes of the stored string; callers treat null as meaning no
        // persisted schedule.
        return IdleTimeoutScheduler.IdleTimeoutSchedule.fromJson(sharedPreferences.getValue("SD.Idle.Timeout.Schedule"));
    }

    /**
     * Expects the bundle to hold startingTime and numberOfMinutesExpired as decimal strings;
     * Long.parseLong throws NumberFormatException if either is missing or not a number.
     */
    private static void handleIdleTimeout(String action, Bundle bundle, int x1MinutesMentionedinpolicy) {
        boolean policyMinutesExceeded = false;
        int x2Minutesexpired = 0;


        ControlApplication controlApplication = ControlApplication.getInstance();
        InsightsContract x2insightsmanager = AppComponent.getInstance().getInsightsContract();
        String x1Startingtimefromintent = bundle.getString("startingTime");
        String x1Minutesexpired = bundle.getString("numberOfMinutesExpired");
        long l1Startingtime = Long.parseLong(x1Startingtimefromintent);
        long l1Minutesexpired = Long.parseLong(x1Minutesexpired);
        String[] strings = new String[2];
        String SHARED_DEVICE_LOG_TAG = TAG;
        strings[0] = "MinutesMentionedInPolicy " + x1MinutesMentionedinpolicy;
        strings[1] = " MinutesReceivedInIntent " + l1Minutesexpired;
        FileLogger.logInfoMessages(SHARED_DEVICE_LOG_TAG, strings);
        // Example: policy 10 with intent 15 sets policyMinutesExceeded. Policy 15 with intent 10
        // schedules the remaining 5 minutes and returns. Equal values fall through to the time
        // check alone.
        if (x1MinutesMentionedinpolicy < l1Minutesexpired) {
            policyMinutesExceeded = true;
        } else if (x1MinutesMentionedinpolicy > l1Minutesexpired) {
            // Less time has passed than the policy asks for: schedule the remaining minutes
            FileLogger.logInfoMessages(SHARED_DEVICE_LOG_TAG, "Rescheduling Idle Timeout");
            x2Minutesexpired = x1MinutesMentionedinpolicy - (int) l1Minutesexpired;
            // Any action other than these two reschedules nothing but still returns below.
            if (action.equals("SD_TO_APP_LAUNCHED")) {
                x2insightsmanager.getStore().rescheduleForAppLaunch(controlApplication, x2Minutesexpired, l1Minutesexpired);
            } else if (action.equals("SD_TO_PASSCODE_UNLOCKED")) {
                x2insightsmanager.getStore().rescheduleForPasscodeUnlock(controlApplication, x2Minutesexpired, l1Minutesexpired);

            }
            return;
        }

        // Expected end time in milliseconds, e.g. 10 minutes gives start + 600000.
        long l2Startingtime = l1Startingtime + l1Minutesexpired * 60000L;
        boolean isOffScheduleTimeOut = isScheduleExpired(l2Startingtime);

        FileLogger.logInfoMessages(SHARED_DEVICE_LOG_TAG, "Shared Device Idle Timeout expired");
        if (isOffScheduleTimeOut || policyMinutesExceeded) {
            boolean isSwitchUserPending = SharedDeviceUtils.isSwitchUserPending();
            // No sign-out happens on an unassigned device or while a user switch is pending.
            if (!ControlUtils.isSharedDeviceUnassigned() && !isSwitchUserPending) {
                FileLogger.logInfoMessages(SHARED_DEVICE_LOG_TAG, "Automatic Sign out of User");
                FileLogger.logXEntry(SHARED_DEVICE_LOG_TAG, "Automatic Sign out of User");
                // Cleanup is flagged only when valid app ids exist and no uninstall is pending.
                if (SharedDeviceUtils.getValidAppIds().size() > 0) {
                    if (!SharedDeviceUtils.isUninstallPending()) {
                        CredentialStore.getInstance().setCleanupPending(true);

                    }
                }
                SharedDeviceActions.sendAutoSignOut();
                // The notification is posted under tag MDM with id 42, so a later post with the
                // same pair replaces it.
                NotificationHelper.notifyType((NotificationManager) controlApplication.getSystemService(Context.NOTIFICATION_SERVICE),
                        "MDM",
                        42,
                        buildSignedOutNotification(controlApplication));
            }
        }
    }

    public static void onIntentReceived(String action, Bundle bundle) {

        int x1MinutesMentionedinpolicy;

        ControlApplication controlApplication = ControlApplication.getInstance();

        FileLogger.logInfoMessages(TAG, "Received intent: ", action);
        InsightsContract x2insightsmanager = AppComponent.getInstance().getInsightsContract();
        x1MinutesMentionedinpolicy = x2insightsmanager.getPolicy().getIdleTimeoutMinutes();

        // Boot is checked before the policy value, so a boot restores the schedule even when
        // policy minutes are below 1.
        if (android.content.Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            restoreSchedule();
        } else if (x1MinutesMentionedinpolicy < 1) {
            x2insightsmanager.getStore().cancelIdleTimeout(controlApplication);
        } else if ("SD_TO_APP_LAUNCHED".equals(action) || "SD_TO_PASSCODE_UNLOCKED".equals(action)) {
            handleIdleTimeout(action, bundle, x1MinutesMentionedinpolicy);
        }

    }

    public static void onNewPolicyAvailable() {
        ControlApplication application = ControlApplication.getInstance();
        InsightsContract rtcAlaramManager = AppComponent.getInstance().getInsightsContract();
        int x1MinutesMentionedinpolicy = rtcAlaramManager.getPolicy().getIdleTimeoutMinutes();


        FileLogger.logInfoMessages(TAG, "Received new policy available intent");
        IdleTimeoutScheduler.IdleTimeoutSchedule x1Idletimeoutschedule = getIdleTimeoutSchedule();
        if (rtcAlaramManager.getPolicy() != null && x1MinutesMentionedinpolicy > 0) {
            if (x1Idletimeoutschedule != null) {
                int x1MinutesPresentInPersistedSchedule = x1Idletimeoutschedule.getMinutes();
                // A persisted schedule with the same minutes is kept. A different minute value, or
                // no persisted schedule, creates a fresh one.
                if (x1MinutesMentionedinpolicy == x1MinutesPresentInPersistedSchedule) {

                    FileLogger.logInfoMessages(TAG, "No need to create a fresh schedule, since a schedule is already persisted");
                    return;
                }
            }
            rtcAlaramManager.getStore().createIdleTimeoutSchedule(application);
        }


    }

    public static void onInitialize() {
        FileLogger.logInfoMessages(TAG, "Received onInitialize");
        restoreSchedule();
    }

    public static void onWifiConnect() {
    }

    /**
     * Returns true when the current time is at or before l2ExpectedTime; the long argument is
     * widened to float before the subtraction.
     */
    private static boolean isScheduleExpired(float l2ExpectedTime) {
        long currentTime = System.currentTimeMillis();
        return (currentTime - l2ExpectedTime <= 0);
    }

    private static void restoreSchedule() {
        ControlApplication x1ControlApplication = ControlApplication.getInstance();
        IdleTimeoutScheduler.IdleTimeoutSchedule x1schedule = getIdleTimeoutSchedule();
        if (x1schedule != null) {
            FileLogger.logInfoMessages(TAG, "Persistent schedule found:" + x1schedule);
            IdleTimeoutScheduler x1RTCAlarmManager = new IdleTimeoutScheduler();
            // Cancelling first means the alarms set next are not removed by the cancel.
            x1RTCAlarmManager.cancelPendingAlarms(x1ControlApplication);
            x1RTCAlarmManager.scheduleAlarms(x1ControlApplication, x1schedule);
            return;
        }
        FileLogger.logInfoMessages(TAG, "Persistent schedule not found");
    }
}
