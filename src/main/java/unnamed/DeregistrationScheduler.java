/*
 * Removes corporate control from a device that is still not activated a day after scheduling,
 * using a stored deadline and a delayed broadcast. scheduleDeregistration writes the deadline
 * under the preference key DE_REGISTRATION_CHECK_ACTIVATION and arms a broadcast with action
 * DEREGISTER_ON_ACTIVATION_NOT_COMPLETE to ScheduledEventReceiver. rescheduleDeregistration
 * re-arms that broadcast from the stored deadline, or posts the action at once if it is already
 * due. cancelDeregistration cancels the pending broadcast and clears the key.
 * enforceDeregistration checks activation again before it removes control.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class DeregistrationScheduler {

    private static final String TAG = "py1";

    public static void cancelDeregistration() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        // Rebuilds an intent with the receiver class and action that the schedule methods pass, so
        // the PendingIntent matches an earlier broadcast one with the same action, component and
        // request code 0.
        Intent deregisterIntent = new Intent(controlApplication, ScheduledEventReceiver.class);
        deregisterIntent.setAction("DEREGISTER_ON_ACTIVATION_NOT_COMPLETE");

        PendingIntent pendingDeregisterIntent = PendingIntentHelper.getBroadcast(controlApplication, 0,
                deregisterIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // If the helper returns no PendingIntent, the cancel is skipped but the stored deadline is
        // still removed, so a later reschedule finds nothing to restore.
        if (pendingDeregisterIntent != null) {
            IntentScheduler.cancelAlarm(controlApplication, pendingDeregisterIntent);
        }

        controlApplication.getSettingsManager().getPreferences().remove("DE_REGISTRATION_CHECK_ACTIVATION");
    }


    public static void rescheduleDeregistration() {

        ControlApplication controlApplication = ControlApplication.getInstance();

        // This is the absolute deadline in milliseconds that scheduleDeregistration saved;
        // subtracting the current time gives the delay still left.
        long deRegistrationScheduledTime = controlApplication.getSettingsManager().getPreferences()
                .getLong("DE_REGISTRATION_CHECK_ACTIVATION");

        // Nothing happens when the stored value equals the -1111111111 sentinel, or when the
        // device is already activated; in the second case the key is left in place.
        if (deRegistrationScheduledTime != -1111111111l) {
            long duration = deRegistrationScheduledTime - System.currentTimeMillis(); // If in future reschedule else enforce de-registration now
            if (!controlApplication.getLicenseService().isActivated()) {
                // Example: a deadline of 10:00:00 and a current time of 09:30:00 give a duration
                // of 1,800,000 ms, and the broadcast is re-armed for 30 minutes. A zero or
                // negative duration posts the action to AppMessageHandler immediately instead.
                if (duration > 0) {
                    IntentScheduler.scheduleDelayedBroadcast(controlApplication, duration,
                            "DEREGISTER_ON_ACTIVATION_NOT_COMPLETE", ScheduledEventReceiver.class, new HashMap<>());

                } else {
                    // Was already scheduled, but due now
                    ThreadMessenger.post("DEREGISTER_ON_ACTIVATION_NOT_COMPLETE", AppMessageHandler.class.getSimpleName());
                }
            }
        }
    }

    public static void enforceDeregistration() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        // Activation is checked again when this runs, so a device activated after scheduling only
        // gets a log line and keeps control.
        if (!controlApplication.getLicenseService().isActivated()) {
            FileLogger.logInfoMessages(TAG, "Remove corp control as activation not complete in 24hrs");
            FileLogger.logXEntry(TAG, "Remove corp control as activation not complete in 24hrs");
            RemoveControlManager.removeControl(false);
        } else {
            FileLogger.logInfoMessages(TAG, "Ignoring deRegisterIfEnrollmentNotComplete intent as device already activated");
        }
    }


    public static void scheduleDeregistration() {
        ControlApplication controlApplication = ControlApplication.getInstance();

        // Set Alarm for Deregister
        long currentTime = System.currentTimeMillis();
        // TimeUnit.DAYS.toMillis(1) is 86,400,000 ms. The absolute deadline is stored so that
        // rescheduleDeregistration can work out the remaining delay later, and the first broadcast
        // delay equals those 86,400,000 ms.
        long deregisterTime = currentTime + TimeUnit.DAYS.toMillis(1);

        controlApplication.getSettingsManager().getPreferences().setLong("DE_REGISTRATION_CHECK_ACTIVATION", deregisterTime);

        IntentScheduler.scheduleDelayedBroadcast(controlApplication, deregisterTime - currentTime,
                "DEREGISTER_ON_ACTIVATION_NOT_COMPLETE", ScheduledEventReceiver.class, new HashMap<String, Object>());
    }
}
