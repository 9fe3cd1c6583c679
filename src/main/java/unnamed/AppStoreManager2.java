/*
 * Runs the app-catalog side of the client: it queues install prompts, updates stored app status
 * after package changes, tracks catalog session state in the key-value store, and posts
 * notifications about new or updated apps. Persistent state lives in the RuleStore from the
 * settings manager, while installQueue, pendingInstallId and imageRequest hold in-memory state.
 * Installs flow from enqueueInstall into processInstallQueue, which launches one prompt; onStart
 * runs when that prompt finishes, removes the apk and calls processInstallQueue again for the next
 * app. Notifications flow from onPause through loadIconAndNotify, an optional icon download in
 * IconDownloadCallback, then showNotification, which picks the single-app notification builder.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import androidx.core.app.NotificationCompat;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.provider.OldCorporateMediaProvider;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.control.services.intenthandlers.NotificationIntentHandler;
import com.zalrenex.maas360.android.control.ui.AppInstallPromptActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

@SuppressLint("InlinedApi")
public class AppStoreManager2 implements ScreenCallbacks
{
    private static final String logTag = DeviceUtils2.buildTagWithClassName("AppStore", AppStoreManager2.class);
    private ControlApplication app;
    /**
     * Only the latest icon request is kept, so loadIconAndNotify can cancel it before it enqueues
     * a replacement.
     */
    private ImageRequest imageRequest; // one download at a time
    /**
     * Filled by enqueueInstall and drained one app per processInstallQueue call.
     * ConcurrentLinkedQueue rejects null, so adding a missing rule throws NullPointerException,
     * which enqueueInstall catches.
     */
    private ConcurrentLinkedQueue<StoreApp> installQueue = new ConcurrentLinkedQueue<>();
    /**
     * Set to the identifier of the app whose prompt was just launched; onStart and
     * processInstallQueue reset it to the empty string.
     */
    private String pendingInstallId = null;

    public AppStoreManager2(ControlApplication ctx)
    {
        super();
        app = ctx;
    }

    /**
     * Posts what=1 only when the active fragment handler is the detail fragment's ReloadHandler;
     * with no handler or any other handler, nothing is sent.
     */
    private void notifyUiIfAppDeleted()
    {
        BaseHandler apFragHandler = app.getFragmentHandler();

        if (apFragHandler != null && apFragHandler.getHandlerName().equals(EnterpriseAppDetailFragment.ReloadHandler.class.getName()))
        {
            Logger2.logDebugMessages(logTag, "Sending message to UI Frag Handler since app has been deleted");

            Message retScrnMessage = new Message();
            retScrnMessage.what = 1;
            apFragHandler.sendMessage(retScrnMessage);
        }

    }

    /**
     * Schedules the end-session broadcast 60000 ms (one minute) later, carrying the closed
     * activity's class name under the same key that onCreate reads back.
     */
    private void scheduleEndSession(String activtyData)
    {

        Map<String, String> data = new HashMap<String, String>();
        data.put("APPLICATION_CATALOG_SESSION_ACTIVITY_EXTRA", activtyData);

        AlarmScheduler.scheduleDelayedBroadcast(app, 60000L, "OLD_APP_CATALOG_END_SESSION", ScheduledEventReceiver.class, data);

    }

    /**
     * Rebuilds a broadcast PendingIntent with the receiver and action used by scheduleEndSession;
     * PendingIntent matching ignores extras, so the activity name does not need to be repeated to
     * target that alarm.
     */
    private void cancelEndSessionAlarm()
    {
        Intent appCatalogEndSessionIntent = new Intent(app, ScheduledEventReceiver.class);
        appCatalogEndSessionIntent.setAction("OLD_APP_CATALOG_END_SESSION");
        PendingIntent pi = PendingIntentHelper.getBroadcast(app, 0, appCatalogEndSessionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmScheduler.cancelAlarm(app, pi);
    }

    /**
     * Reads the package from the intent's data URI: for "package:com.example.app" the
     * scheme-specific part is "com.example.app". It returns null when the intent or its data is
     * null.
     */
    private String getPackageNameFromIntent(Intent intent)
    {
        String packageName = null;
        if (intent != null)
        {
            Uri data = intent.getData();
            if (data != null)
            {
                packageName = data.getSchemeSpecificPart();
            }
            Logger2.logInfoMessages(logTag, "Package installed/removed : ", packageName);
        }
        else
        {
            Logger2.logInfoMessages(logTag, "Package installed/removed intent data is null");
        }

        return packageName;
    }

    /**
     * Returns true while the keyguard reports restricted input mode; a null KeyguardManager is
     * treated as unlocked.
     */
    private boolean isDeviceLocked()
    {
        boolean loggedIn = false;
        KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null && km.inKeyguardRestrictedInputMode())
        {
            Logger2.logInfoMessages(logTag, "Device in locked state");
            loggedIn = true;
        }
        else
        {
            Logger2.logInfoMessages(logTag, "Device not in locked state");
        }
        return loggedIn;
    }

    /**
     * Stores a KeyedValue of "TAG_NOTIFICATION" and "SYSTEM" under each identifier, creating a new
     * object per app before registerListener writes it.
     */
    private void tagNotifiedApps(List<String> appList)
    {

        KeyedValue kv;

        for (String identifier : appList)
        {

            kv = new KeyedValue("TAG_NOTIFICATION", "SYSTEM");

            registerListener(identifier, kv);

        }

    }

    /**
     * Synchronized so that a concurrent enqueueInstall and onStart cannot both poll and launch
     * prompts at the same time.
     */
    public synchronized void processInstallQueue()
    {
        boolean isDevLocked = isDeviceLocked();
        boolean isPhoneIdle = isPhoneIdle();
        Logger2.logDebugMessages(logTag, "Processing InstallPromptQueue : isDeviceLocked" + isDevLocked + " isPhone in idle state" + isPhoneIdle);
        // When the device is locked or the phone is busy, nothing is polled; the queue stays
        // intact until a later enqueueInstall or onStart call retries.
        if (!isDevLocked && isPhoneIdle)
        {
            if (DeviceUtils2.isNotEmpty(pendingInstallId))
            {
                pendingInstallId = "";
                Logger2.logDebugMessages(logTag, "Queue is not empty,purging the top object to process the next one.");
            }

            // poll removes the head, so at most one prompt is launched per call.
            StoreApp store = installQueue.poll();

            if (store != null)
            {
                if (DeviceUtils2.isNotEmpty(store.apkPath))
                {
                    // Status 4 is saved before the prompt starts, so the stored rule reflects the
                    // launch even if the activity is slow to appear.
                    store.status = 4;

                    RuleStore ruleStore = app.getSettingsManager().getRuleStore();
                    ruleStore.saveRule(store);

                    Intent installIntent = new Intent(app, AppInstallPromptActivity.class);
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // These three extras use the same keys that onStart reads back when the prompt
                    // activity reports its result.
                    installIntent.putExtra("APK_PATH", store.apkPath);
                    installIntent.putExtra("APP_CATALOG_SERVER_ID", store.identifier);
                    installIntent.putExtra("APP_PACKAGE_NAME", store.packageName);
                    pendingInstallId = store.identifier;

                    app.startActivity(installIntent);

                    Logger2.logDebugMessages(logTag, "Enqueuing another Install request", pendingInstallId);
                }
                else
                {
                    Logger2.logErrorMessages(logTag, "Installation Path is empty");
                    // With no apk path, onStart(null) resets pendingInstallId and re-enters this
                    // method, so the next queued app is tried; the chain stops when the queue is
                    // empty or the device becomes locked or busy.
                    onStart(null);
                }
            }
            else
            {
                Logger2.logDebugMessages(logTag, "Installation queue is empty");
            }
        }
    }

    /**
     * Builds an inbox-style notification for one app with three targets: the body (request code
     * 4), an Update action (request code 101), and a mark-as-read service (request code 0). It is
     * posted with id 4 under the "APP_CATALOG" tag, the same id that
     * showMultipleUpdatesNotification uses, so either one replaces the other.
     */
    public void showUpdateAvailableNotification(StoreApp app2, Bitmap icon)
    {
        NotificationManager mngr = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The default large icon is replaced by the cached branded bitmap when one exists.
        Bitmap lsIcon = ((BitmapDrawable) app.getResources().getDrawable(DrawableResourceIds.notification_big_app_catalog)).getBitmap();

        Bitmap cachedCrpBmp = ContainerInfo.getCachedBitmap("brandedAndroidAppShortcutIcon");
        if (null != cachedCrpBmp)
        {
            lsIcon = cachedCrpBmp;
        }

        // Only enterprise apps open the detail screen; for these same apps, the Update action also
        // sets AUTO_INSTALL.
        boolean navigateToDetailFrag = app2.isEnterpriseApp();

        Bundle b = new Bundle();
        b.putString("container_key", "container_apps");
        b.putBoolean("NAVIGATE_TO_APP_DETAIL", navigateToDetailFrag);
        b.putString("intent_app_id", app2.identifier);

        Intent intent = new Intent(app, DelegatorActivity.class);
        intent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
        intent.putExtra("EXTRA_FRAGMENT_BUNDLE", b);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT with request code 4 reuses any matching PendingIntent and overwrites
        // its extras; showMultipleUpdatesNotification builds the same activity and action with
        // code 4, so the most recent extras win.
        PendingIntent pi = PendingIntentHelper.getActivity(app, 0x4, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String[] appArray = new String[1];
        appArray[0] = app2.identifier;

        Bundle installBundle = new Bundle();
        installBundle.putString("container_key", "container_apps");
        installBundle.putBoolean("NAVIGATE_TO_APP_DETAIL", navigateToDetailFrag);
        installBundle.putBoolean("AUTO_INSTALL", navigateToDetailFrag);
        installBundle.putString("intent_app_id", app2.identifier);
        Intent installIntent = new Intent(app, DelegatorActivity.class);
        installIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
        installIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", installBundle);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A separate request code (101) keeps the install extras from overwriting the body
        // intent's extras, since both target the same activity and action.
        PendingIntent installPi = PendingIntentHelper.getActivity(app, 101, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bundle markAllRead = new Bundle();
        markAllRead.putStringArray("intent_app_id", appArray);
        Intent readExtra = new Intent(app, NotificationIntentHandler.class);
        readExtra.setAction("OLD_APP_CATALOG_ACTION_MEDIA_MARK_AS_READ");
        // RequestId 4 equals the notification id passed to notifyType below; onNewIntent reads it
        // back when the mark-as-read action fires.
        readExtra.putExtra("RequestId", 4);
        readExtra.putExtra("EXTRA_MARK_ALL_AS_READ", markAllRead);
        PendingIntent markAllPi = PendingIntentHelper.getService(app, 0, readExtra, PendingIntent.FLAG_UPDATE_CURRENT);

        // The title is the "app" string, " - ", minSdkRequirement, a space, then the
        // update-available string.
        String apps_updates_available = app.getString(StringResourceIds2.app) + " - " + app2.minSdkRequirement + " " + app.getString(StringResourceIds2.update_available);

        // setLargeIcon is called twice, and the later call with icon replaces lsIcon.
        NotificationCompat.InboxStyle nb = new NotificationCompat.InboxStyle(new NotificationCompat.Builder(app, "M360INFO").setContentTitle(apps_updates_available).setContentIntent(pi).setSmallIcon(DrawableResourceIds.notification_small_app_catalog)
                .setLargeIcon(lsIcon).setTicker(apps_updates_available).setLargeIcon(icon).addAction(DrawableResourceIds.install_app, app.getString(StringResourceIds2.update), installPi)
                .addAction(DrawableResourceIds.mark_as_read, app.getString(StringResourceIds2.mark_as_read), markAllPi));

        nb.setBigContentTitle(app2.minSdkRequirement);

        // Enterprise apps are labeled private apps; every other type gets the market label.
        String text = app2.appType.equals("ANDROID_ENTERPRISE_APP") ? app.getString(StringResourceIds2.private_apps) : app.getString(StringResourceIds2.market_application);

        // parseManifest is shown as the category, and empty or null falls back to "Others".
        // fromHtml decodes entities, so "A &amp; B" shows as "A & B".
        String category = app2.parseManifest;
        if (TextUtils.isEmpty(category))
        {
            category = "Others";
        }
        nb.addLine(text + ": " + Html.fromHtml(category));

        StringBuilder buffer = new StringBuilder();
        // getInstallStatus is parsed as a float, rounded, and shown as up to five asterisks. For
        // example, "4.6" rounds to 5 and gives "*****", "7" is capped at five, and "0.4" rounds to
        // 0 and adds no line. A parse failure is logged, and the empty buffer is skipped.
        if (DeviceUtils2.isNotEmpty(app2.getInstallStatus))
        {
            try
            {
                float rating = Float.parseFloat(app2.getInstallStatus);
                int count = Math.round(rating);
                for (int i = 0; i < count && i < 5; i++)
                {
                    buffer.append("*");
                }
            }
            catch (Exception ex)
            {
                Logger2.logErrorMessages(logTag, "Error in parsing appRating for corp media:", app2.minSdkRequirement);
            }
            if (!TextUtils.isEmpty(buffer))
            {
                nb.addLine(buffer);
            }
        }

        Notification notification = nb.build();
        // Assigning the flag, rather than OR-ing it in, leaves auto-cancel as the only flag, so
        // tapping the notification dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        NotificationHelper.notifyType(mngr, "APP_CATALOG", 4, notification);
    }

    /**
     * Summarizes several updates in one big-text notification. The body carries no app id, so it
     * opens the app list. The Update action reuses that same body PendingIntent, while
     * mark-as-read covers every listed identifier. The text is the count followed by a string, so
     * three updates read "3 " plus that string.
     */
    public void showMultipleUpdatesNotification(List<StoreApp> appUpdates)
    {
        NotificationManager mngr = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        Bitmap lsIcon = ((BitmapDrawable) app.getResources().getDrawable(DrawableResourceIds.notification_big_app_catalog)).getBitmap();

        Bitmap cachedCrpBmp = ContainerInfo.getCachedBitmap("brandedAndroidAppShortcutIcon");
        if (null != cachedCrpBmp)
        {
            lsIcon = cachedCrpBmp;
        }

        // Collects every identifier so one mark-as-read tap can tag all listed apps; an empty list
        // gives an empty array.
        String[] appArray = new String[appUpdates.size()];

        for (int i = 0; i < appUpdates.size(); i++)
        {
            appArray[i] = appUpdates.get(i).identifier;
        }

        Bundle b = new Bundle();
        b.putString("container_key", "container_apps");

        Intent intent = new Intent(app, DelegatorActivity.class);
        intent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
        intent.putExtra("EXTRA_FRAGMENT_BUNDLE", b);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntentHelper.getActivity(app, 0x4, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bundle markAllRead = new Bundle();
        markAllRead.putStringArray("intent_app_id", appArray);
        Intent readExtra = new Intent(app, NotificationIntentHandler.class);
        readExtra.setAction("OLD_APP_CATALOG_ACTION_MEDIA_MARK_AS_READ");
        readExtra.putExtra("RequestId", 4);
        readExtra.putExtra("EXTRA_MARK_ALL_AS_READ", markAllRead);
        PendingIntent markAllPi = PendingIntentHelper.getService(app, 0, readExtra, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.BigTextStyle(new NotificationCompat.Builder(app, "M360INFO").setContentTitle(app.getString(StringResourceIds2.apps_updates_available)).setContentIntent(pi)
                .setSmallIcon(DrawableResourceIds.notification_small_app_catalog).setLargeIcon(lsIcon).setTicker(app.getString(StringResourceIds2.apps_updates_available))
                .addAction(DrawableResourceIds.install_app, app.getString(StringResourceIds2.update), pi).addAction(DrawableResourceIds.mark_as_read, app.getString(StringResourceIds2.mark_as_read), markAllPi))
                .bigText(appUpdates.size() + " " + app.getString(StringResourceIds2.apps_updates_available_text)).build();

        notification.flags = Notification.FLAG_AUTO_CANCEL;

        NotificationHelper.notifyType(mngr, "APP_CATALOG", 4, notification);
    }

    /**
     * Uses request codes and the notification id 10 (0xA), which it shares with
     * showDistributedAppNotification, so a new-apps summary and a single distributed-app
     * notification replace each other.
     */
    public void showNewAppsNotification(List<StoreApp> newApps)
    {

        NotificationManager mngr = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        Bitmap lsIcon = ((BitmapDrawable) app.getResources().getDrawable(DrawableResourceIds.notification_big_app_catalog)).getBitmap();

        Bitmap cachedCrpBmp = ContainerInfo.getCachedBitmap("brandedAndroidAppShortcutIcon");
        if (null != cachedCrpBmp)
        {
            lsIcon = cachedCrpBmp;
        }

        String[] appArray = new String[newApps.size()];
        for (int i = 0; i < newApps.size(); i++)
        {
            appArray[i] = newApps.get(i).identifier;
        }

        Bundle b = new Bundle();
        b.putString("container_key", "container_apps");

        Intent intent = new Intent(app, DelegatorActivity.class);
        intent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
        intent.putExtra("EXTRA_FRAGMENT_BUNDLE", b);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pi = PendingIntentHelper.getActivity(app, 0xA, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bundle markAllRead = new Bundle();
        markAllRead.putStringArray("intent_app_id", appArray);
        Intent readExtra = new Intent(app, NotificationIntentHandler.class);
        readExtra.setAction("OLD_APP_CATALOG_ACTION_MEDIA_MARK_AS_READ");
        // RequestId 10 matches the notification id used below, so onNewIntent receives the id of
        // this notification.
        readExtra.putExtra("RequestId", 10);
        readExtra.putExtra("EXTRA_MARK_ALL_AS_READ", markAllRead);
        PendingIntent markAllPi = PendingIntentHelper.getService(app, 10, readExtra, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.BigTextStyle(new NotificationCompat.Builder(app, "M360INFO").setContentTitle(app.getString(StringResourceIds2.new_apps_distributed)).setContentIntent(pi)
                .setSmallIcon(DrawableResourceIds.notification_small_app_catalog).setLargeIcon(lsIcon).setTicker(app.getString(StringResourceIds2.new_apps_distributed))
                .addAction(DrawableResourceIds.install_app, app.getString(StringResourceIds2.install), pi).addAction(DrawableResourceIds.mark_as_read, app.getString(StringResourceIds2.mark_as_read), markAllPi))
                .bigText(newApps.size() + " " + app.getString(StringResourceIds2.new_apps_distributed_text)).build();

        notification.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationHelper.notifyType(mngr, "APP_CATALOG", 10, notification);
    }

    public void showDistributedAppNotification(StoreApp app2, Bitmap icon)
    {
        NotificationManager mngr = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        Bitmap lsIcon = ((BitmapDrawable) app.getResources().getDrawable(DrawableResourceIds.notification_big_app_catalog)).getBitmap();

        Bitmap cachedCrpBmp = ContainerInfo.getCachedBitmap("brandedAndroidAppShortcutIcon");
        if (null != cachedCrpBmp)
        {
            lsIcon = cachedCrpBmp;
        }

        boolean isEnterprise = app2.isEnterpriseApp();
        boolean isWebApp = app2.isWebClip();
        // Web clips also open the detail screen, but AUTO_INSTALL below is set for enterprise apps
        // only.
        boolean navigateToDetailFrag = isEnterprise || isWebApp ? true : false;

        String[] appArray = new String[1];
        appArray[0] = app2.identifier;

        Bundle b = new Bundle();
        b.putString("container_key", "container_apps");
        b.putBoolean("NAVIGATE_TO_APP_DETAIL", navigateToDetailFrag);
        b.putString("intent_app_id", app2.identifier);

        Intent intent = new Intent(app, DelegatorActivity.class);
        intent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
        intent.putExtra("EXTRA_FRAGMENT_BUNDLE", b);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_CLEAR_TASK is set on the body intent only, so tapping the body starts a
        // fresh task while the Install action does not.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0xA equals the one in showNewAppsNotification for the same activity and
        // action; intent flags do not affect PendingIntent matching, so the latest extras replace
        // the earlier ones.
        PendingIntent pi = PendingIntentHelper.getActivity(app, 0xA, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bundle installBundle = new Bundle();
        installBundle.putString("container_key", "container_apps");
        installBundle.putBoolean("NAVIGATE_TO_APP_DETAIL", navigateToDetailFrag);
        installBundle.putBoolean("AUTO_INSTALL", isEnterprise);
        installBundle.putString("intent_app_id", app2.identifier);
        Intent installIntent = new Intent(app, DelegatorActivity.class);
        installIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
        installIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", installBundle);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 100 keeps this install action apart from the 101 used for the update
        // notification's action.
        PendingIntent installPi = PendingIntentHelper.getActivity(app, 100, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bundle markAllRead = new Bundle();
        markAllRead.putStringArray("intent_app_id", appArray);
        Intent readExtra = new Intent(app, NotificationIntentHandler.class);
        readExtra.setAction("OLD_APP_CATALOG_ACTION_MEDIA_MARK_AS_READ");
        readExtra.putExtra("RequestId", 10);
        readExtra.putExtra("EXTRA_MARK_ALL_AS_READ", markAllRead);
        PendingIntent markAllPi = PendingIntentHelper.getService(app, 10, readExtra, PendingIntent.FLAG_UPDATE_CURRENT);

        String apps_updates_available = app.getString(StringResourceIds2.app) + " - " + app2.minSdkRequirement + " " + app.getString(StringResourceIds2.distributed);

        NotificationCompat.InboxStyle nb = new NotificationCompat.InboxStyle(new NotificationCompat.Builder(app, "M360INFO").setContentTitle(apps_updates_available).setContentIntent(pi)
                .setSmallIcon(DrawableResourceIds.notification_small_app_catalog).setLargeIcon(lsIcon).setTicker(apps_updates_available).setLargeIcon(icon)
                .addAction(DrawableResourceIds.install_app, app.getString(StringResourceIds2.install), installPi).addAction(DrawableResourceIds.mark_as_read, app.getString(StringResourceIds2.mark_as_read), markAllPi));
        nb.setBigContentTitle(app2.minSdkRequirement);

        // Labels are chosen in order: enterprise first, then web clip, then market as the
        // fallback.
        String text = app2.appType.equals("ANDROID_ENTERPRISE_APP") ? app.getString(StringResourceIds2.private_apps) : (app2.isWebClip() ? app.getString(StringResourceIds2.web_application) : app.getString(StringResourceIds2.market_application));

        String category = app2.parseManifest;
        if (TextUtils.isEmpty(category))
        {
            category = "Others";
        }
        nb.addLine(text + ": " + Html.fromHtml(category));

        // The buffer stays null unless parsing succeeds, because it is created after parseFloat.
        // TextUtils.isEmpty(null) is true, so no rating line is added when the value is missing or
        // unparseable.
        StringBuffer buffer = null;

        if (DeviceUtils2.isNotEmpty(app2.getInstallStatus))
        {
            try
            {
                float rating = Float.parseFloat(app2.getInstallStatus);
                int count = Math.round(rating);
                buffer = new StringBuffer();
                for (int i = 0; i < count && i < 5; i++)
                {
                    buffer.append("*");
                }
            }
            catch (Exception ex)
            {
                Logger2.logErrorMessages(logTag, "Error in parsing appRating for corp media:", app2.minSdkRequirement);
            }
        }

        if (!TextUtils.isEmpty(buffer))
        {
            nb.addLine(buffer);
        }

        Notification notification = nb.build();

        notification.flags = Notification.FLAG_AUTO_CANCEL;

        NotificationHelper.notifyType(mngr, "APP_CATALOG", 10, notification);
    }

    /**
     * Handles the delayed end-session broadcast data and acts only for the two catalog screen
     * class names. If the rule store is unlocked, the session is marked reset and policy is
     * re-evaluated. Otherwise onPostCreate pauses the session again, which schedules another
     * one-minute end check. data must be non-null.
     */
    @Override
    public void onCreate(Bundle data)
    {
        String closedActivity = data.getString("APPLICATION_CATALOG_SESSION_ACTIVITY_EXTRA");

        if (closedActivity != null && (closedActivity.equals(EnterpriseAppDetailFragment.class.getName()) || closedActivity.equals(AppStoreFragment.class.getName())))
        {
            if (!app.getSettingsManager().getRuleStore().isLocked())
            {

                Logger2.logDebugMessages(logTag, "SESSION : end ");
                app.getSettingsManager().getKeyValueStore().putString("AppCatalogSessionStatus", "SESSION_RESET");

                ThreadMessenger.post("ACTION_EVALUATE_MDM_POLICY", ActionMessageHandler.class.getSimpleName());
            }
            else
            {
                onPostCreate(data);
                Logger2.logDebugMessages(logTag, "SESSION : Not ending session since installation is pending ");
            }
        }
    }

    /**
     * Deletes the stored rule named by the bundle's "intent_app_id".
     */
    @Override
    public void onRestoreState(Bundle bundle)
    {
        RuleStore ruleStore = app.getSettingsManager().getRuleStore();
        ruleStore.deleteRule(bundle.getString("intent_app_id"));
    }

    @Override
    public ImageRequest createSession(String url, StatusListener listener, String destinationPath, int session)
    {
        // Only builds the request; loadIconAndNotify enqueues it on RunnableTaskQueue.
        return new ImageRequest(url, destinationPath, session, listener);
    }

    @Override
    public void launchIntent(Intent intent, int publishId)
    {
        // An empty or missing package name makes the loop check the whole snapshot instead of only
        // the rules for one package.
        String packageName = getPackageNameFromIntent(intent);

        RuleStore ruleStore = app.getSettingsManager().getRuleStore();

        List<StoreApp> appList = null;

        if (TextUtils.isEmpty(packageName))
        {
            appList = ruleStore.getSnapshot();
        }
        else
        {
            appList = ruleStore.queryRules(packageName);
        }
        // The loop variable app shadows the field of the same name, so inside this loop app is the
        // StoreApp, not the ControlApplication.
        for (StoreApp app : appList)
        {
            if (app.appType.equals("ANDROID_APPSTORE_APP") || app.appType.equals("ANDROID_ENTERPRISE_APP"))
            {
                int installStatus = app.getInstallState();

                // Only store and enterprise apps at status 8 whose install state is not 1 move to
                // status 9, with a fresh timestamp. onDestroy then refreshes the list once for
                // each changed app.
                if (app.status == 8 && installStatus != 1)
                {
                    Logger2.logDebugMessages(logTag, "Setting app status to removed for app:", app.minSdkRequirement);
                    app.status = 9;
                    app.timestamp = System.currentTimeMillis();
                    ruleStore.saveRule(app);
                    onDestroy();
                }
            }
        }
    }

    @Override
    public void registerListener(String identifier, KeyedValue kv)
    {
        // Writes the KeyedValue for the identifier straight into the rule store.
        app.getSettingsManager().getRuleStore().putEntry(identifier, kv);

    }

    @Override
    public void onStart(Bundle data)
    {
        String apkPath = null;
        String appCatalogAppId;

        // Cleared first so processInstallQueue below starts from no pending id, even when data is
        // null.
        pendingInstallId = "";

        if (data != null)
        {
            apkPath = data.getString("APK_PATH");
            appCatalogAppId = data.getString("APP_CATALOG_SERVER_ID");
            // A quick-result callback skips apk cleanup entirely, but the queue is still
            // processed.
            boolean isQuickResultAction = data.getBoolean("IS_QUICK_RESULT", false);

            if (DeviceUtils2.isNotEmpty(apkPath) && !isQuickResultAction)
            {
                String packageName = data.getString("APP_PACKAGE_NAME");
                // The apk is removed here only if the package is not installed; otherwise the package added event removes it.
                if (!DeviceUtils2.isAppInstalled(packageName))
                {

                    Logger2.logInfoMessages(logTag, "About to delete file :", apkPath);
                    // setProperty receives the apk path as key and the catalog id as value.
                    setProperty(apkPath, appCatalogAppId);

                }
                else
                {
                    Logger2.logInfoMessages(logTag, "Package Added Intent will take care of Removing the File");
                }
            }
        }

        // process install queue if previous install prompt is done
        processInstallQueue();

    }

    @Override
    public void setResultCode(int reqId)
    {
        // reqId is treated as a uid; -1 is ignored. getPackagesForUid can return several packages
        // for a shared uid, and only the first is used.
        if (reqId != -1)
        {
            String packageNames[] = app.getPackageManager().getPackagesForUid(reqId);
            if (packageNames != null && packageNames.length > 0)
            {
                String packageName = packageNames[0];
                Logger2.logInfoMessages(logTag, "Received package added for  :", packageName);
                RuleStore ruleStore = app.getSettingsManager().getRuleStore();
                // Every rule for the package is set to status 8 with a fresh timestamp and saved;
                // enterprise apps also have their apk handled by setProperty. The UI is refreshed
                // once per rule.
                for (StoreApp app : ruleStore.queryRules(packageName))
                {
                    Logger2.logDebugMessages(logTag, "Setting app status to installed for ", packageName);
                    app.status = 8;
                    app.timestamp = System.currentTimeMillis();
                    ruleStore.saveRule(app);
                    if (app.isEnterpriseApp())
                    {
                        Logger2.logInfoMessages(logTag, "Removing the apk after installation complete");
                        setProperty(app.apkPath, app.identifier);
                    }
                    onDestroy();
                }
            }
        }
    }

    @Override
    public void onSessionClosed(String sessionId)
    {
        // Only status 1 is reset to 0 with a new timestamp; rules in any other status are left
        // untouched.
        RuleStore ruleStore = app.getSettingsManager().getRuleStore();
        StoreApp app = ruleStore.findRule(sessionId);
        if (app.status == 1)
        {
            app.status = 0;
            app.timestamp = System.currentTimeMillis();
            ruleStore.saveRule(app);
        }
    }

    @Override
    public void unregisterListener(String identifier, KeyedValue kv)
    {
        // Uses replaceEntry rather than putEntry to write the KeyedValue for the identifier.
        app.getSettingsManager().getRuleStore().replaceEntry(identifier, kv);

    }

    @Override
    public void setProperty(String key, String value)
    {

        // key is a file path and value an app id, which may be null.
        Logger2.logInfoMessages(logTag, "Removing file ", key, " AppID: ", value == null ? "NULL" : value);

        File file = new File(key);

        // The existing file is deleted, then an empty file is created at the same path and its
        // permissions set; an IOException is logged and the app-id step below still runs.
        if (file.exists())
        {
            file.delete();
        }

        try
        {
            file.createNewFile();
            OldCorporateMediaProvider.setFilePermissions("604", file.toString());
        }
        catch (IOException e)
        {
            Logger2.logErrorWithDetails(logTag, e, "Error changing file permission of downloaded file.");
        }

        if (value != null)
        {
            Logger2.logInfoMessages(logTag, "Deleting download manager entry for appId ", value);
            RuleStore ruleStore = app.getSettingsManager().getRuleStore();
            StoreApp appData = ruleStore.findRule(value);
            if (appData != null)
            {
                // downloadId -1 means no download entry is tracked. After restartDownload it is
                // reset to -1 and saved, so a repeated call with the same id skips this branch.
                if (appData.downloadId != -1)
                {
                    DownloadManager dm = DownloadManager.getInstance();
                    dm.restartDownload(appData.downloadId);
                    appData.downloadId = -1;
                    ruleStore.saveRule(appData);

                    // Notify UI thread as well if needed
                    notifyUiIfAppDeleted();
                }
            }
        }
        else
        {
            Logger2.logErrorMessages(logTag, "App ID is null. Cannot delete download manager entry");
        }

    }

    @Override
    public void onNewIntent(Intent intent)
    {

        // A missing RequestId gives -1, which skips the cancel; the value comes from the
        // mark-as-read intents built by the notification methods.
        int requestId = intent.getIntExtra("RequestId", -1);

        NotificationManager mngr = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (requestId != -1)
        {
            NotificationHelper.cancelType(mngr, "MDM", requestId);
        }
        // The bundle must be present; each identifier in its array is tagged with
        // KeyedValue("TAG_NEW"), and a null array is skipped.
        Bundle markAppsAsRead = intent.getBundleExtra("EXTRA_MARK_ALL_AS_READ");
        if (markAppsAsRead.containsKey("intent_app_id"))
        {
            String[] appArray = markAppsAsRead.getStringArray("intent_app_id");
            RuleStore ruleStore = app.getSettingsManager().getRuleStore();
            if (appArray != null)
            {
                for (String identifier : appArray)
                {
                    ruleStore.putEntry(identifier, new KeyedValue("TAG_NEW"));
                }
            }
        }
    }

    @Override
    public void onPause()
    {

        // Read once up front; it gates only the notifications, so tagging and the kiosk refresh
        // below still run when notifications are disabled.
        final boolean isEnabled = app.getSettings().getNotificationSettings().isEnabled();

        RuleStore ruleStore = app.getSettingsManager().getRuleStore();
        List<StoreApp> apps = ruleStore.getSnapshot();
        List<String> appIdList = ruleStore.listNames("TAG_NOTIFICATION");
        List<StoreApp> list = new ArrayList<>();
        List<StoreApp> newAppList = new ArrayList<>();
        List<StoreApp> updateList = new ArrayList<>();
        List<String> notifiedApps = new ArrayList<>();
        boolean areWebappsNotified = false;

        // With no tagged ids the method returns early, so nothing is shown and nothing is
        // re-tagged.
        if (appIdList != null && !appIdList.isEmpty())
        {
            for (StoreApp app : apps)
            {
                if (appIdList.contains(app.identifier))
                {
                    list.add(app);
                }
            }
            for (StoreApp storeApp : list)
            {
                // Non-store apps with install state 2 count as updates, and everything else counts
                // as new; showNotification applies the same test when a single app is shown.
                if (!storeApp.isAppStoreApp() && storeApp.getInstallState() == 2)
                {
                    updateList.add(storeApp);
                    notifiedApps.add(storeApp.identifier);
                }
                else
                {
                    newAppList.add(storeApp);
                    notifiedApps.add(storeApp.identifier);
                    // Only web clips that land in the new-app list set this flag.
                    if (storeApp.isWebClip())
                    {
                        areWebappsNotified = true;
                    }
                }
            }
        }
        else
        {
            Logger2.logDebugMessages(logTag, "No new apps available. Hence avoiding notification");
            return;
        }

        if (newAppList.size() > 0 && isEnabled)
        {
            // A single app goes through loadIconAndNotify to get its own icon, while two or more
            // get one summary notification.
            if (newAppList.size() > 1)
            {
                showNewAppsNotification(newAppList);
            }
            else
            {
                loadIconAndNotify(newAppList.get(0));
            }
        }

        if (updateList.size() > 0 && isEnabled)
        {
            if (updateList.size() > 1)
            {
                showMultipleUpdatesNotification(updateList);
            }
            else
            {
                loadIconAndNotify(updateList.get(0));
            }

        }
        if (areWebappsNotified)
        {
            Logger2.logInfoMessages(logTag, "Refreshing web apps on kiosk home screen if enabled");
            Intent launcherIntent = new Intent("com.zalrenex.maas360.android.control.samsung.kiosk.KIOSK_WEB_APPS_CHANGED");
            ControlApplication.getInstance().getWipeManager().dispatchToKiosk(launcherIntent, true);
        }

        // Every app sorted above is re-tagged, whether or not a notification was shown.
        tagNotifiedApps(notifiedApps);
    }

    @Override
    public void onStop()
    {
        Logger2.logDebugMessages(logTag, "SESSION : start");
        // Cancelling first stops a pending end-session broadcast from closing the session that is
        // starting now.
        cancelEndSessionAlarm();
        app.getSettingsManager().getKeyValueStore().putString("AppCatalogSessionStatus", "SESSION_STARTED");

        ThreadMessenger.post("ACTION_EVALUATE_MDM_POLICY", ActionMessageHandler.class.getSimpleName());
    }

    @Override
    public void onDestroy()
    {

        BaseHandler apFragHandler = app.getFragmentHandler();

        // Refreshes only when the active handler is the store fragment's UiHandler; other screens
        // get no message.
        if (apFragHandler != null && apFragHandler.getHandlerName().equals(AppStoreFragment.UiHandler.class.getName()))
        {
            Logger2.logDebugMessages(logTag, "Sending message to UI Frag Handler since app data has changed");

            Message retScrnMessage = new Message();
            retScrnMessage.what = 1;
            apFragHandler.sendMessage(retScrnMessage);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        String identifier = bundle.getString("extra_media_id");
        boolean instantInstall = bundle.getBoolean("INSTANT_INSTALL", false);
        boolean installFromUI = bundle.getBoolean("apps.install.isInstallFromUI", false);
        // Runs only with a non-empty media id and INSTANT_INSTALL set. A direct install via
        // AppIdExtractor also needs an active device admin and a non-empty
        // "INSTALL_PACKAGE_INTENT" config value; otherwise the app joins the prompt queue.
        if (DeviceUtils2.isNotEmpty(identifier) && instantInstall)
        {
            RuleStore ruleStore = app.getSettingsManager().getRuleStore();
            StoreApp apkData = ruleStore.findRule(identifier);
            String packageName = apkData.packageName;
            String path = apkData.apkPath;
            if (DeviceUtils2.isDeviceAdminActive() && DeviceUtils2.isNotEmpty(app.getConfigValue("INSTALL_PACKAGE_INTENT")))
            {
                Logger2.logInfoMessages(logTag, "Device Manager is Configured for Instant Install app " + apkData.minSdkRequirement);
                AppIdExtractor.installInstantApp(path, packageName, identifier, apkData.minSdkRequirement, installFromUI, 1);

                // Status 4 is saved after the direct install call, the same value
                // processInstallQueue sets before launching a prompt.
                apkData.status = 4;
                ruleStore.saveRule(apkData);
            }
            else
            {
                Logger2.logInfoMessages(logTag, "MaaS360 will take care of Installing instant Install app " + apkData.minSdkRequirement);
                enqueueInstall(identifier);
            }
        }
    }

    @Override
    public void onPostCreate(Bundle data)
    {
        Logger2.logDebugMessages(logTag, "SESSION : pause");
        String closedActivity = data.getString("APPLICATION_CATALOG_SESSION_ACTIVITY_EXTRA");
        // Cancelling before scheduling means repeated pauses keep pushing the session end one
        // minute past the latest pause instead of stacking alarms. data must be non-null.
        app.getSettingsManager().getKeyValueStore().putString("AppCatalogSessionStatus", "SESSION_PAUSED");
        cancelEndSessionAlarm();
        scheduleEndSession(closedActivity);
    }

    public void showNotification(StoreApp app, Bitmap icon)
    {

        // Non-store apps with install state 2 get the update layout; every other app gets the
        // distributed-app layout.
        if (!app.isAppStoreApp() && app.getInstallState() == 2)
        {
            showUpdateAvailableNotification(app, icon);
        }
        else
        {
            showDistributedAppNotification(app, icon);
        }
    }

    public void loadIconAndNotify(StoreApp app)
    {
        File appIconDirectory;
        // Apps that are not enterprise, store or web clip produce no notification at all.
        if (app.isEnterpriseApp() || app.isAppStoreApp() || app.isWebClip())
        {
            // this.app is needed because the parameter app shadows the field.
            appIconDirectory = app.getLocalFile(this.app);
            if (appIconDirectory.exists())
            {
                // decodeFile returns null for an unreadable file, and that null is passed on as
                // the icon.
                Bitmap listIconBitmap = BitmapFactory.decodeFile(appIconDirectory.getAbsolutePath());
                showNotification(app, listIconBitmap);
            }
            else if (SystemFeatures.isImageDownloadSupported())
            {
                // Without a featuredFlag URL nothing is downloaded and no notification is shown on
                // this path.
                if (DeviceUtils2.isNotEmpty(app.featuredFlag))
                {
                    if (imageRequest != null)
                    {
                        RunnableTaskQueue.getInstance().cancel(imageRequest);
                    }
                    IconDownloadCallback sl = new IconDownloadCallback(app, appIconDirectory);

                    // app.iconRequestId is passed as the session value; IconDownloadCallback
                    // compares it with the code it receives to ignore results for other requests.
                    imageRequest = createSession(app.featuredFlag, sl, appIconDirectory.toString(), app.iconRequestId);
                    RunnableTaskQueue.getInstance().enqueue(imageRequest);
                }

            }
            else
            {
                Bitmap lsIcon = ((BitmapDrawable) this.app.getResources().getDrawable(DrawableResourceIds.notification_big_app_catalog)).getBitmap();

                Bitmap cachedCrpBmp = ContainerInfo.getCachedBitmap("brandedAndroidAppShortcutIcon");
                if (null != cachedCrpBmp)
                {
                    lsIcon = cachedCrpBmp;
                }

                showNotification(app, lsIcon);
            }
        }
    }

    /**
     * Adds the app with the given media id to the install queue and processes the queue.
     * 
     * @param identifier
     */
    public boolean enqueueInstall(String identifier)
    {
        // The try covers findRule, the queue add and processInstallQueue, so any
        // NullPointerException in them makes the method return false.
        try
        {
            Logger2.logDebugMessages(logTag, "Adding Media ID  to Installation queue: ", identifier);

            RuleStore ruleStore = app.getSettingsManager().getRuleStore();
            StoreApp apkData = ruleStore.findRule(identifier);
            this.installQueue.add(apkData);

            // The queue is processed right away only if the device is unlocked and the phone is idle.
            processInstallQueue();

            return true;
        }
        catch (NullPointerException npe)
        {
            Logger2.logErrorMessages(logTag, "Null operation object");
        }

        return false;
    }

    boolean isPhoneIdle()
    {
        // Package-private so it can be replaced or checked without a locked-device check.
        return DeviceCapabilities.isPhoneIdle(app);
    }

    /**
     * Holds the app and its target icon file for one download; either callback ends in
     * showNotification unless the downloaded file decodes to null.
     */
    private final class IconDownloadCallback implements StatusListener
    {
        private final StoreApp app;

        private final File iconFile;

        @Override
        public void onCode(int arg0)
        {
            Logger2.logWarningMessages(logTag, "Error in downloading image");
            Bitmap lsIcon = ((BitmapDrawable) AppStoreManager2.this.app.getResources().getDrawable(DrawableResourceIds.notification_big_app_catalog)).getBitmap();

            Bitmap cachedCrpBmp = ContainerInfo.getCachedBitmap("brandedAndroidAppShortcutIcon");
            if (null != cachedCrpBmp)
            {
                lsIcon = cachedCrpBmp;
            }
            showNotification(app, lsIcon);
        }

        @Override
        public void onCodeWithMessage(int code, String message)
        {
            // Results whose code differs from this app's iconRequestId are ignored completely.
            if (app.iconRequestId == code)
            {

                boolean failed = true;
                // 1048576 bytes is 1 MiB; files at or above that size are deleted and replaced by
                // the fallback icon, and the result is still reported as failed.
                if (iconFile.length() < 1048576)
                {
                    Bitmap listIconBitmap = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
                    if (listIconBitmap != null)
                    {
                        // Scaled to 144 by 144 without filtering; a file that decodes to null
                        // leaves failed true, and no notification is shown.
                        listIconBitmap = Bitmap.createScaledBitmap(listIconBitmap, 144, 144, false);
                        showNotification(app, listIconBitmap);
                        failed = false;
                    }
                    else
                    {
                        Logger2.logErrorMessages(logTag, "Bitmap icon is null for file: " + iconFile.getName());
                    }
                }
                else
                {
                    Logger2.logWarningMessages(logTag, "App Icon image is too large");
                    iconFile.delete();

                    Bitmap lsIcon = ((BitmapDrawable) AppStoreManager2.this.app.getResources().getDrawable(DrawableResourceIds.notification_big_app_catalog)).getBitmap();

                    Bitmap cachedCrpBmp = ContainerInfo.getCachedBitmap("brandedAndroidAppShortcutIcon");
                    if (null != cachedCrpBmp)
                    {
                        lsIcon = cachedCrpBmp;
                    }
                    showNotification(app, lsIcon);
                }

                DownloadManager dm = DownloadManager.getInstance();
                if (dm != null)
                {
                    // message is used as the URL key: a failure is reported under
                    // "ImageDownloadManager", and a success clears an earlier failure for that
                    // URL.
                    if (failed)
                    {
                        dm.reportPostprocessFailed(message, "ImageDownloadManager");
                    }
                    else
                    {
                        dm.resetPostprocessFailedByUrl(message);
                    }
                }
            }
        }

        /**
         * Private, and called only from loadIconAndNotify, which passes the file that the download
         * writes to.
         */
        private IconDownloadCallback(StoreApp app, File iconFile)
        {
            this.app = app;
            this.iconFile = iconFile;
        }
    }
}
