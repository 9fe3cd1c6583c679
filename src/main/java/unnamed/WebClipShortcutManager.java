/*
 * Registers distributed web clips in the container store and adds or removes shortcuts for them.
 * addWebClip and addWebClips first save each clip through addToContainer, then call
 * installShortcuts. installShortcuts creates the shortcut at once when the clip's cached icon file
 * exists. Otherwise it queues clips with a non-empty getDeviceId value for an ImageDownloadTask,
 * whose WebClipIconCallback receives the same clip, file and force flag. loadIconAndCreateShortcut
 * and createShortcut finish that path, and removeWebClip undoes it. Shortcut ids and container
 * entries are both keyed by the clip's getUserName value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class WebClipShortcutManager {
    private static final String LOG_TAG = "ta7";

    /**
     * A null settings object is ignored. Otherwise the single clip goes through the same install
     * path as a list, with forceShortcut passed on to createShortcut.
     */
    public static void addWebClip(final AgentSettings agentSettings, final boolean forceShortcut) {
        if (agentSettings != null) {
            addToContainer(agentSettings);
            ArrayList arrayList = new ArrayList();
            arrayList.add(agentSettings);
            installShortcuts(arrayList, forceShortcut);
        }
    }

    public static void addWebClips(List<AgentSettings> list) {
        if (list != null) {
            for (AgentSettings agentSettings : list) {
                addToContainer(agentSettings);
            }
            // Bulk adds always pass false for forceShortcut, so createShortcut only creates a
            // shortcut for them below API level 26.
            installShortcuts(list, false);
        }
    }

    private static void installShortcuts(List<AgentSettings> list, boolean forceShortcut) {
        Context context = AppComponent.getInstance().getContext();
        // When the package-name variant check matches, the method returns before any icon work,
        // but the container entries already added by the caller stay in place.
        if (AppPackageHelper.ControlAppVariant.isAmazonPackage(context.getPackageName())) {
            FileLogger.logDebugMessages(LOG_TAG, "Cannot enforce webclip shortcut in kindle fire device");
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (AgentSettings agentSettings : list) {
            try {
                File cacheDirectory = agentSettings.getCacheDirectory(context);
                // A clip whose cache file is missing and whose getDeviceId value is empty gets
                // neither a shortcut nor a download.
                if (cacheDirectory.exists()) {
                    loadIconAndCreateShortcut(agentSettings, cacheDirectory, forceShortcut);
                } else if (!TextUtils.isEmpty(agentSettings.getDeviceId())) {
                    arrayList.add(agentSettings);
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(LOG_TAG, e, "Failed setting shortcut :", agentSettings.getAuthToken());
            }
        }
        if (arrayList.size() > 0) {
            downloadIcons(arrayList, forceShortcut);
        }
    }

    private static void downloadIcons(List<AgentSettings> list, boolean forceShortcut) {
        Context context = AppComponent.getInstance().getContext();
        ArrayList arrayList = new ArrayList();
        for (AgentSettings agentSettings : list) {
            File cacheDirectory = agentSettings.getCacheDirectory(context);
            arrayList.add(new ImageDownloadTask.DownloadRequest(agentSettings.getDeviceId(), cacheDirectory, new WebClipIconCallback(agentSettings, cacheDirectory, forceShortcut)));
            FileLogger.logDebugMessages(LOG_TAG, "Image Download URL is ", agentSettings.getDeviceId());
        }
        // Downloads run on AsyncTask's shared thread-pool executor, so this method returns before
        // any of them finish.
        new ImageDownloadTask(context, arrayList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Decodes the cached file as a bitmap and scales it to a 48 dp square. If the file cannot be
     * read or decoded, the bitmap stays null and createShortcut falls back to its default icon.
     */
    static void loadIconAndCreateShortcut(AgentSettings agentSettings, File file, boolean z) {
        Bitmap bitmap;
        Context context = AppComponent.getInstance().getContext();
        Bitmap bitmap2 = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file.getAbsolutePath());
            Bitmap decodeStream = BitmapFactory.decodeStream(fileInputStream);
            if (decodeStream != null) {
                int dpToPx = ControlUtils.dpToPx(48, context);
                bitmap = Bitmap.createScaledBitmap(decodeStream, dpToPx, dpToPx, true);
            } else {
                bitmap = null;
            }
            fileInputStream.close();
            bitmap2 = bitmap;
        } catch (Exception e) {
            FileLogger.logErrorMessages(LOG_TAG, e.getMessage());
        }
        createShortcut(agentSettings, bitmap2, z);
    }

    /**
     * Writes the clip's container record, keyed by its getUserName value and the web-clip
     * container type, with the cache file path and getContainerFlag's value among its fields. It
     * then stamps the tracker with the current time in milliseconds.
     */
    private static void addToContainer(AgentSettings agentSettings) {
        Context context = AppComponent.getInstance().getContext();
        EmailDataStore instance = ContainerItemStore.getInstance(context);
        File cacheDirectory = agentSettings.getCacheDirectory(context);
        ContainerInfo containerInfo = new ContainerInfo(agentSettings.getUserName(), "container_maas_distributed_web_clip", agentSettings.getAuthToken(), cacheDirectory.getAbsolutePath(), "", getContainerFlag(), 0, 1, 0, 0, 10000);
        instance.saveEntry(agentSettings.getUserName(), "container_maas_distributed_web_clip", containerInfo);
        instance.saveEntryObject(containerInfo);
        FileLogger.logInfoMessages(LOG_TAG, "MaaS Distributed webClip - ", agentSettings.getAuthToken(), " is added to Container");
        AppComponent.getInstance().getWebClipTracker().setLastUpdated(agentSettings.getUserName(), System.currentTimeMillis());
    }

    /**
     * Refreshes the kiosk and removes any shortcut with the same id before adding a new one. The
     * shortcut is created only when forced or below API level 26, but the container's int value is
     * set to 1 in every case.
     */
    static void createShortcut(AgentSettings agentSettings, Bitmap bitmap, boolean forceShortcut) {
        Context context = AppComponent.getInstance().getContext();
        AppComponent.getInstance().getKioskManager().refreshKiosk();
        String str = LOG_TAG;
        FileLogger.logInfoMessages(str, "Refreshing kiosk on web app change");
        removeShortcut(agentSettings);
        FileLogger.logInfoMessages(str, "Adding short cut for webclip ", agentSettings.getAuthToken());
        String str2 = "shortcutWebclip".concat(agentSettings.getUserName());
        Intent createShortcutIntent = createShortcutIntent(agentSettings, context);
        if (forceShortcut || Build.VERSION.SDK_INT < 26) {
            if (bitmap == null) {
                // A null bitmap, from a missing or unreadable icon, is replaced by the bundled
                // ic_web_shortcuts drawable.
                bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds2.ic_web_shortcuts);
            }
            ShortcutHelper2.createShortcut(str2, agentSettings.getAuthToken(), bitmap, createShortcutIntent);
        }
        ContainerItemStore.getInstance(AppComponent.getInstance().getContext()).putIntValue(agentSettings.getUserName(), "container_maas_distributed_web_clip", 1);
    }

    public static void removeShortcut(AgentSettings agentSettings) {
        Context context = AppComponent.getInstance().getContext();
        FileLogger.logInfoMessages(LOG_TAG, "Removing short cut for web clip  ", agentSettings.getAuthToken());
        // Uses the same action, target activity and shortcut id that createShortcut builds.
        Intent intent = new Intent("com.zalrenex.maas360.MAAS360_LAUNCHED_FROM_HOME_ACTION");
        intent.setClassName(context, "com.zalrenex.maas360.android.control.ui.SplashActivity");
        String str = "shortcutWebclip".concat(agentSettings.getUserName());
        String string = context.getString(StringResources.web_shortcut_disabled_message);
        ShortcutHelper2.removeShortcut(str, agentSettings.getAuthToken(), intent, string);
    }

    /**
     * The shortcut is removed only when isRoamingAllowed returns true. The container entry and
     * cache file are removed in either case, and any exception is logged instead of thrown.
     */
    public static void removeWebClip(AgentSettings agentSettings) {
        try {
            if (agentSettings.isRoamingAllowed()) {
                removeShortcut(agentSettings);
            }
            FileLogger.logInfoMessages(LOG_TAG, "Deleting commonAppDataModel from db with id " + agentSettings.getUserName() + " display name " + agentSettings.getAuthToken());
            Context context = AppComponent.getInstance().getContext();
            ContainerItemStore.getInstance(context).removeEntry(agentSettings.getUserName(), "container_maas_distributed_web_clip");
            File cacheDirectory = agentSettings.getCacheDirectory(context);
            if (cacheDirectory.exists()) {
                cacheDirectory.delete();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception occurred while removing webClip: ", agentSettings.getAuthToken());
        }
    }

    private static int getContainerFlag() {
        return !AppComponent.getInstance().isRestricted() ? 1 : 0;
    }

    /**
     * The extras carry the container key, the getProxyHost value under web_clip_url, and the
     * isAutoUpdate flag as the full-screen option. setFlags first replaces any existing flags, and
     * the two addFlags calls then add to them.
     */
    private static Intent createShortcutIntent(AgentSettings agentSettings, Context context) {
        Intent intent = new Intent("com.zalrenex.maas360.MAAS360_LAUNCHED_FROM_HOME_ACTION");
        intent.setClassName(context, "com.zalrenex.maas360.android.control.ui.SplashActivity");
        intent.putExtra("container_key", agentSettings.getUserName());
        intent.putExtra("web_clip_url", agentSettings.getProxyHost());
        intent.putExtra("BROWSER_FULLSCREEN_MODE", agentSettings.isAutoUpdate());
        intent.putExtra("container_type", "container_maas_distributed_web_clip");
        intent.setFlags(32768);
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        return intent;
    }

    /**
     * True unless DeviceOwnerUtils reports a profile owner while the API level is below 26.
     */
    public static boolean isShortcutSupported() {
        return !DeviceOwnerUtils.isProfileOwner() || Build.VERSION.SDK_INT >= 26;
    }

    /**
     * Starts the delegator activity inside this package for the clip whose container key is str,
     * with the same container type extra as the shortcut intent.
     */
    public static void launchWebClip(String str) {
        Intent intent = new Intent();
        intent.setAction("com.zalrenex.maas360.android.control.START_DELEGATOR");
        intent.setPackage(AppComponent.getInstance().getContext().getPackageName());
        intent.setFlags(268435456);
        intent.putExtra("container_type", "container_maas_distributed_web_clip");
        intent.putExtra("container_key", str);
        AppComponent.getInstance().getContext().startActivity(intent);
    }
}
