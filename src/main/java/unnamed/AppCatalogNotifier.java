/*
 * Posts a notification announcing new web apps that opens the app catalog when the user taps it.
 * showAppCatalogNotification gets its strings and icons from the application context held by
 * AppComponent. It asks buildCatalogIntent for the tap action and hands the built notification to
 * NotificationHelper under the "APP_CATALOG" type on the "M360INFO" channel.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.core.app.NotificationCompat;

import com.zalrenex.maas360.android.appcatalog.ui.activities.AppListActivity;
import com.zalrenex.maas360.android.appcatalog.ui.activities.AppTabsActivity;

public class AppCatalogNotifier
{
    /**
     * Picks the catalog screen from the tabbed-catalog setting. When tabs are enabled it uses the
     * tabbed activity titled with the web apps string; otherwise it uses the plain list activity
     * titled with the apps string. The chosen intent is then wrapped as an activity PendingIntent
     * with request code 0.
     */
    private static PendingIntent buildCatalogIntent() {
        final Context context = AppComponent.getInstance().getContext();
        Intent intent;
        if (AppUtils.isTabbedCatalogEnabled()) {
            intent = AppTabsActivity.createTabsIntentFromFields(context, context.getResources().getString(StringResourceIds9.title_web_apps), 3);
        }
        else {
            intent = AppListActivity.createIntentFromFields(context, context.getResources().getString(StringResourceIds9.title_apps), 0);
        }
        return PendingIntentHelper.getActivity(context, 0, intent, 134217728);
    }
    
    public static void showAppCatalogNotification() {
        final Context context = AppComponent.getInstance().getContext();
        final NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "M360INFO");
        final String title = context.getResources().getString(StringResourceIds9.notif_new_web_apps_title);
        final String message = context.getString(StringResourceIds9.web_clip_instant_install_message, new Object[] { ControlUtils.getAppName() });
        final PendingIntent buildCatalogIntent = buildCatalogIntent();
        // The drawable is cast to BitmapDrawable, so this resource must be a bitmap; any other
        // drawable type makes the cast fail at runtime.
        final Bitmap defaultIcon = ((BitmapDrawable)context.getResources().getDrawable(DrawableIds.notification_big_app_catalog)).getBitmap();
        // A branded shortcut icon takes precedence over the default large icon.
        final Bitmap brandedIcon = ContainerInfo.getCachedBitmap("brandedAndroidAppShortcutIcon");
        final Bitmap largeIcon = brandedIcon != null ? brandedIcon : defaultIcon;
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setSmallIcon(DrawableIds.notification_small_app_catalog);
        notificationBuilder.setLargeIcon(largeIcon);
        notificationBuilder.setTicker(title);
        notificationBuilder.setContentIntent(buildCatalogIntent);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        notificationBuilder.setDefaults(-1);
        // Auto-cancel removes the notification once the user taps it and the catalog opens.
        notificationBuilder.setAutoCancel(true);
        NotificationHelper.notifyType(notificationManager, "APP_CATALOG", 46, notificationBuilder.build());
    }
}
