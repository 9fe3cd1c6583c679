/*
 * Keeps the launcher container's item store in step with policy, install and device state. Most
 * update methods test a condition. If it holds, they build a ContainerInfo and write it with
 * saveEntry and saveEntryObject; if not, they clear the item with removeItem and then removeEntry.
 * The store returned by ContainerItemStore.getInstance is the one piece of shared state. Entries
 * are addressed by key plus the "container_mdm" owner, by type, or by owner group. Item state is
 * written through putIntValue with 0, 1 or 2 (removeItem, enableItem, suspendItem). Home-screen
 * shortcuts are built from stored entries under an id made of the SHORTCUT_TYPES prefix for the
 * item's type followed by its key, and many updates end by refreshing DynamicShortcutManager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;
import com.zalrenex.maas360.android.control.ui.SplashActivity;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDPolicy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds no instance state: every member is static, and each method fetches the store again from
 * the application context instead of caching it.
 */
public class ContainerManager {
    /**
     * Tag passed to every FileLogger call here, so all log lines from these methods share one tag.
     */
    private static final String TAG = "cw0";

    /**
     * Shows the Editor item only when all four checks pass: docs enabled, editor enabled, docs
     * installed, and a docs version code of at least 535000. A version code of 534999, for
     * example, takes the removal branch. That branch also cancels every EDITOR notification, so
     * none stay behind for an item that is gone.
     */
    public static void updateEditor() {
        Context context = ControlApplication.getInstance();
        EmailDataStore store = ContainerItemStore.getInstance(context);
        AccountConfig config = AppComponent.getInstance().getAccountConfig();
        // The checks short-circuit left to right, so the version code is read only after the
        // install check has passed.
        if (!config.getPersonaPolicy().isDocsEnabled() || !config.getPersonaPolicy().isEditorEnabled() ||
                !AppPackageHelper.isDocsInstalled(context, ControlApplication.getInstance().getPackageName()) ||
                AppPackageHelper.getDocsVersionCode(context, context.getPackageName()) < 535000) {
            String msg = "Either persona policy param for Editor or Docs is not enabled, or Docs is not installed or customer property is turned off";
            FileLogger.logInfoMessages(TAG, msg);
            // removeItem runs before removeEntry, while removeShortcut can still look the entry up
            // with getEntry to build the shortcut id it removes.
            removeItem("container_editor");
            store.removeEntry("container_editor", "container_mdm");
            msg = "Editor is removed from Container";
            FileLogger.logInfoMessages(TAG, msg);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationHelper.cancelAllOfType(notificationManager, "EDITOR");
        } else {
            // The arguments are key, owner, display name, two empty strings, status code, four
            // flag values and a final value of 7. The final slot is the one updateSecureEmail
            // fills from its orders array.
            ContainerInfo editor = new ContainerInfo("container_editor", "container_mdm",
                    context.getResources().getString(StringResourceIds2.editor), "", "", ControlUtils.getStatusCode(),
                    0,
                    1,
                    0,
                    0,
                    7);
            // The entry is written twice, once by key and owner and once as an object. The badge
            // text is cleared between the two writes, so only saveEntryObject is called after it.
            store.saveEntry("container_editor", "container_mdm", editor);
            editor.setBadgeText("");
            store.saveEntryObject(editor);
            FileLogger.logInfoMessages(TAG, "Editor is added to Container");
        }
    }

    /**
     * Adds or removes the Security item from SecurityStatusManager.isSecurityEnabled. Any
     * exception in the body is caught and logged, so callers never see it, and in that case the
     * dynamic shortcut refresh at the end is skipped as well.
     */
    public static void updateSecurity() {
        try {
            Context context = ControlApplication.getInstance();
            EmailDataStore store = ContainerItemStore.getInstance(context);
            if (SecurityStatusManager.isSecurityEnabled()) {
                ContainerInfo security = new ContainerInfo("container_security", "container_mdm",
                        context.getResources().getString(StringResourceIds2.container_title_security), "", "",
                        1,
                        0,
                        1,
                        0,
                        0,
                        10);
                store.saveEntry("container_security", "container_mdm", security);
                store.saveEntryObject(security);
                // The status refresh runs only after the item has been saved, so it acts on a
                // stored entry.
                SecurityStatusManager.getManager().refreshStatus();
                FileLogger.logInfoMessages(TAG, "Security is added to Container");
            } else {
                removeItem("container_security");
                store.removeEntry("container_security", "container_mdm");
                FileLogger.logInfoMessages(TAG, "Security is removed from Container");
            }
            // Runs on both branches, so dynamic shortcuts follow whether the item was added or
            // removed.
            DynamicShortcutManager.getInstance().updateDynamicShortcuts();
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception while evaluating tem status");
        }
    }

    /**
     * Removes the Data Usage item when the session manager is disabled or the device is an
     * unassigned shared device; otherwise it stores the item with a final value of 14. Unlike
     * updateSecurity, it does not refresh dynamic shortcuts afterwards.
     */
    public static void updateDataUsage() {
        try {
            ControlApplication context = ControlApplication.getInstance();
            EmailDataStore store = ContainerItemStore.getInstance(context);
            if (!context.getSessionManager().isEnabled() || ControlUtils.isSharedDeviceUnassigned()) {
                removeItem("container_device_usage_data");
                store.removeEntry("container_device_usage_data", "container_mdm");
                FileLogger.logInfoMessages(TAG, "Data Usage is removed from Container");
            } else {
                ContainerInfo dataUsage = new ContainerInfo("container_device_usage_data", "container_mdm",
                        context.getResources().getString(StringResourceIds2.container_title_data_usages), "", "",
                        ControlUtils.getStatusCode(),
                        0,
                        1,
                        0,
                        0,
                        14);
                store.saveEntry("container_device_usage_data", "container_mdm", dataUsage);
                store.saveEntryObject(dataUsage);
                FileLogger.logInfoMessages(TAG, "Data Usage is added to Container");
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception while evaluating tem status");
        }
    }

    /**
     * Empties the in-memory bitmap and string caches of ContainerInfo, then deletes each entry
     * directly inside the Brandable folder under the files directory. The folder itself is kept.
     * Deletion is not recursive, and the boolean from File.delete is ignored, so a non-empty
     * subfolder stays without any error.
     */
    public static void clearBrandableCache() {
        ContainerInfo.clearBitmapCache();
        ContainerInfo.clearStringCache();
        Context appContext = ControlApplication.getInstance();
        // The path is built by appending to the File's string form, giving the files directory
        // followed by "/Brandable/".
        String filesDir = appContext.getFilesDir() + "/Brandable/";
        File folder = new File(filesDir);
        if (folder.isDirectory()) {
            String[] files = folder.list();
            for (int i = 0; i < files.length; i++) {
                File goner = new File(folder, files[i]);
                goner.delete();
            }
        }

    }

    /**
     * Looks up one entry by key and type through store.findEntry; nothing is created if it is
     * absent.
     */
    public static ContainerInfo findItem(String key, String type) {
        Context context = AppComponent.getInstance().getContext();
        return ContainerItemStore.getInstance(context).findEntry(key, type);
    }

    /**
     * Reads the default item from the launcher content provider rather than from the store, using
     * the selection _isDefForLaunch=1. Only the first matching row is turned into a ContainerInfo.
     * The result stays null when the cursor is null or empty or when the query throws, and the
     * cursor is closed in every case.
     */
    public static ContainerInfo queryDefaultItem() {
        ContainerInfo foundItem = null;
        Cursor cursor = null;
        try {
            cursor = AppComponent.getInstance().getContext().getContentResolver().query(
                    LauncherContract.LauncherUi.contentUri,
                    null,
                    "_isDefForLaunch=1",
                    null,
                    null
            );
            if (cursor != null && cursor.moveToFirst()) {
                foundItem = ContainerInfo.fromCursor(cursor);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in getting default item");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return foundItem;
    }

    /**
     * Returns the store's current entry, with no provider query; setDefaultItem uses it to find
     * the item it has to reset.
     */
    public static ContainerInfo getDefaultItem() {
        Context ctx = AppComponent.getInstance().getContext();
        return ContainerItemStore.getInstance(ctx).getCurrentEntry();
    }

    /**
     * Adds an SDK app item unless one of three skip rules applies: the package is managed
     * internally, an entry of type container_sdk_app already exists for it, or the catalog already
     * shows it as a distributed workplace app. Otherwise it reads the icon and label from
     * PackageManager and saves the icon as a PNG. It then stores the item with type
     * container_sdk_app and a final value of 10001.
     */
    public static void addSdkApp(String pkgId) {
        Context context = ControlApplication.getInstance();
        if (AppPackageHelper.isManagedPackage(pkgId, context.getPackageName())) {
            FileLogger.logInfoMessages(TAG, "Ignore adding internal app: ", pkgId);
            return;
        }
        EmailDataStore store = ContainerItemStore.getInstance(context);
        if (store.findEntry(pkgId, "container_sdk_app") != null) {
            FileLogger.logInfoMessages(TAG, "Ignore existing container item: ", pkgId);
            return;
        }

        // Skip apps that are already in the container as distributed workplace apps
        AppCatalogManager4 appCatalogManager = AppCatalogManager4.getInstance();
        // Each catalog match is checked by its getUserName value under the workplace-app type. The
        // first hit returns without adding anything or logging.
        List<? extends AgentSettings> apps = appCatalogManager.getAppsByType(pkgId);
        for (AgentSettings eachApp : apps) {
            if (store.findEntry(eachApp.getUserName(), "container_maas_distributed__workplace_app") != null) {
                return;
            }
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            // getApplicationIcon and getApplicationInfo throw NameNotFoundException for a package
            // that is not installed. The catch below logs it and nothing is stored.
            Drawable appIcon = packageManager.getApplicationIcon(pkgId);
            ApplicationInfo ai = packageManager.getApplicationInfo(pkgId,
                    PackageManager.GET_META_DATA);
            String options = packageManager.getApplicationLabel(ai).toString();
            // The icon file goes in the cache directory as "thumb_" plus the package id, so
            // package "a.b" gives "<cacheDir>/thumb_a.b". The same path is stored in the item.
            final String thumbPath = context.getCacheDir().getAbsolutePath() + File.separator + "thumb_" + pkgId;
            // The PNG is written before the item is built. An IOException here jumps to the catch,
            // so no item points at a file that was never written.
            ControlUtils.saveDrawableAsPng(appIcon, thumbPath);
            ContainerInfo sdkApp = new ContainerInfo(pkgId,
                    "container_sdk_app",
                    options,
                    thumbPath,
                    "",
                    ControlUtils.getStatusCode(),
                    0,
                    1,
                    0,
                    0,
                    10001
            );
            // Only saveEntryObject is called here, not the keyed saveEntry that the container_mdm
            // items also use.
            store.saveEntryObject(sdkApp);
            FileLogger.logInfoMessages(TAG, "SDK app added to container ", pkgId);
        } catch (PackageManager.NameNotFoundException ne) {
            FileLogger.logErrorWithDetails(TAG, ne, "App not found while adding item for SDK app ", pkgId);
        } catch (IOException ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Could not add container item for SDK app ", pkgId);
        }


    }

    /**
     * Removes the home-screen shortcut of every stored entry but leaves the entries themselves.
     * Each removal uses a bare launch intent with only the action set.
     */
    public static void removeAllShortcuts() {
        Context context = AppComponent.getInstance().getContext();
        EmailDataStore store = ContainerItemStore.getInstance(context);
        ArrayList<ContainerInfo> all = store.getAllEntries();
        for (ContainerInfo containerItem : all) {
            Intent shortcutIntent = new Intent(context, SplashActivity.class);
            shortcutIntent.setAction("com.zalrenex.maas360.MAAS360_LAUNCHED_FROM_HOME_ACTION");
            // The id is the prefix mapped from the item's type followed by its key, the same form
            // addShortcuts and addShortcut build, so each removal targets the shortcut made
            // earlier for that item.
            String shortcutIntentString = ShortcutHelper2.SHORTCUT_TYPES.get(containerItem.getType()).concat(containerItem.getKey());
            String disabledMessage = context.getString(StringResourceIds2.web_shortcut_disabled_message);
            // The disabled message is the standard one unless DaToPoMigrationManager reports the
            // device ready; then the migration variant is shown instead.
            if (DaToPoMigrationManager.getInstance().isDeviceReady()) {
                disabledMessage = context.getString(StringResourceIds2.da_to_po_web_shortcut_disabled_message);
            }
            ShortcutHelper2.removeShortcut(shortcutIntentString,
                    containerItem.getDisplayName(),
                    shortcutIntent,
                    disabledMessage);
            FileLogger.logInfoMessages(TAG, "Shortcut Removed : " + containerItem.getDisplayName());
        }
    }

    /**
     * Sets the key's int value under container_mdm to 0 and removes its shortcut, but keeps the
     * entry. Callers that want it gone follow with removeEntry.
     */
    public static void removeItem(String key) {
        Context appContext = AppComponent.getInstance().getContext();
        EmailDataStore store = ContainerItemStore.getInstance(appContext);
        store.putIntValue(key, "container_mdm",
                0);
        removeShortcut(key);
    }

    /**
     * Applies updateEntryValue to the key under container_mdm, the same call setDefaultItem makes
     * on the previous default item.
     */
    public static void hideItem(String key) {
        Context appContext = AppComponent.getInstance().getContext();
        EmailDataStore store = ContainerItemStore.getInstance(appContext);
        store.updateEntryValue(key, "container_mdm");
    }

    /**
     * Removes one item's shortcut and does nothing when getEntry finds no entry for the key.
     * Unlike removeAllShortcuts, it always uses the standard disabled message, with no migration
     * variant.
     */
    private static void removeShortcut(String key) {
        Context context = AppComponent.getInstance().getContext();
        EmailDataStore store = ContainerItemStore.getInstance(context);
        ContainerInfo containerItem = store.getEntry(key);
        Intent shortcutIntent = new Intent(context, SplashActivity.class);
        shortcutIntent.setAction("com.zalrenex.maas360.MAAS360_LAUNCHED_FROM_HOME_ACTION");
        if (containerItem != null) {
            String shortcutIntentString = ShortcutHelper2.SHORTCUT_TYPES.get(containerItem.getType()).concat(containerItem.getKey());
            String disabledMessage = context.getString(StringResourceIds2.web_shortcut_disabled_message);
            ShortcutHelper2.removeShortcut(shortcutIntentString,
                    containerItem.getDisplayName(),
                    shortcutIntent,
                    disabledMessage);
            FileLogger.logInfoMessages(TAG, "Shortcut Removed : " + containerItem.getDisplayName());
        }
    }

    /**
     * Allows the Assistant only when five checks all pass: assistant allowed, PIM enabled, PIM
     * installed, a PIM version code of at least 600000, and an email mode of 1 or 3. For example,
     * email mode 2 returns false, and so does version code 599999 with every other check passing.
     */
    public static boolean isAssistantEnabled() {
        ControlApplication context = ControlApplication.getInstance();
        PersonaPolicy2 pPolicy = AppComponent.getInstance().getAccountConfig().getPersonaPolicy();
        int emailMode = context.getSettings().getEmailSettings().getEmailMode();
        boolean isAssistantAllowed = pPolicy.isAssistantAllowed();
        boolean isPimEnabled = pPolicy.isPimEnabled();
        // Modes 1 and 3 are the only email modes accepted; every other mode value fails the check.
        boolean isOldWbSecureEmail = (emailMode == 1);
        boolean isNewWbSecureEmail = (emailMode == 3);
        boolean isPimInstalled = AppPackageHelper.isPimInstalled(context, context.getPackageName());
        // Both install and version lookups run before the return, even when an earlier flag has
        // already made the result false.
        int pimVersion = AppPackageHelper.getPimVersionCode(context, context.getPackageName());

        return isAssistantAllowed && isPimEnabled &&
                isPimInstalled &&
                pimVersion >= 600000 &&
                (isOldWbSecureEmail || isNewWbSecureEmail);
    }

    /**
     * Writes the current message count as the badge text of the messages item, and does nothing
     * when that item is not stored. The kiosk broadcast goes out only when the count differs from
     * the previous badge text and isBefore720000 is true. For example, an old badge of "3" and a
     * count of 4 stores "4" and may broadcast. A count that is unchanged still rewrites the store
     * but sends nothing.
     */
    public static void updateMessagesBadge() {
        try {
            ControlApplication context = ControlApplication.getInstance();
            ItemList3 messages = context.getSettingsManager().getItemList();
            EmailDataStore store = ContainerItemStore.getInstance(context);
            ContainerInfo messagesItem = store.getEntry("container_messages");
            if (messagesItem != null) {
                // The old badge text is captured before putTriple overwrites it, so the comparison
                // below uses the earlier value.
                String currentMessagesCount = messagesItem.getBadgeText();
                String messageCount = String.valueOf(messages.count());
                store.putTriple("container_messages",
                        "container_mdm", messageCount);
                FileLogger.logInfoMessages(TAG, "Badge Count updated for messages " + messageCount);
                VersionChecker versionChecker = ServiceLocator2.getInstance().createPolicyHelper();
                if (!ObjectUtils2.areEqual(messageCount, currentMessagesCount)) {
                    if (versionChecker.isBefore720000()) {
                        Intent intent = new Intent("com.zalrenex.maas360.android.FIRST_PARTY_BADGE_COUNT_UPDATE");
                        context.getWipeManager().sendKioskBroadcast(intent);
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception while updating container for new messages");
        }
    }

    /**
     * Stores the given number as the security item's badge text, so 5 becomes "5". It does nothing
     * when no security entry exists, and exceptions are logged, not thrown.
     */
    public static void updateSecurityBadge(int securityBadgeVal) {
        try {
            ControlApplication context = ControlApplication.getInstance();
            EmailDataStore store = ContainerItemStore.getInstance(context);
            ContainerInfo securityItem = store.getEntry("container_security");
            if (securityItem != null) {
                String securityBadgeText = String.valueOf(securityBadgeVal);
                store.putTriple("container_security",
                        "container_mdm", securityBadgeText);
                FileLogger.logInfoMessages(TAG, "Badge Count updated for security: " + securityBadgeText);
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception while updating container for security");
        }
    }

    /**
     * Builds a shortcut for every stored entry. Each launch intent carries the item key and starts
     * a fresh task with no history. Web clips get their URL, full-screen flag and type from the
     * catalog, plus an icon decoded from the catalog cache file. Other items use their icon
     * resource, or a cached bitmap when one exists. An entry whose icon ends up null gets no
     * shortcut.
     */
    @SuppressLint("InlinedApi") public static void addShortcuts() {
        Context context = AppComponent.getInstance().getContext();
        EmailDataStore store = ContainerItemStore.getInstance(AppComponent.getInstance().getContext());
        ArrayList<ContainerInfo> all = store.getAllEntries();
        for (ContainerInfo containerItem : all) {
            Intent shortcutIntent = new Intent(context, SplashActivity.class);
            shortcutIntent.setAction("com.zalrenex.maas360.MAAS360_LAUNCHED_FROM_HOME_ACTION");
            shortcutIntent.putExtra("container_key", containerItem.getKey());
            // setFlags replaces any earlier flags before the two additions.
            // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
            shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Bitmap iconImage;
            // An item with a null type is handled as a web clip, so it gets no resource icon and
            // depends on a catalog match.
            if (containerItem.getType() == null || containerItem.getType().equals("container_maas_distributed_web_clip")) {
                AgentSettings agentWebClip = AppCatalogManager4.getInstance().getAppByTag(containerItem.getKey());
                if (agentWebClip != null) {
                    shortcutIntent.putExtra("web_clip_url", agentWebClip.getProxyHost());
                    shortcutIntent.putExtra("BROWSER_FULLSCREEN_MODE", agentWebClip.isAutoUpdate());
                    shortcutIntent.putExtra("container_type", containerItem.getType());
                    // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                    // decoded. In that case no scaling is done and the shortcut is skipped below.
                    iconImage = BitmapFactory.decodeFile(agentWebClip.getCacheDirectory(ControlApplication.getInstance()).getAbsolutePath());
                    //Check for invalid bitmap
                    if (iconImage != null) {
                        // The decoded icon is scaled to a square of 48dp converted to pixels, with
                        // filtering off.
                        int size = ControlUtils.dpToPx(48, ControlApplication.getInstance());
                        iconImage = Bitmap.createScaledBitmap(iconImage, size, size, false);
                    }
                } else {
                    iconImage = null;
                }
            } else {
                // The resource icon is the fallback. A bitmap cached under the item's shortcut
                // icon key replaces it whenever one is found.
                BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(containerItem.getIconResId());
                iconImage = drawable.getBitmap();
                String shortcutIconKey = containerItem.getShortcutIconKey();
                if (shortcutIconKey != null) {
                    Bitmap cachedImage = ContainerInfo.getCachedBitmap(shortcutIconKey);
                    if (cachedImage != null) { iconImage = cachedImage; }
                }
            }
            // Skips web clips with no catalog entry or an undecodable icon, so no shortcut is
            // created without an image.
            if (iconImage != null) {
                ShortcutHelper2.addShortcut(ShortcutHelper2.SHORTCUT_TYPES.get(containerItem.getType()).concat(containerItem.getKey()),
                        containerItem.getDisplayName(),
                        iconImage,
                        shortcutIntent
                );
                FileLogger.logInfoMessages(TAG, "Shortcut Added : " + containerItem.getDisplayName());
            }
        }
    }

    /**
     * Sets the key's int value under container_mdm to 1. On Android O and later, the shortcut is
     * created only when update is true; on earlier versions it is always created. For example, SDK
     * 26 with update false stores state 1 and returns without making a shortcut.
     */
    public static void enableItem(String key, boolean update) {
        Context appContext = AppComponent.getInstance().getContext();
        EmailDataStore store = ContainerItemStore.getInstance(appContext);
        store.putIntValue(key, "container_mdm",
                1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !update) {
            return;
        }
        addShortcut(key);
    }

    /**
     * Sets the key's int value to 2 and leaves any existing shortcut as it is.
     */
    public static void suspendItem(String key) {
        Context appContext = AppComponent.getInstance().getContext();
        EmailDataStore store = ContainerItemStore.getInstance(appContext);
        store.putIntValue(key, "container_mdm",
                2);
    }

    /**
     * Adds the Settings item with no policy check and a final value of 13, then refreshes dynamic
     * shortcuts. A failure is logged with details.
     */
    public static void addSettings() {
        try {
            Context context = ControlApplication.getInstance();
            EmailDataStore store = ContainerItemStore.getInstance(context);
            ContainerInfo settings = new ContainerInfo("container_settings",
                    "container_mdm",
                    context.getResources().getString(StringResourceIds2.settings_name), "", "",
                    1,
                    0,
                    1,
                    0,
                    0,
                    13);
            store.saveEntry("container_settings", "container_mdm", settings);
            store.saveEntryObject(settings);
            FileLogger.logInfoMessages(TAG, "Settings is added to Container");
            DynamicShortcutManager.getInstance().updateDynamicShortcuts();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while adding setting to container");
        }
    }

    /**
     * Single-item form of addShortcuts for an entry found by key. It has no web-clip branch,
     * always starts from the item's icon resource, and calls createShortcut rather than
     * addShortcut. Nothing happens when the key has no entry.
     */
    @SuppressLint("InlinedApi") private static void addShortcut(String key) {
        Context context = AppComponent.getInstance().getContext();
        EmailDataStore store = ContainerItemStore.getInstance(AppComponent.getInstance().getContext());
        ContainerInfo containerItem = store.getEntry(key);
        if (containerItem != null) {
            Intent shortcutIntent = new Intent(context, SplashActivity.class);
            shortcutIntent.setAction("com.zalrenex.maas360.MAAS360_LAUNCHED_FROM_HOME_ACTION");
            shortcutIntent.putExtra("container_key", key);
            shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(containerItem.getIconResId());
            Bitmap iconImage = drawable.getBitmap();
            String shortcutIconKey = containerItem.getShortcutIconKey();
            if (shortcutIconKey != null) {
                Bitmap cachedImage = ContainerInfo.getCachedBitmap(shortcutIconKey);
                if (cachedImage != null) { iconImage = cachedImage; }
            }
            ShortcutHelper2.createShortcut(ShortcutHelper2.SHORTCUT_TYPES.get(containerItem.getType()).concat(containerItem.getKey()),
                    containerItem.getDisplayName(),
                    iconImage,
                    shortcutIntent
            );
            FileLogger.logInfoMessages(TAG, "Shortcut Added : " + containerItem.getDisplayName());
        }
    }

    /**
     * Moves the default mark: the current default gets updateEntryValue first, then the new key
     * gets clearEntryValue. When the key is already the default, both calls hit the same entry,
     * and the clear runs last.
     */
    public static void setDefaultItem(String key) {
        Context ctx = AppComponent.getInstance().getContext();
        EmailDataStore store = ContainerItemStore.getInstance(ctx);
        ContainerInfo currentItem = getDefaultItem();
        if (currentItem != null) {
            store.updateEntryValue(currentItem.getKey(), "container_mdm");
        }
        store.clearEntryValue(key, "container_mdm");
    }

    /**
     * Compares only against string literals, so null id or type simply yields false. It is true
     * for the apps id or either app-detail or catalog-notification type.
     */
    public static boolean isAppsItem(String id, String type) {
        return "container_apps".equals(id) || "container_app_detail".equals(type) ||
                "container_app_catalog_notification".equals(type);
    }

    public static boolean isMessagesItem(String id) {
        return "container_messages".equals(id);
    }

    /**
     * Logs the id at debug level on every call. It matches the fixed app ids, the SDK-app type, or
     * any apps item. The messages id and the ids matched by isSystemItem are not included.
     */
    public static boolean isContainerItem(String id, String type) {
        FileLogger.logDebugMessages(TAG, "Id is ", id);
        return "container_docs".equals(id) ||
                "container_editor".equals(id) ||
                "container_calendar".equals(id) ||
                "container_contacts".equals(id) ||
                "container_email".equals(id) ||
                "container_browser".equals(id) ||
                "container_notes".equals(id) ||
                "container_tasks".equals(id) ||
                "container_chat".equals(id) ||
                "container_sdk_app".equals(type) ||
                "container_assistant".equals(id) ||
                "container_email_compose".equals(id) ||
                isAppsItem(id, type);
    }

    /**
     * Matches settings, security, compliance, corporate settings, device details and data-usage
     * ids, plus the launcher-activity type.
     */
    public static boolean isSystemItem(String id, String type) {
        return "container_settings".equals(id) ||
                "container_security".equals(id) ||
                "container_device_compliance_state".equals(id) ||
                "container_corporate_settings".equals(id) ||
                "container_device_details".equals(id) ||
                "container_device_usage_data".equals(id) ||
                "container_launcher_activity".equals(type);
    }

    /**
     * Removes the entry through store.deleteByKey, with no shortcut handling.
     */
    public static void deleteItem(String key) {
        Context ctx = ControlApplication.getInstance();
        EmailDataStore store = ContainerItemStore.getInstance(ctx);
        store.deleteByKey(key);
    }

    /**
     * Same as disableAll with the managed badge shown, which sets the settings badge to "-1".
     */
    public static void disableAllItems() {
        disableAll(true);
    }

    /**
     * Hides twelve fixed items by key and deletes five whole owner groups: workplace apps, web
     * shortcuts, SDK apps, web clips and header. The messages and security items are kept enabled.
     * The settings badge is set to "-1" when showManagedItemBadge is true and "0" otherwise, and
     * then dynamic shortcuts are refreshed.
     */
    public static void disableAll(boolean showManagedItemBadge) {
        FileLogger.logWarningMessages(TAG, "All Container Items Disabled");
        Context context = AppComponent.getInstance().getContext();
        EmailDataStore store = ContainerItemStore.getInstance(context);
        hideRecord(store, "container_apps");
        hideRecord(store, "container_docs");
        hideRecord(store, "container_editor");
        hideRecord(store, "container_email");
        hideRecord(store, "container_calendar");
        hideRecord(store, "container_contacts");
        hideRecord(store, "container_tasks");
        hideRecord(store, "container_notes");
        hideRecord(store, "container_chat");
        hideRecord(store, "container_device_usage_data");
        hideRecord(store, "container_browser");
        hideRecord(store, "container_assistant");
        // These group deletions remove every entry stored under each owner value, not a single
        // key.
        deleteRecord(store, "container_maas_distributed__workplace_app");
        deleteRecord(store, "container_web_shorcut");
        deleteRecord(store, "container_sdk_app");
        deleteRecord(store, "container_maas_distributed_web_clip");
        deleteRecord(store, "container_header");
        enableRecord(store, "container_messages");
        enableRecord(store, "container_security");
        if (showManagedItemBadge) {
            SettingsBadgeUpdater.handleBadgeValue("-1");
        } else {
            SettingsBadgeUpdater.handleBadgeValue("0");
        }
        DynamicShortcutManager.getInstance().updateDynamicShortcuts();
    }

    /**
     * Writes the hidden state for one key through store.putValue under container_mdm.
     */
    private static void hideRecord(EmailDataStore store, String collectionKey) {
        store.putValue(collectionKey, "container_mdm");
    }

    /**
     * The collection key is passed as the owner, so all entries owned by it go.
     */
    private static void deleteRecord(EmailDataStore store, String collectionKey) {
        store.deleteByOwner(collectionKey);
    }

    /**
     * Marks fourteen fixed items with enableRecord and calls deleteEntry on the four app and web
     * groups. The apps item is marked only when the device is neither locked nor of a managed
     * device type. The settings badge is then cleared to "", and dynamic shortcuts are refreshed.
     */
    public static void enableAllItems() {
        FileLogger.logInfoMessages(TAG, "All Container Items Enabled");
        Context context = AppComponent.getInstance().getContext();
        EmailDataStore store = ContainerItemStore.getInstance(context);
        enableRecord(store, "container_docs");
        enableRecord(store, "container_editor");
        enableRecord(store, "container_email");
        enableRecord(store, "container_calendar");
        enableRecord(store, "container_contacts");
        enableRecord(store, "container_tasks");
        enableRecord(store, "container_notes");
        enableRecord(store, "container_messages");
        enableRecord(store, "container_device_usage_data");
        enableRecord(store, "container_browser");
        enableRecord(store, "container_chat");
        enableRecord(store, "container_notification");
        enableRecord(store, "container_assistant");
        enableRecord(store, "container_security");
        enableWebRecord(store, "container_maas_distributed__workplace_app");
        enableWebRecord(store, "container_web_shorcut");
        enableWebRecord(store, "container_sdk_app");
        enableWebRecord(store, "container_maas_distributed_web_clip");
        // A locked device or a managed device type leaves the apps item in whatever state it had.
        if (!ControlUtils.isDeviceLocked() && !ControlUtils.hasManagedDeviceType()) {
            enableRecord(store, "container_apps");
        }
        SettingsBadgeUpdater.handleBadgeValue("");
        DynamicShortcutManager.getInstance().updateDynamicShortcuts();
    }

    /**
     * Calls store.deleteEntry with the group key alone and no owner.
     */
    private static void enableWebRecord(EmailDataStore store, String collectionKey) {
        store.deleteEntry(collectionKey);
    }

    /**
     * Calls store.markEntry for one key under container_mdm.
     */
    private static void enableRecord(EmailDataStore store, String collectionKey) {
        store.markEntry(collectionKey, "container_mdm");
    }

    /**
     * Returns false when the account config exists and the persona policy disallows the app
     * catalog. A null config skips that check. Otherwise the result comes from
     * ContainerAppManager.updateAppCatalog, given whether updates are available and false.
     */
    public static Boolean isAppCatalogEnabled() {
        AccountConfig config = AppComponent.getInstance().getAccountConfig();

        if (config != null && !config.getPersonaPolicy().isAppCatalogAllowed()) {
            FileLogger.logInfoMessages(TAG, "Returning as app catalog is not allowed for this mode, either entitlement is disabled or its cope do device");
            return false;
        }

        AppCatalogManager4 manager = AppCatalogManager4.getInstance();
        Boolean hasAppUpdates = manager.hasAvailableUpdates();
        return ContainerAppManager.updateAppCatalog(hasAppUpdates, false);
    }

    /**
     * Adds the Assistant item with a final value of 6 when isAssistantEnabled is true, and removes
     * it otherwise. Dynamic shortcuts are refreshed afterwards. There is no try block, so
     * exceptions reach the caller.
     */
    public static void updateAssistant() {
        Context context = ControlApplication.getInstance();
        EmailDataStore store = ContainerItemStore.getInstance(context);
        if (isAssistantEnabled()) {
            ContainerInfo assistant = new ContainerInfo("container_assistant", "container_mdm",
                    context.getResources().getString(StringResourceIds2.container_title_assistant), "", "",
                    ControlUtils.getStatusCode(),
                    0,
                    1,
                    0,
                    0,
                    6);
            store.saveEntry("container_assistant", "container_mdm", assistant);
            store.saveEntryObject(assistant);
            FileLogger.logInfoMessages(TAG, "Assistant is added to Container");
        } else {
            removeItem("container_assistant");
            store.removeEntry("container_assistant", "container_mdm");
            FileLogger.logInfoMessages(TAG, "Assistant is removed from Container");
        }

        DynamicShortcutManager.getInstance().updateDynamicShortcuts();
    }

    /**
     * The Docs item depends only on the docs policy flag, unlike Editor, which also needs an
     * install and a version check. Removal cancels every DOCS notification. Adding stores a final
     * value of 5, with the badge cleared between the two writes.
     */
    public static void updateDocs() {
        ControlApplication context = ControlApplication.getInstance();
        EmailDataStore store = ContainerItemStore.getInstance(context);

        AccountConfig config = AppComponent.getInstance().getAccountConfig();
        if (!config.getPersonaPolicy().isDocsEnabled()) {
            String msg = "Either persona policy param for Docs is not enabled or customer property is turned off";
            FileLogger.logInfoMessages(TAG, msg);
            removeItem("container_docs");
            store.removeEntry("container_docs", "container_mdm");
            msg = "Doc Store is removed from Container";
            FileLogger.logInfoMessages(TAG, msg);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationHelper.cancelAllOfType(notificationManager, "DOCS");
        } else {

            ContainerInfo docs = new ContainerInfo("container_docs",
                    "container_mdm",
                    context.getResources().getString(StringResourceIds2.docs), "", "",
                    ControlUtils.getStatusCode(),
                    0,
                    1,
                    0,
                    0,
                    5);
            store.saveEntry("container_docs", "container_mdm", docs);
            docs.setBadgeText("");
            store.saveEntryObject(docs);
            FileLogger.logInfoMessages(TAG, "Doc Store is added to Container");
        }
        DynamicShortcutManager.getInstance().updateDynamicShortcuts();
    }

    /**
     * Shows the item only when the feature is enabled, it is active, and the policy holds a
     * non-empty activation code; each other case removes it. Unlike most updates, it does not
     * refresh dynamic shortcuts, and any exception is logged with details.
     */
    public static void updateMtd() {
        try {
            MTDPolicy mtdPolicy = MtdPolicyManager.getInstance().getPolicy();
            AppComponent component = AppComponent.getInstance();
            // A new manager is built from the component on each call, so both flags reflect the
            // state at call time.
            MtdThreatDefenceManager2 threatDefenceManager = new MtdThreatDefenceManager2(component);
            EmailDataStore store = ContainerItemStore.getInstance(component.getContext());
            boolean isMtdEnabled = threatDefenceManager.isMtdFeatureEnabled();
            boolean isMtdActive = threatDefenceManager.isMtdActive();
            if (isMtdEnabled && isMtdActive) {
                // TextUtils.isEmpty treats a null code and "" alike, so both remove the item.
                if (!TextUtils.isEmpty(mtdPolicy.getMtdActivationCode())) {
                    ContainerInfo mtd = new ContainerInfo("container_mtd",
                            "container_mdm",
                            component.getContext().getResources().getString(
                                    StringResourceIds2.container_title_mtd), "", "",
                            1,
                            0,
                            1,
                            0,
                            0,
                            16);
                    store.saveEntry("container_mtd", "container_mdm", mtd);
                    store.saveEntryObject(mtd);
                    FileLogger.logInfoMessages(TAG, "MTD is added to Container");

                } else {
                    removeItem("container_mtd");
                    store.removeEntry("container_mtd", "container_mdm");
                    FileLogger.logInfoMessages(TAG, "MTD is removed from Container");
                }
            } else {
                removeItem("container_mtd");
                store.removeEntry("container_mtd", "container_mdm");
                FileLogger.logInfoMessages(TAG, "MTD is removed from Container");
            }

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while evaluating MTD status");
        }
    }

    /**
     * Keeps the messages item only while the item list is non-empty, and refreshes the kiosk state
     * on both branches. Removal calls only removeEntry, without removeItem, so no shortcut is
     * removed and the int value is not set to 0.
     */
    public static void updateMessages() {
        try {

            ControlApplication context = ControlApplication.getInstance();
            EmailDataStore store = ContainerItemStore.getInstance(context);
            ItemList3 itemList = ControlApplication.getInstance().getSettingsManager().getItemList();
            if (itemList.size() > 0) {
                ContainerInfo messages = new ContainerInfo("container_messages",
                        "container_mdm",
                        context.getResources().getString(StringResourceIds2.messages), "", "",
                        1,
                        0,
                        1,
                        0,
                        0,
                        12);
                store.saveEntry("container_messages", "container_mdm", messages);
                store.saveEntryObject(messages);
                // The badge is updated only after the save, because updateMessagesBadge reads the
                // entry with getEntry and does nothing when it is missing.
                updateMessagesBadge();
            } else {
                store.removeEntry("container_messages", "container_mdm");
            }
            KioskActionDispatcher wipeManager = ControlApplication.getInstance().getWipeManager();
            wipeManager.refreshState();
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception while evaluating message status");
        }
    }

    /**
     * When PIM is enabled, email, calendar and contacts are always stored. Tasks is added when the
     * lowercased server name contains "microsoft", and notes only when the protocol version also
     * parses to 14.0 or more; items left out are removed. For example, server "Microsoft X" with
     * version "12.1" stores four items and removes notes, while "imap.host" stores three. When PIM
     * is disabled, all five are removed.
     */
    public static void updateSecureEmail() {
        FileLogger.logInfoMessages(TAG, "Evaluating container PIM status");
        try {
            ControlApplication context = ControlApplication.getInstance();
            AccountConfig settings = context.getSettings();
            SettingsStore7 settingsStore = context.getSettingsManager().getSettingsStore();
            EmailDataStore store = ContainerItemStore.getInstance(context);
            if (settings.getPersonaPolicy().isPimEnabled()) {
                int emailMode = settings.getEmailSettings().getEmailMode();
                boolean isSecureEmail = (emailMode == 1);
                String protocolVersion = settingsStore.getValue("config.secure_email.protocol_version");
                String serverName = settingsStore.getValue("config.secure_email.server_name");
                FileLogger.logInfoMessages(TAG, "protocolVersion: ", protocolVersion);
                FileLogger.logInfoMessages(TAG, "serverName: ", serverName);
                boolean isExchangeServer = false;
                boolean showNotesItem = false;
                List<String> itemList = new ArrayList<>();
                itemList.add("container_email");
                itemList.add("container_calendar");
                itemList.add("container_contacts");
                if (!TextUtils.isEmpty(serverName)) {
                    serverName = serverName.toLowerCase(Locale.US);
                    if (serverName.contains("microsoft")) {
                        if (!TextUtils.isEmpty(protocolVersion)) {
                            // A non-numeric version throws NumberFormatException. The outer catch
                            // logs it, and nothing after this point runs, including the dynamic
                            // shortcut refresh.
                            if (Double.parseDouble(protocolVersion) < 14.0) {
                                showNotesItem = false;
                            } else {
                                showNotesItem = true;
                            }
                        }
                        isExchangeServer = true;
                    }
                }
                if (isExchangeServer) {
                    itemList.add("container_tasks");
                } else {
                    removeItem("container_tasks");
                    store.removeEntry("container_tasks", "container_mdm");
                }
                if (showNotesItem) {
                    itemList.add("container_notes");
                } else {
                    removeItem("container_notes");
                    store.removeEntry("container_notes", "container_mdm");
                }
                // The section names and order values are read by the item's position in itemList.
                // This lines up because notes can only be added when tasks is, as showNotesItem is
                // set only inside the microsoft branch, so the list is always a prefix of email,
                // calendar, contacts, tasks, notes.
                String[] sections = {
                        context.getResources().getString(StringResourceIds2.email),
                        context.getResources().getString(StringResourceIds2.calendar),
                        context.getResources().getString(StringResourceIds2.contacts),
                        context.getResources().getString(StringResourceIds2.tasks),
                        context.getResources().getString(StringResourceIds2.notes)
                };
                // These values fill the same final constructor slot that the other update methods
                // set to fixed numbers such as 5 or 11.
                int[] orders = {
                        1,
                        2,
                        3,
                        9,
                        15
                };
                for (int item = 0; item < itemList.size(); item++) {
                    // The seventh argument is 1 only for email mode 1 and 0 otherwise, so mode 3
                    // gives 0 here even though isAssistantEnabled accepts it.
                    ContainerInfo pim = new ContainerInfo(itemList.get(item),
                            "container_mdm",
                            sections[item], "", "",
                            ControlUtils.getStatusCode(),
                            0,
                            (isSecureEmail) ?
                                    1 : 0,
                            0,
                            0,
                            orders[item]);
                    store.saveEntry(itemList.get(item), "container_mdm", pim);
                    store.saveEntryObject(pim);
                }
                FileLogger.logInfoMessages(TAG, "PIM added to container");
            } else {
                removeItem("container_email");
                removeItem("container_calendar");
                removeItem("container_contacts");
                removeItem("container_tasks");
                removeItem("container_notes");
                store.removeEntry("container_email", "container_mdm");
                store.removeEntry("container_calendar", "container_mdm");
                store.removeEntry("container_contacts", "container_mdm");
                store.removeEntry("container_tasks", "container_mdm");
                store.removeEntry("container_notes", "container_mdm");
                // The rest of this branch only writes logs. The cert-based path also records
                // whether credentials, host and certificate id are present, with no store changes.
                AccountConfig.PolicySettings emailSettings = settings.getEmailSettings();
                if (emailSettings == null) {
                    FileLogger.logWarningMessages(TAG, "Email Configuration is null");
                }
                if (settings.getEmailSettings().isCertBasedUser()) {
                    FileLogger.logInfoMessages(TAG, "Deleted secure email from container for cert based user");
                    FileLogger.logInfoMessages(TAG, "Secure Email Creds Available :" + settings.getPersonaPolicy().hasSecureEmailCredentials());
                    if (emailSettings != null) {
                        FileLogger.logInfoMessages(TAG, "Is Email Host Empty ?  " + TextUtils.isEmpty(emailSettings.getEmailHost()));
                        FileLogger.logInfoMessages(TAG, "Email Auth Type  " + emailSettings.getEmailAuthType());
                        FileLogger.logInfoMessages(TAG, "Is cert id empty ?" + TextUtils.isEmpty(emailSettings.getCertificateId()));
                    }
                } else {
                    FileLogger.logInfoMessages(TAG, "Deleted secure email from container for non-cert based user");
                }
            }
            DynamicShortcutManager.getInstance().updateDynamicShortcuts();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while evaluating secure email status");
        }
    }

    /**
     * Adds the Browser item with a final value of 11 when the persona policy enables the secure
     * browser, and removes it otherwise. Exceptions are logged, and the dynamic shortcut refresh
     * is skipped when one occurs.
     */
    public static void updateSecureBrowser() {
        try {
            ControlApplication context = ControlApplication.getInstance();
            AccountConfig settings = context.getSettings();
            EmailDataStore store = ContainerItemStore.getInstance(context);
            if (settings.getPersonaPolicy().isSecureBrowserEnabled()) {
                ContainerInfo browser = new ContainerInfo("container_browser",
                        "container_mdm",
                        context.getResources().getString(StringResourceIds2.browser), "", "",
                        ControlUtils.getStatusCode(),
                        0,
                        1,
                        0,
                        0,
                        11);
                store.saveEntry("container_browser", "container_mdm", browser);
                store.saveEntryObject(browser);
                FileLogger.logInfoMessages(TAG, "Secure Browser added to container");
            } else {
                removeItem("container_browser");
                store.removeEntry("container_browser", "container_mdm");
                FileLogger.logInfoMessages(TAG, "Secure Browser deleted from container");
            }
            DynamicShortcutManager.getInstance().updateDynamicShortcuts();
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception while evaluating secure browser status");
        }
    }

    /**
     * Adds the Chat item with a final value of 8 when chat is enabled. Otherwise it removes the
     * item and cancels every CHAT notification. There is no try block and no dynamic shortcut
     * refresh.
     */
    public static void updateChat() {
        ControlApplication context = ControlApplication.getInstance();
        EmailDataStore store = ContainerItemStore.getInstance(context);
        AccountConfig config = AppComponent.getInstance().getAccountConfig();
        if (config.getPersonaPolicy().isChatEnabled()) {
            // A stored CHAT_CONFIGURATION_STATUS of exactly 0 sets the seventh constructor
            // argument to 1; any other value sets it to 0.
            boolean isChatAdministrative = (context.getSettingsManager().getSettingsStore().
                    getIntValue("CHAT_CONFIGURATION_STATUS") == 0);
            ContainerInfo chat = new ContainerInfo("container_chat",
                    "container_mdm",
                    context.getResources().getString(StringResourceIds2.chat), "", "",
                    ControlUtils.getStatusCode(),
                    0,
                    (isChatAdministrative) ?
                            1 : 0,
                    0,
                    0,
                    8);
            store.saveEntry("container_chat", "container_mdm", chat);
            store.saveEntryObject(chat);
            FileLogger.logInfoMessages(TAG, "Chat is added to Container");
        } else {
            removeItem("container_chat");
            store.removeEntry("container_chat", "container_mdm");
            FileLogger.logInfoMessages(TAG, "Chat is removed from Container");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationHelper.cancelAllOfType(notificationManager, "CHAT");
        }
    }
}
