/*
 * Reacts to policy command events by either launching a mail app or posting a notification. A
 * settings-enforcement request from the UI opens the app named in openGmail. Policy changes, app
 * upgrades and user-certificate changes post a high-priority notification that opens the corporate
 * settings screen. onPolicyEvent is the entry point and chooses the action. Both paths reach the
 * platform through the context of the AppComponent given at construction.
 */
package unnamed;

import androidx.core.app.NotificationCompat;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

public class AmapiPolicyNotifier {
    private static final String TAG = "p0";
    private final AppComponent appComponent;

    public AmapiPolicyNotifier(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Launches nothing unless ConfigSyncService reports itself active, and only logs in that case.
     * It also only logs when the package manager returns no launch intent, which happens when the
     * package is not installed or has no launcher activity.
     */
    private void openGmail() {
        if (ConfigSyncService.getInstance().isActive()) {
            Intent intentForPackage = this.appComponent.getContext().getPackageManager().getLaunchIntentForPackage("com.google.android.gm");
            if (intentForPackage != null) {
                this.appComponent.getContext().startActivity(intentForPackage);
                return;
            }
            FileLogger.logInfoMessages(TAG, "Unable to start Gmail app as launcher intent is null");
            return;
        }
        FileLogger.logInfoMessages(TAG, "AMAPI policy UI Listener is not active");
    }

    /**
     * i is used both as the PendingIntent request code and as the notification id, so each id gets
     * its own pending intent. str becomes the body text under a fixed title.
     */
    public void showNotification(int i, String str) {
        NotificationManager notificationManager = (NotificationManager) this.appComponent.getContext().getSystemService("notification");
        Bundle bundle = new Bundle();
        // The bundle travels as EXTRA_FRAGMENT_BUNDLE and names the corporate-settings container
        // for the target activity.
        bundle.putString("container_key", "container_corporate_settings");
        Intent intent2 = new Intent();
        intent2.setClassName(this.appComponent.getContext().getPackageName(), "com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity");
        intent2.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
        intent2.putExtra("EXTRA_FRAGMENT_BUNDLE", bundle);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK and 32768 is FLAG_ACTIVITY_CLEAR_TASK, so the
        // activity starts in a fresh task with any existing one cleared, which is required when
        // starting from outside an activity.
        intent2.addFlags(268435456);
        intent2.addFlags(32768);
        // 134217728 is FLAG_UPDATE_CURRENT: an existing pending intent with the same request code
        // is kept but takes this intent's extras.
        PendingIntent activity = PendingIntentHelper.getActivity(appComponent.getContext(), i, intent2, 134217728);
        String string = appComponent.getContext().getString(StringResIds.amapi_activesync_configure_notif_title);
        Bitmap bitmap = ((BitmapDrawable) appComponent.getContext().getResources().getDrawable(DrawableResources5.notification_big_corporate_settings)).getBitmap();
        // The priority value 1 is PRIORITY_HIGH, and auto-cancel removes the notification once it
        // is tapped.
        NotificationCompat.Builder autoCancel = new NotificationCompat.Builder(this.appComponent.getContext(), "M360INFO")
                .setContentTitle(string)
                .setContentText(str)
                .setContentIntent(activity)
                .setSmallIcon(DrawableResources5.notification_small_corporate_settings)
                .setLargeIcon(bitmap)
                .setPriority(1)
                .setAutoCancel(true)
                .setContentIntent(activity);
        NotificationHelper.notifyType(notificationManager, "MDM", i, autoCancel.build());
    }

    public void onPolicyEvent(CommandType commandType) {
        switch (commandType) {
            case ENFORCE_SETTINGS_FROM_UI:
                openGmail();
                return;
            case AMAPI_POLICY_CHANGED:
            case MAAS_APP_UPGRADED:
                // Policy change and app upgrade share id 55 and the same text, while certificate
                // changes use id 56 with their own text. Any other command type is ignored.
                showNotification(55, appComponent.getContext().getString(StringResIds.amapi_activesync_configure_notif_text));
                return;
            case USER_CERT_CHANGED:
                showNotification(56, appComponent.getContext().getString(StringResIds.amapi_activesync_cert_change_notif_text));
                return;
            default:
                return;
        }
    }
}
