/*
 * Builds one notification per app, plus a group summary, and posts them all. The list and the type
 * are fixed at creation: type 0 means new apps and type 1 means updates. The type picks the
 * content text and the notification group. show() picks the large icon, asks buildNotifications
 * for a map from notification id to Notification, and posts each entry under the tag
 * "APP_CATALOG". Each app gets the id appId + 10000, and the summary always has the id 10000. One
 * TaskStack is used for the content intent and the install-action intent of every app and for the
 * summary.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zalrenex.maas360.android.appcatalog.ui.activities.AppDetailActivity;
import com.zalrenex.maas360.android.appcatalog.ui.activities.AppListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applications Notification Builder
 */
public class AppNotificationBuilder {
    protected List<AppEntry> apps;
    /**
     * Type 0 means new apps and type 1 means updates. Any other value gives null content text and
     * no group on the per-app notifications, while the summary falls into the updates branch.
     */
    protected int notificationType;

    AppNotificationBuilder(List<AppEntry> appsList, int type) {
        this.apps = appsList;
        notificationType = type;
    }

    /**
     * Adds an "Install" action for apps that are not installed (free or paid) and an "Update"
     * action when an update is pending. Any other status gets no action button.
     */
    private void addInstallAction(Context context, NotificationCompat.Builder builder, PendingIntent intent, AppEntry appEntry) {
        AppStatus status = appEntry.getStatus();
        if (status == AppStatus.FREE_NOT_INSTALLED || status == AppStatus.PAID_NOT_INSTALLED) {
            builder.addAction(DrawableIds.ic_download,
                    context.getString(StringResourceIds9.install),
                    intent);
        } else if (status == AppStatus.UPDATE_PENDING) {
            builder.addAction(DrawableIds.ic_download,
                    context.getString(StringResourceIds9.update),
                    intent);
        } else if (status == AppStatus.FREE_NOT_INSTALLED){
        }
    }

    private Map<Integer, Notification> buildNotifications(Context context, Bitmap largeIconBitmap) {
        Map<Integer, Notification> notificationsMap = new HashMap<>();
        TaskStack taskStack = TaskStack.getInstance(context);
        for (int i = 0; i < apps.size(); i++) {
            long appId = apps.get(i).getId();
            String contentText = getContentText(i);

            // Per-app notifications use the "M360INFO" channel, while the summary uses "M360IMP".
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "M360INFO");
            builder.setSmallIcon(DrawableIds.notification_small_app_catalog);
            builder.setLargeIcon(largeIconBitmap);
            builder.setContentTitle(contentText);
            builder.setAutoCancel(true);
            // BigTextStyle lets the same content text expand when it is longer than one line.
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));

            builder.setColor(Color.WHITE);

            if (notificationType == 0) {
                builder.setGroup("newAppsNotificationGroup");
            } else if (notificationType == 1) {
                builder.setGroup("updatedAppsNotificationGroup");
            }


            //Intent to be launched when user clicks on the notification
            Intent appDetailsIntent = AppDetailActivity.createIntent(context, apps.get(i));
            // A second intent to the detail screen for the same app, used only by the
            // install/update action button.
            Intent installActionIntent = AppDetailActivity.buildIntent(context, apps.get(i), true);

            taskStack.addParentStack(AppDetailActivity.class);
            taskStack.addNextIntent(appDetailsIntent);

            // The request code is the app's notification id, so each app gets its own
            // PendingIntent. With the same request code and matching intents, FLAG_UPDATE_CURRENT
            // would overwrite the extras of the earlier apps' intents.
            PendingIntent contentIntent = taskStack.getPendingIntent(getNotificationId(appId), PendingIntentHelper.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));

            builder.setContentIntent(contentIntent);

            taskStack.addNextIntent(installActionIntent);
            // The extra 10000 keeps the action's request code apart from the content intent's. For
            // example, appId 5 gives the content code 10005 and the action code 20005.
            PendingIntent installActionPendingIntent = taskStack.getPendingIntent(getNotificationId(appId) + 10000, PendingIntentHelper.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));

            //Add action
            addInstallAction(context, builder, installActionPendingIntent, apps.get(i));

            Notification notification = builder.build();

            //Add each notification to a map keyed by its id
            notificationsMap.put(getNotificationId(appId), notification);
        }

        //Create summary
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "M360IMP");

        builder.setSmallIcon(DrawableIds.notification_small_app_catalog);
        builder.setLargeIcon(largeIconBitmap);
        builder.setAutoCancel(true);

        // Only type 0 takes the new-apps group and title; every other type gets the updates group
        // and title.
        if (notificationType == 0) {
            builder.setGroup("newAppsNotificationGroup");
            builder.setStyle(new NotificationCompat.InboxStyle().setTitle(context.getResources().getString(StringResourceIds9.notif_new_apps_title)));
        } else {
            builder.setGroup("updatedAppsNotificationGroup");
            builder.setStyle(new NotificationCompat.InboxStyle().setTitle(context.getResources().getString(StringResourceIds9.notif_new_updates_title)));
        }
        // Marking this one as group summary lets the system bundle the per-app notifications with
        // the same group key under it.
        builder.setGroupSummary(true);

        //Intent to be launched when user clicks on the summary notification
        String title;
        int selectedTab;

        // Tapping the summary opens the app list on tab 0, or on tab 7 with the "new/updated"
        // title when AppUtils reports that updates are showing.
        if (!AppUtils.isShowingUpdates()) {
            title = context.getResources().getString(StringResourceIds9.title_apps);
            selectedTab = 0;
        } else {
            title = context.getResources().getString(StringResourceIds9.title_new_updated);
            selectedTab = 7;
        }

        Intent launchAppIntent = AppListActivity.createIntentFromFields(context, title, selectedTab);

        taskStack.addParentStack(AppListActivity.class);
        taskStack.addNextIntent(launchAppIntent);
        PendingIntent contentIntent = taskStack.getPendingIntent(0, PendingIntentHelper.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));

        builder.setContentIntent(contentIntent);

        Notification notification = builder.build();

        // The summary is stored under the fixed key 10000.
        notificationsMap.put(10000, notification);

        return notificationsMap;

    }

    public static AppNotificationBuilder create(List<AppEntry> appsList, int notificationType) {
        return new AppNotificationBuilder(appsList, notificationType);
    }

    private String getContentText(int position) {
        Context context = AppComponent.get().getContext();

        if (notificationType == 0) {
            return context.getString(StringResourceIds9.notif_new_apps_content_single_app, apps.get(position).getName());
        } else if (notificationType == 1) {
            return context.getString(StringResourceIds9.notif_new_updates_apps_content_single_app, apps.get(position).getName());
        } else {
            // Only types 0 and 1 have a content text; any other type returns null, which then
            // becomes the title and the big text.
            return null;
        }
    }

    //Generate a unique id for each notification
    private int getNotificationId(long appId) {
        // For example, appId 42 gives the id 10042. The cast to int drops the high bits of sums
        // that do not fit in an int.
        return (int) (appId + 10000L);
    }

    public void show() {
        final Context context = AppComponent.get().getContext();

        Drawable appCatalogNotificationDrawable = context.getResources().getDrawable(DrawableIds.notification_big_app_catalog);
        // The cast assumes the drawable resource is a BitmapDrawable; any other drawable type
        // throws ClassCastException here.
        Bitmap largeIconBitmap = ((BitmapDrawable)appCatalogNotificationDrawable).getBitmap();

        //Get the branded android Icon from cache and show it on notification
        Bitmap brandedAppIconToShow = largeIconBitmap;

        // A cached branded shortcut icon, when present, replaces the default catalog bitmap as the
        // large icon of every notification and of the summary.
        final Bitmap appShortcutIconFromCache = ContainerInfo.getCachedBitmap("brandedAndroidAppShortcutIcon");
        if( appShortcutIconFromCache != null ) {
            brandedAppIconToShow = appShortcutIconFromCache;
        }

        // Create a notification for each app and a group summary
        Map<Integer, Notification> notificationMap = buildNotifications(context, brandedAppIconToShow);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // HashMap iteration order is unspecified, so the summary may be posted before or after the
        // per-app notifications.
        for (Map.Entry<Integer, Notification> entry : notificationMap.entrySet()) {
            NotificationHelper.notifyType(
                    notificationManager,
                    "APP_CATALOG",
                    entry.getKey(),
                    entry.getValue());
        }
    }
}
