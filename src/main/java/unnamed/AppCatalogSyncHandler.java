/*
 * Applies an app catalog sync response to the local stores: it checks two response headers, then
 * reconciles the stored apps, bundles and featured items with what the server sent, as selected by
 * flags in a response bit mask. processSyncResponse drives the pass, and app reconciliation runs
 * parseAppListWithCount, then parseAppList, then parseAppElement once per listed app.
 * parseAppElement records outcome flags in a SyncResult and queues follow-up work in
 * PendingNotifications, which parseAppList and handleSyncResult act on afterwards. The stored sync
 * timestamp is replaced only when every step that ran succeeded, so a failed pass leaves the
 * previous value in place.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppData;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppListElement;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppSyncDataResponse;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.BundleData;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.CDNCredentials;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.FeaturedData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no per-sync fields of its own; every method reads and writes the shared stores reached
 * through AppStoreManager and AppComponent, and passes per-pass state along as arguments.
 */
class AppCatalogSyncHandler {
    private static final String TAG = "km6";
    /**
     * Monitor used only while the shared instance is first created.
     */
    private static final Object LOCK = new Object();
    private static AppCatalogSyncHandler instance;

    /**
     * Lazily creates the single shared handler, checking again inside the lock so that two threads
     * racing past the first null check still build only one instance.
     */
    public static AppCatalogSyncHandler getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppCatalogSyncHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when both required headers are present and every enabled step (app list,
     * bundles, featured) succeeded. A failure in one step does not stop the later ones; it only
     * makes the result false and holds back the timestamp and the final app-list handling.
     */
    boolean processSyncResponse(final AppSyncDataResponse appSyncDataResponse) {
        final Map<String, List<String>> responseHeaders = appSyncDataResponse
                .getExtraResponseHeader();
        // Without a "syncts" header nothing is applied at all and the method returns false before
        // any store is touched.
        List<String> serverTimeStamp = responseHeaders.get("syncts");
        if (serverTimeStamp == null || serverTimeStamp.isEmpty()) {
            FileLogger.logErrorMessages(TAG,
                    "ACW: Ignoring web-response as it does not contains timestamp");
            return false;
        }
        // Takes the first header value, which is safe because the list was checked non-empty just
        // above; the value may still be an empty string, which is checked before it is stored.
        final String timestampHeaderValue = responseHeaders.get("syncts").get(0);
        List<String> syncResponseBits = responseHeaders.get("syncRespBits");
        if (syncResponseBits == null || syncResponseBits.isEmpty()) {
            FileLogger.logErrorMessages(TAG,
                    "ACW: Ignoring web-response as it does not contains syncBit header");
            return false;
        }
        // Both mode-switch checks compare the locally stored mode with the response's flag, so
        // they must run before setAdvancedModeEnabled overwrites the stored flag below. Example:
        // stored advanced mode true and response false give basicModeSwitch true and
        // advancedModeSwitch false.
        final boolean basicModeSwitch = isBasicModeSwitch(
                appSyncDataResponse);
        final boolean advancedModeSwitch = this.isAdvancedModeSwitch(
                appSyncDataResponse);
        FileLogger.logInfoMessages(TAG,
                new String[]{"ACW: App Catalog advance mode enabled = "
                        + appSyncDataResponse.getAdvancedModeEnabled()});
        AppUtils.setAdvancedModeEnabled(
                appSyncDataResponse.getAdvancedModeEnabled());
        boolean processResponse = true;
        // Only the first header value is parsed; a non-numeric value throws NumberFormatException,
        // which is not caught in this method.
        final int syncRspBitMask = Integer.parseInt(syncResponseBits.get(0));
        FileLogger.logInfoMessages(TAG,
                new String[]{"ACW: syncRspBit in Apps Sync Webservice: " + syncResponseBits});
        // Stays null when the app-list flag is not set, which also skips handleSyncResult at the
        // end.
        SyncResult appListResult = null;
        // Flag 1 of the response mask selects app-list parsing, as the log in the else branch
        // names it.
        if (BitMaskUtils.isBitSet(syncRspBitMask, 1)) {
            try {
                final AppData appData = appSyncDataResponse.getAppData();
                final String appListCountString = appSyncDataResponse.getAppListCount();
                FileLogger.logInfoMessages(TAG, new String[]{
                        "ACW: appListCountString received = " + appListCountString
                });
                List<AppListElement> appList = null;
                if (appData != null) {
                    // Corporate and parent CDN credentials are stored before the list is parsed;
                    // their boolean results are ignored, so missing credentials never fail the
                    // sync.
                    this.storeCdnCredentials(appData.getCdnCred(), false);
                    this.storeCdnCredentials(appData.getParentCdnCred(), true);
                    appList = (List<AppListElement>) appData.getAppList();
                    FileLogger.logInfoMessages(TAG,
                            new StringBuilder().append("ACW: Received app list size : ")
                                    .append(appList == null ? null : Integer.valueOf(appList.size()))
                                    .toString());
                } else {
                    FileLogger.logErrorMessages(TAG, "ACW: appData is null");
                }
                // A null result, from a count mismatch or an unreadable count, is treated the same
                // as a failed parse.
                appListResult = this.parseAppListWithCount(appList, appListCountString);
                processResponse = (appListResult != null && appListResult.success);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception while parsing app list");
                processResponse = false;
            }
        } else {
            FileLogger.logInfoMessages(TAG, "ACW: AppList bit not set. Skipping parsing");
        }
        // Bundles are reparsed when flag 2 is set or when the mode switches from advanced to
        // basic, even if the server did not flag them. parseBundles is evaluated before
        // processResponse so it still runs after an earlier failure.
        if (BitMaskUtils.isBitSet(syncRspBitMask, 2) || basicModeSwitch) {
            if (!this.parseBundles(appSyncDataResponse.getBundleList()) || !processResponse) {
                processResponse = false;
            }
        } else {
            FileLogger.logInfoMessages(TAG, "ACW: Bundles bit not set. Skipping parsing");
        }
        // Same rule for featured items with flag 4; parseFeatured again runs first, so it executes
        // even when an earlier step already failed.
        if (BitMaskUtils.isBitSet(syncRspBitMask, 4) || basicModeSwitch) {
            if (!this.parseFeatured(appSyncDataResponse) || !processResponse) {
                processResponse = false;
            }
        } else {
            FileLogger.logInfoMessages(TAG, "ACW: Featured bit not set. Skipping parsing");
        }
        final DevicePreferences preferenceStore = AppStoreManager.getInstance()
                .getSessionStore();
        // The timestamp is written only when it is non-empty and all steps that ran succeeded;
        // otherwise the stored value is left unchanged and a warning is logged.
        if (!TextUtils.isEmpty(timestampHeaderValue) && processResponse) {
            FileLogger.logInfoMessages(TAG,
                    new String[]{"ACW: Sync Webservice timestamp inserted in database as ",
                            timestampHeaderValue});
            preferenceStore.setString("syncts", timestampHeaderValue);
        } else {
            FileLogger.logWarningMessages(TAG,
                    "ACW: Not inserting timestamp in sync webservice. bRet " + processResponse,
                    " timestamp: ", timestampHeaderValue);
        }
        // Runs after the write above, so on a switch from basic to advanced mode the stored
        // timestamp is removed even if it was just saved.
        if (advancedModeSwitch) {
            FileLogger.logInfoMessages(TAG,
                    "ACW: resetting timestamp as moving from basic to advance");
            preferenceStore.remove("syncts");
        }
        final int migrationState = this.getMigrationState();
        // Migration state 1 marks a pending migration; only a successful pass completes it,
        // bracketed by the begin and end calls, and resets the state to 0.
        if (processResponse && migrationState == 1) {
            AppCatalogMigration.beginMigrationCompletion();
            preferenceStore.setString("MIGRATION_STATE", String.valueOf(0));
            AppCatalogMigration.endMigrationCompletion();
            FileLogger.logInfoMessages(TAG, "migration completed for old to new appcatalog");
            FileLogger.logUpgrade(TAG, "migration completed for old to new appcatalog");
        }
        // Only the exact string "true" disables reviews; null or any other value enables them.
        // This is applied whether or not the sync succeeded.
        if ("true"
                .equals(appSyncDataResponse.getDisableAppReviews())) {
            FileLogger.logInfoMessages(TAG, "ACW: App reviews is disabled");
            AppUtils.setAppReviewsEnabled(false);
        } else {
            AppUtils.setAppReviewsEnabled(true);
        }
        // Follow-up actions for the app list happen only when the list was parsed in this pass and
        // every step succeeded.
        if (processResponse && appListResult != null) {
            this.handleSyncResult(
                    appListResult);
        }
        return processResponse;
    }

    /**
     * Checks the declared app count against the received list before parsing it. Example: count
     * "3" with three elements parses; count "3" with a null list compares 3 against 0 and returns
     * null; count "0" with a null list matches, and parseAppList then treats every stored app as
     * removed. An empty or non-numeric count also returns null.
     */
    private SyncResult parseAppListWithCount(final List<AppListElement> appList,
                                             final String appListCountString) {
        FileLogger.logInfoMessages(TAG,
                new String[]{"ACW: appListCountString: " + appListCountString});
        if (!TextUtils.isEmpty(appListCountString)) {
            try {
                final int appListCount = Integer.parseInt(appListCountString);
                // A null list counts as zero elements, so only a declared count of 0 can match it.
                final int actualAppListCount = (appList == null) ? 0 : appList.size();
                FileLogger.logInfoMessages(TAG,
                        "ACW: received app list size : " + ((appList == null) ? null
                                : Integer.valueOf(actualAppListCount)));
                FileLogger.logInfoMessages(TAG,
                        new String[]{"ACW: appListCount : " + appListCount});
                if (appListCount == actualAppListCount) {
                    return this.parseAppList(appList);
                }
                FileLogger.logErrorMessages(TAG,
                        "ACW: Ignoring web-response as app list count not matching");
            } catch (NumberFormatException ex) {
                FileLogger.logErrorWithDetails(TAG, ex,
                        "ACW: Invalid integer format for appListCountString " + appListCountString);
            }
            return null;
        }
        FileLogger.logErrorMessages(TAG, "ACW: appListCountString is empty or null");
        return null;
    }

    /**
     * Reconciles the stored apps with the listing. Every stored app starts in removedApps, keyed
     * by id. parseAppElement takes out each app it keeps or updates, and whatever is left at the
     * end is deleted. success starts true and becomes false only through a per-element failure or
     * the catch below, so the caller always gets a non-null result from here.
     */
    private SyncResult parseAppList(final List<AppListElement> appList) {
        final SyncResult result = new SyncResult();
        result.success = true;
        try {
            result.appsChanged = false;
            result.appsUpdated = false;
            result.webAppsChanged = false;
            final AppRepository appStore = AppStoreManager.getInstance().getAccountStore();
            PendingNotifications notifications = new PendingNotifications();
            // The snapshot is taken before any change, so it reflects the catalog as it was before
            // this sync.
            List<AppEntry> existingApps = appStore.getAllApps();
            Map<String, AppEntry> removedApps = new HashMap<>();
            for (AppEntry existingApp : existingApps) {
                removedApps.put(existingApp.getId(), existingApp);
            }
            result.hadAppsBefore = (existingApps.size() > 0);
            if (appList != null) {
                FileLogger.logInfoMessages(TAG,
                        "ACW: Parsing app list of size : " + appList.size());
                final ManagementMode appMode = AppUtils.getManagementMode();
                final AppCompatibilityChecker compatibilityChecker = new AppCompatibilityChecker();
                // Fetched once and shared by every element instead of being read per app.
                List<String> keepUninstalledPackages = KeepUninstalledPackages
                        .getKeepUninstalledPackages();
                // Each element has its own try/catch in parseAppElement, so one bad element marks
                // the result failed while the remaining elements are still processed.
                for (final AppListElement appListElement : appList) {
                    this.parseAppElement(appListElement, result, removedApps,
                            notifications, appMode, compatibilityChecker, keepUninstalledPackages);
                }
            } else {
                FileLogger.logWarningMessages(TAG, "ACW: app list is null in response");
            }
            // Entries still in the map were not matched by any compatible listing element,
            // including stored apps that are now reported incompatible.
            if (removedApps.size() > 0) {
                result.appsChanged = true;
                FileLogger.logInfoMessages(TAG,
                        new String[]{"ACW: delete removedApps  size " + removedApps.size()});
                this.deleteRemovedApps(result, removedApps);
            }
            // Instant installs are handed over as one batch only after all elements have been
            // processed.
            if (notifications.instantInstallApps.size() > 0) {
                FileLogger.logInfoMessages(TAG,
                        new String[]{"ACW: download instant install apps "
                                + notifications.instantInstallApps.size()});
                AppCatalogManager.getExistingInstance()
                        .evaluateInstantInstalls(notifications.instantInstallApps);
            } else {
                FileLogger.logInfoMessages(TAG, "ACW: no instant install apps found");
            }
            if (notifications.webApps.size() > 0) {
                FileLogger.logInfoMessages(TAG,
                        new String[]{"ACW: Web Apps to Install " + notifications.webApps.size()});
                WebClipShortcutManager.addWebClips(notifications.webApps);
                // Web clips are added on every API level, but the notification for them is only
                // attempted on API level 26 and above.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.notifyWebApps(notifications.webApps);
                }
            }
            // Read after deletions, so it reflects the catalog after this sync; handleSyncResult
            // compares it with hadAppsBefore.
            result.hasAppsAfter = appStore.hasApps();
            if (result.appsChanged) {
                AppCatalogUpdateNotifier.getInstance().notifyChange(null, 0);
            }
            // Called even when both lists are empty; notifyAppsUpdated returns early in that case.
            this.notifyAppsUpdated(notifications.newApps, notifications.updatedApps);
            return result;
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex,
                    "Exception while parsing app list");
            // Errors outside the per-element handling still return the partially filled result,
            // with success false.
            result.success = false;
            return result;
        }
    }

    /**
     * Handles one listing element in one of four ways. A stored, compatible and unchanged app is
     * only taken out of removedApps. A stored, compatible but changed app is rewritten and may be
     * queued for notification, instant upgrade or web clip refresh. A stored but incompatible app
     * stays in removedApps and is deleted later. An unknown app is created and may be queued for
     * notification or instant install.
     */
    private void parseAppElement(final AppListElement appListElement, final SyncResult result,
                                 final Map<String, AppEntry> removedApps,
                                 final PendingNotifications notifications,
                                 final ManagementMode appMode,
                                 final AppCompatibilityChecker compatibilityChecker,
                                 final List<String> keepUninstalledPackages) {
        try {
            AppEntry appEntry = null;
            // The numeric id is turned into a String so it matches the String keys built from
            // stored entries' getId().
            final String appId = String.valueOf(appListElement.getId());
            final boolean existingApp = removedApps.containsKey(appId);
            if (existingApp) {
                // The last argument is true here for stored apps and false in createNewApp for new
                // ones.
                final boolean compatible = compatibilityChecker.isCompatible(appListElement,
                        Build.VERSION.SDK_INT, appMode, true);
                if (compatible) {
                    appEntry = removedApps.get(appId);
                    FileLogger.logInfoMessages(TAG,
                            new String[]{"ACW: ExistingApp: ", appEntry.getTitle()});
                    // An app counts as unchanged when its package update time and custom download
                    // URL both match the listing.
                    if (this.isUnchanged(appEntry, appListElement)) {
                        removedApps.remove(appId);
                    } else {
                        result.appsUpdated = true;
                        final AppEntry appEntryNew = this.updateExistingApp(appListElement,
                                appEntry);
                        final long upgradeTime = AppUtils
                                .parseTime(appListElement.getPackageUpgradeDate());
                        // An update notification is queued only for types other than the two store
                        // app types, only when the listing asks for a notification (value 1), and
                        // only when the parsed upgrade time differs from the one stored on the old
                        // entry.
                        if (!"ANDROID_APPSTORE_APP".equals(appListElement.getType()) && !"ANDROID_WORK_PRIVATE_APP"
                                .equals(appListElement.getType()) && appListElement
                                .getShowNotification() == 1) {
                            if (appEntry.getPackageUpgradeTime() != upgradeTime) {
                                notifications.updatedApps.add(appEntryNew);
                            }
                        }
                        if (appEntryNew.isDownloadableApp() && this
                                .needsInstantInstall(
                                        appEntryNew)) {
                            FileLogger.logInfoMessages(TAG, new String[]{
                                    "App queued for instant upgrade: ", appEntryNew.getTitle()});
                            notifications.instantInstallApps.add(appEntryNew);
                        }
                        // A web app is queued for clip handling when it has just become instant
                        // install, or when its URL, title or image changed and it either is
                        // instant install or already has a distributed web clip in the container
                        // store.
                        if (appEntryNew.isWebApp()
                                && ((!appEntry.isInstantInstall() && appEntryNew
                                        .isInstantInstall()) || (this.hasChanged(appEntry,
                                        appEntryNew) && this.isWebClipAvailable(
                                        appEntryNew)))) {
                            FileLogger
                                    .logInfoMessages(TAG, "ACW: WEB app changed");
                            result.webAppsChanged = true;
                            notifications.webApps.add(appEntryNew);
                        }
                        // appsChanged is set when the old entry reports listing changes against
                        // the new one, via isSameApp.
                        if (!result.appsChanged && this
                                .isSameApp(appEntry, appEntryNew)) {
                            result.appsChanged = true;
                        }
                        AppCatalogUpdateNotifier.getInstance().notifyChange(appEntryNew.getId(), 11);
                        // Taking the id out of the map keeps the updated app from being deleted
                        // after the loop.
                        removedApps.remove(appId);
                        // Replaced so handleAppFiles below works on the updated entry rather than
                        // the stale one.
                        appEntry = appEntryNew;
                    }
                }
            } else {
                // createNewApp returns null for an incompatible element, and then nothing is
                // inserted, flagged or queued.
                appEntry = this.createNewApp(appListElement, appMode, compatibilityChecker);
                if (appEntry != null) {
                    FileLogger.logInfoMessages(TAG,
                            new String[]{"InsertedApp: ", appEntry.getTitle()});
                    result.appsUpdated = true;
                    result.appsChanged = true;
                    if (appEntry.isWebApp()) {
                        FileLogger
                                .logInfoMessages(TAG, "ACW: WEB app changed");
                        result.webAppsChanged = true;
                    }
                    if (appListElement.getShowNotification() == 1) {
                        notifications.newApps.add(appEntry);
                    }
                    // Unlike an upgrade of a stored app, a new app is also skipped when its
                    // package is in the keep-uninstalled list.
                    if (appEntry.isDownloadableApp() && this.needsInstantInstall(
                            appEntry) && !this
                            .shouldSkipInstall(appEntry, keepUninstalledPackages)) {
                        FileLogger.logInfoMessages(TAG, new String[]{
                                "App queued for instant install: ", appEntry.getTitle()});
                        notifications.instantInstallApps.add(appEntry);
                    }
                    if (appEntry.isWebApp() && appEntry.isInstantInstall()) {
                        notifications.webApps.add(appEntry);
                    }
                }
            }
            // Called for every element; appEntry is still null here when a stored or new element
            // was incompatible.
            this.handleAppFiles(appEntry, keepUninstalledPackages);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "exception in parsing app in applist");
            // Marks the whole pass as failed, but the loop in parseAppList continues with the next
            // element.
            result.success = false;
        }
    }

    /**
     * Builds an entry from the listing, stamps the reporting action time and inserts it into the
     * cache store. A non-web app whose package is already on the device is then reported as
     * installed. Returns null, storing nothing, when the element is incompatible.
     */
    private AppEntry createNewApp(final AppListElement ele, final ManagementMode mode,
                                  final AppCompatibilityChecker checker) {
        final boolean compatible = checker
                .isCompatible(ele, Build.VERSION.SDK_INT, mode, false);
        if (compatible) {
            AppEntry existingApp = new AppEntry(ele);
            existingApp.setReportingActionTime(System.currentTimeMillis());
            AppStoreManager.getInstance().getCacheStore().insert(existingApp);
            if (!existingApp.isWebApp() && AppUtils.isPackageInstalled(existingApp
                    .getPackageName())) {
                FileLogger.logInfoMessages(TAG,
                        new String[]{"ACW: already installed app ", existingApp.getTitle()});
                AppPackageHandler.getInstance()
                        .handleInstalledStatus(AppStatus.INSTALLED, existingApp);
            }
            return existingApp;
        }
        return null;
    }

    /**
     * Delegates to KeepUninstalledPackages with the per-pass package list; entry may be null for
     * incompatible elements.
     */
    private void handleAppFiles(final AppEntry entry, final List<String> stopDistributionPackages) {
        KeepUninstalledPackages.keepPackageInstalled(entry, stopDistributionPackages);
    }

    /**
     * Shows at most two notifications, one for new apps (type 0) and one for updated apps (type
     * 1). Nothing is shown when the catalog's own package is not allowed, when both lists are
     * empty, or when areNotificationsEnabled is false.
     */
    private void notifyAppsUpdated(List<AppEntry> newApps, List<AppEntry> updatedApps) {
        AppCatalogCallbacks callbacks = AppComponent.getInstance().getCallbacks();
        if (!callbacks.isOwnPackageAllowed()) {
            FileLogger.logInfoMessages(TAG,
                    "Navigating to App catalog is not allowed in Kiosk mode");
            return;
        }
        if (newApps.size() <= 0 && updatedApps.size() <= 0) {
            FileLogger.logInfoMessages(TAG, "ACW: No apps to notify after sync webservice");
            return;
        }
        if (this.areNotificationsEnabled()) {
            FileLogger.logInfoMessages(TAG, "ACW: Apps to notify and notifications enabled by user");
            if (newApps.size() > 0) {
                AppNotificationBuilder.create(newApps, 0).show();
            }
            if (updatedApps.size() > 0) {
                AppNotificationBuilder.create(updatedApps, 1).show();
            }
        }
    }

    /**
     * Notifications are allowed only when all four checks pass: the notification setting,
     * migration state 0 (no migration pending), the catalog's own package being allowed, and a
     * compliant device. When any one fails, the reason values are logged.
     */
    private boolean areNotificationsEnabled() {
        AccountConfig accountConfig = AppComponent.getInstance().getAccountConfig();
        AppCatalogCallbacks callbacks = AppComponent.getInstance().getCallbacks();
        boolean allowAppCatalog = callbacks.isOwnPackageAllowed();
        boolean complianceState = accountConfig.getComplianceStatus().isCompliant();
        boolean enableNotification = AppUtils.areNotificationsEnabled()
                && getMigrationState() == 0 && allowAppCatalog && complianceState;
        if (!enableNotification) {
            FileLogger.logInfoMessages(TAG, "ACW: Apps to notify but"
                    + " notifications disabled by user or migration in progress");
            FileLogger
                    .logInfoMessages(TAG, "ACW : App Catalog Accessible " + allowAppCatalog
                            + " ; Is Device OOC " + !complianceState);
        }
        return enableNotification;
    }

    /**
     * Shows a single generic catalog notification, whatever the number of web apps; only called on
     * API level 26 and above.
     */
    private void notifyWebApps(final List<InstallableApp> webApps) {
        if (webApps.size() > 0) {
            if (this.areNotificationsEnabled()) {
                FileLogger.logInfoMessages(TAG,
                        "ACW: Web Apps to notify and notifications enabled by user");
                if (webApps.size() > 0) {
                    AppCatalogNotifier.showAppCatalogNotification();
                }
            }
        } else {
            FileLogger.logInfoMessages(TAG, "ACW: No web apps to notify after sync webservice");
        }
    }

    /**
     * True only when the old entry exists and reports listing changes against the new one;
     * parseAppElement uses it to set appsChanged.
     */
    private boolean isSameApp(final AppEntry oldApp, final AppEntry newApp) {
        return oldApp != null && oldApp.hasListingChanges(newApp);
    }

    /**
     * Two cases qualify. In the first, the app is instant install and still FREE_NOT_INSTALLED. In
     * the second, the upgrade checker allows the package, the app is instant upgrade and its
     * status is UPDATE_PENDING. Example: an instant-upgrade app in UPDATE_PENDING whose package
     * the checker rejects does not qualify.
     */
    private boolean needsInstantInstall(final AppEntry appEntry) {
        return (appEntry.isInstantInstall() && appEntry.getAppStatus() == AppStatus.FREE_NOT_INSTALLED)
                || (AppComponent.getInstance().getUpgradeChecker()
                        .isUpgradeAllowed(appEntry.getPackageName()) && appEntry
                .isInstantUpgrade() && appEntry.getAppStatus() == AppStatus.UPDATE_PENDING);
    }

    /**
     * Instant-install web apps count as having a clip without any lookup; otherwise the container
     * store is asked whether a distributed web clip entry exists for the app's id.
     */
    private boolean isWebClipAvailable(final AppEntry appEntry) {
        if (appEntry.isInstantInstall()) {
            return true;
        }
        return ContainerItemStore.getInstance(AppComponent.getInstance().getContext())
                .containsEntry(appEntry.getId(), "container_maas_distributed_web_clip");
    }

    /**
     * True when the URL, title or image URL differ; the first entry's three values must be
     * non-null, because equals is called on them.
     */
    private boolean hasChanged(final AppEntry appEntry1, final AppEntry appEntry2) {
        return !appEntry1.getUrl().equals(appEntry2.getUrl()) || !appEntry1.getTitle()
                .equals(appEntry2.getTitle()) || !appEntry1.getImageUrl()
                .equals(appEntry2.getImageUrl());
    }

    /**
     * True when the app's package is in the given list; new apps in that list are not queued for
     * instant install.
     */
    private boolean shouldSkipInstall(final AppEntry appEntry,
                                      final List<String> stopDistributionPackages) {
        return KeepUninstalledPackages.isPackageInList(appEntry, stopDistributionPackages);
    }

    /**
     * Sets flag 16, which the log names the instant-install-tried reset-pending bit, on both the
     * in-memory entry and the stored row, so the two stay in step.
     */
    private void applyInstantInstallResetPending(final AppEntry appEntry) {
        FileLogger.logInfoMessages(TAG,
                "Setting instant install tried reset pending bit for app: ", appEntry.getPackageName(),
                " with version code: ", String.valueOf(appEntry.getVersionCode()));
        final AppRepository appStore = AppStoreManager.getInstance().getAccountStore();
        final int newBitMask = BitMaskUtils.setBit(appEntry.getStatusBitMask(), 16);
        appEntry.setStatusBitMask(newBitMask);
        appStore.updateStatusBitMask(appEntry.getId(), newBitMask);
    }

    /**
     * Builds a fresh entry from the listing, carries over or derives the status fields from the
     * stored entry, and writes the row. It then refreshes installed status and categories, and
     * rebuilds bundle icon lists when the image changed. Returns the new entry even if the row
     * update reports no rows changed.
     */
    private AppEntry updateExistingApp(final AppListElement appListElement,
                                       final AppEntry appEntry) {
        AppInstallStatus currentStatus = appEntry.getReportingStatus();
        AppEntry newApp = new AppEntry(appListElement);
        AppRepository appStore = AppStoreManager.getInstance().getAccountStore();
        ContentValues contentValues = new ContentValues();
        // An installed web app becomes UPDATE_PENDING when its URL, title or image changed, and
        // otherwise stays INSTALLED; other apps keep the statuses built from the listing.
        if (newApp.isWebApp() && currentStatus == AppInstallStatus.INSTALLED) {
            if (this.hasChanged(appEntry, newApp)) {
                newApp.setAppStatus(AppStatus.UPDATE_PENDING);
                newApp.setReportingStatus(AppInstallStatus.UPDATE_PENDING);
            } else {
                newApp.setAppStatus(AppStatus.INSTALLED);
                newApp.setReportingStatus(AppInstallStatus.INSTALLED);
            }
        }
        // Fills the columns from the new entry first; the put calls below then override specific
        // columns.
        contentValues = newApp.toContentValues(contentValues);
        // The reporting action time is restamped only when the reporting status actually changes.
        if (currentStatus != newApp.getReportingStatus()) {
            contentValues.put("appReportingStatus",
                    Integer.valueOf(newApp.getReportingStatus().ordinal()));
            contentValues.put("reportingActionTime", Long.valueOf(System.currentTimeMillis()));
        }
        // When the package upgrade time changed, flags 2 and 8 are cleared from the old mask;
        // otherwise the stored mask is kept unchanged. In both cases the entry and the row get the
        // same value.
        if (appEntry.getPackageUpgradeTime() != newApp.getPackageUpgradeTime()) {
            int newBitMask = BitMaskUtils
                    .clearBit(BitMaskUtils.clearBit(appEntry.getStatusBitMask(), 2), 8);
            contentValues.put("statusBitMask", Integer.valueOf(newBitMask));
            newApp.setStatusBitMask(newBitMask);
        } else {
            contentValues.put("statusBitMask", Integer.valueOf(appEntry.getStatusBitMask()));
            newApp.setStatusBitMask(appEntry.getStatusBitMask());
        }
        final boolean isVersionUpdated = newApp.getVersionCode() != appEntry.getVersionCode();
        final String versionUpdateMessage = isVersionUpdated
                ? ("updated to " + newApp.getVersionCode())
                : ("Only meta data updated for app: " + appEntry.getTitle());
        FileLogger.logInfoMessages(TAG,
                "ACW: Version for " + appEntry.getTitle() + " " + versionUpdateMessage);
        // For a downloadable app, a new version code discards the old download. The same version
        // keeps the stored download manager id, which the fresh entry built from the listing would
        // not have.
        if (newApp.isDownloadableApp()) {
            if (isVersionUpdated) {
                AppPackageHandler.getInstance()
                        .deleteAppDownload(newApp.getApkPath(), newApp.getId());
                FileLogger.logInfoMessages(TAG,
                        "ACW: New version available, so clearing the apk path and "
                                + "downloadMgrId information of existing app");
            } else {
                newApp.setDownloadManagerId(appEntry.getDownloadManagerId());
                contentValues.put("downloadMgrId", Long.valueOf(newApp.getDownloadManagerId()));
            }
        }
        // A result of 0 or less is only logged; the follow-up steps below still run.
        final int updateResult = appStore.updateApp(contentValues, newApp.getId());
        AppPackageHandler.getInstance().handleInstalledStatus(newApp.getAppStatus(), newApp);
        List<String> appCategories = AppUtils.splitCategories(newApp.getCategories());
        AppStoreManager.getInstance().getPolicyStore().saveCategories(newApp.getId(), appCategories);
        // The stored image URL is compared with the listing's. Every bundle that lists this app
        // gets its icon list rebuilt, and this happens after the row is written, so the list is
        // rebuilt from the updated store.
        if (!appEntry.getImageUrl().equals(appListElement.getImageUrl())) {
            String appId = newApp.getId();
            StringListStore bundleNameStore = AppStoreManager.getInstance().getAlertState();
            List<String> bundleNameList = bundleNameStore.getPendingStrings(appId);
            ItemRepository bundleStore = AppStoreManager.getInstance().getNetworkState();
            for (String bundleId : bundleNameList) {
                FileLogger.logInfoMessages(TAG,
                        "Bundle " + bundleId + " icon list updated for " + appId);
                AppBundle bundle = bundleStore.findEntry(bundleId);
                List<String> bundleAppIds = bundleNameStore.getStrings(bundleId);
                AppRepository accountAppStore = AppStoreManager.getInstance().getAccountStore();
                String iconList = accountAppStore
                        .buildIconUrlList(bundleAppIds, 4);
                bundle.setAppIconUrlList(iconList);
                bundleStore.addEntry(bundle);
            }
        }
        if (updateResult > 0) {
            FileLogger.logDebugMessages(TAG, "ACW: Successfully updated ");
        } else {
            FileLogger.logErrorMessages(TAG, "ACW: Error in updating app list ");
        }
        return newApp;
    }

    /**
     * Handles every app left over after reconciliation. A web app loses its clip and marks
     * webAppsChanged. Any other app has its container marker cleared, and if it is removable on
     * stop distribution and installed, it is queued for removal and the latest earlier
     * instant-install version gets the reset-pending bit. Each entry is deleted from the cache
     * store.
     */
    private void deleteRemovedApps(final SyncResult result,
                                   final Map<String, AppEntry> removedApps) {
        final Map<String, String> packagesToRemove = new HashMap<>();
        for (String appId : removedApps.keySet()) {
            final AppEntry entry = removedApps.get(appId);
            if (entry.isWebApp()) {
                FileLogger.logInfoMessages(TAG, "ACW: Deleted web App: " + entry.getTitle());
                WebClipShortcutManager.removeWebClip(entry);
                result.webAppsChanged = true;
            } else {
                AppPackageHandler.getInstance()
                        .clearContainerMarker(entry);
                FileLogger.logInfoMessages(TAG,
                        new String[]{"ACW: App: ", entry.getTitle(), " deleted remove on stop distribution "
                                + entry.isRemoveOnStopDistribution()});
                if (entry.isRemoveOnStopDistribution() && AppUtils
                        .isPackageInstalled(entry.getPackageName())) {
                    String removedAppPackage = entry.getPackageName();
                    String removedAppName = entry.getTitle();
                    // The catalog's own package is never added to the removal map.
                    if (!AppComponent.getInstance().getContext().getPackageName()
                            .equals(removedAppPackage)) {
                        packagesToRemove.put(removedAppPackage, removedAppName);
                    }
                    AppEntry previousVersionEntry = this.findPreviousVersion(entry);
                    if (previousVersionEntry != null) {
                        applyInstantInstallResetPending(previousVersionEntry);
                    } else {
                        FileLogger.logInfoMessages(TAG,
                                "No app found to reset instant install tried bit on");
                    }
                }
            }
            result.appsUpdated = true;
            AppStoreManager.getInstance().getCacheStore().delete(appId);
        }
        AppCatalogCallbacks callbacks = AppComponent.getInstance().getCallbacks();
        if (packagesToRemove.size() > 0) {
            // Packages still referenced by another stored entry are dropped before the callback;
            // if none remain, the callback gets an empty map.
            callbacks.onInstalledAppsRemoved(filterNotPresentApps(packagesToRemove));
        }
    }

    /**
     * Keeps only packages no longer present in the account store. Example: input {a: A, b: B} with
     * b still stored returns {a: A}.
     */
    private Map<String, String> filterNotPresentApps(final Map<String, String> packagesToIterate) {
        Set<String> existingPackages = AppStoreManager.getInstance().getAccountStore()
                .getAllPackageNames();
        Map<String, String> notExistingPackages = new HashMap<>();
        for (String packageName : packagesToIterate.keySet()) {
            String appName = packagesToIterate.get(packageName);
            if (!existingPackages.contains(packageName)) {
                notExistingPackages.put(packageName, appName);
            } else {
                FileLogger.logInfoMessages(TAG, "ACW: Not deleting as it is already present ",
                        appName);
            }
        }
        return notExistingPackages;
    }

    /**
     * True when moving from advanced to basic mode: the stored flag is advanced and the response
     * says it is not.
     */
    private boolean isBasicModeSwitch(AppSyncDataResponse response) {
        return AppUtils.isAdvancedModeEnabled()
                && !response.getAdvancedModeEnabled();
    }

    /**
     * True when moving from basic to advanced mode; like isBasicModeSwitch it must be read before
     * the stored flag is updated.
     */
    private boolean isAdvancedModeSwitch(AppSyncDataResponse response) {
        return !AppUtils.isAdvancedModeEnabled()
                && response.getAdvancedModeEnabled();
    }

    /**
     * Runs only after a fully successful sync that parsed the app list. It always updates the
     * catalog container and refreshes policies. Any of three events sends a single app store
     * check-in: apps appearing for the first time, all apps disappearing, or any app being
     * updated.
     */
    private void handleSyncResult(final SyncResult result) {
        AppCatalogCallbacks callbacks = AppComponent.getInstance().getCallbacks();
        ContainerAppManager.updateAppCatalog(result.hasAppsAfter, true);
        boolean collectAppStoreCheckin = false;
        if (result.webAppsChanged) {
            FileLogger.logInfoMessages(TAG,
                    "ACW: WebAppsChanged, checking if Kiosk Refresh is needed");
            callbacks.refreshKioskWebApps();
        }
        if (!result.hadAppsBefore && result.hasAppsAfter) {
            FileLogger.logInfoMessages(TAG,
                    "ACW: Apps available for first time - Collecting Security Info");
            callbacks.onFirstTimeAvailable();
            collectAppStoreCheckin = true;
        }
        if (result.hadAppsBefore && !result.hasAppsAfter) {
            FileLogger.logInfoMessages(TAG, "ACW: All apps removed");
            collectAppStoreCheckin = true;
        }
        if (result.appsUpdated) {
            FileLogger.logInfoMessages(TAG,
                    "ACW: Collecting app store results after manifest updates ");
            callbacks.notifyCatalogChanged();
            collectAppStoreCheckin = true;
        }
        if (collectAppStoreCheckin) {
            callbacks.sendAppStoreCheckin();
        }
        callbacks.refreshPolicies(result.appsUpdated);
    }

    /**
     * Returns false when the secure store is unavailable or the username or password is missing;
     * only the corporate set logs a warning for missing credentials. On success the name is stored
     * as given and the password passes through AppUtils.encryptValue, under separate keys for the
     * corporate and the parent set.
     */
    private boolean storeCdnCredentials(final CDNCredentials appData, final boolean isParent) {
        SecureKeyValueStore persist = AppComponent.getInstance().getSecureStore();
        if (persist != null) {
            if (appData == null || TextUtils.isEmpty(appData.getUsername()) || TextUtils
                    .isEmpty(appData.getPassword())) {
                if (!isParent) {
                    FileLogger.logWarningMessages(TAG,
                            "ACW: CDN creds not received in the response. Corporate Apps will not "
                                    + "download");
                }
                return false;
            }
            if (!isParent) {
                persist.putValue("corpMedia.CdnCreds.Name", appData.getUsername());
                persist.putValue("corpMedia.CdnCreds.Password",
                        AppUtils.encryptValue(appData.getPassword()));
                return true;
            }
            persist.putValue("corpMedia.parent.CdnCreds.Name", appData.getUsername());
            persist.putValue("corpMedia.parent.CdnCreds.Password",
                    AppUtils.encryptValue(appData.getPassword()));
            return true;
        }
        FileLogger.logErrorMessages(TAG,
                "ACW: ContainerSecureDbService not ready while inserting creds");
        return false;
    }

    /**
     * Puts the stored featured apps and bundles into one map keyed by id. Each received item whose
     * order changed gets its new order, and each item not yet featured is marked featured. Every
     * matched id is taken out of the map, and whatever is left is unfeatured. Errors on one item
     * make the result false but the loop goes on.
     */
    private boolean parseFeatured(final AppSyncDataResponse response) {
        boolean bRet = true;
        try {
            final AppRepository appStore = AppStoreManager.getInstance().getAccountStore();
            final ItemRepository bundleStore = AppStoreManager.getInstance().getNetworkState();
            final List<CatalogItem> existingAppList = appStore.getFeaturedApps();
            final List<CatalogItem> existingBundleList = bundleStore.getPendingItems();
            final Map<String, CatalogItem> existingFeaturedList = new HashMap<>();
            for (final CatalogItem existingApp : existingAppList) {
                existingFeaturedList.put(existingApp.getId(), existingApp);
            }
            for (final CatalogItem existingApp : existingBundleList) {
                // Apps and bundles share one map, so a bundle with the same id as an app replaces
                // that app's entry.
                existingFeaturedList.put(existingApp.getId(), existingApp);
            }
            // A null list skips the loop, so every stored featured item is unfeatured below.
            final List<FeaturedData> featured = (List<FeaturedData>) response.getFeaturedList();
            if (featured != null) {
                FileLogger.logInfoMessages(TAG,
                        "Existing number of featured element " + existingFeaturedList.size());
                FileLogger.logInfoMessages(TAG,
                        "Number of featured element received" + featured.size());
                for (final FeaturedData featuredData : featured) {
                    try {
                        final String appId = featuredData.getId();
                        if (existingFeaturedList.containsKey(appId)) {
                            if (featuredData.getOrder() != existingFeaturedList.get(appId)
                                    .getFeaturedOrder()) {
                                if (AppUtils.isBundleType(featuredData.getType())) {
                                    bundleStore.updateStatus(featuredData.getId(), true,
                                            featuredData.getOrder());
                                } else {
                                    appStore.setFeatured(featuredData.getId(), true,
                                            featuredData.getOrder());
                                }
                            }
                            existingFeaturedList.remove(appId);
                        } else if (AppUtils.isBundleType(featuredData.getType())) {
                            bundleStore.updateStatus(featuredData.getId(), true,
                                    featuredData.getOrder());
                        } else {
                            appStore.setFeatured(featuredData.getId(), true, featuredData.getOrder());
                        }
                    } catch (Exception e) {
                        FileLogger.logErrorWithDetails(TAG, e,
                                "exception in parsing featured app/bundle");
                        bRet = false;
                    }
                }
            }
            // Runs even when some items failed, so stale items are unfeatured either way.
            this.removeFeatured(existingFeaturedList);
            AppCatalogUpdateNotifier.getInstance().notifyChange(null, 0);
        } catch (Exception e2) {
            bRet = false;
            FileLogger.logErrorWithDetails(TAG, e2, "exception in parsing featured list");
        }
        return bRet;
    }

    /**
     * Clears the featured state with order -1, in the bundle store for BUNDLE items and in the app
     * store for all others.
     */
    private void removeFeatured(final Map<String, CatalogItem> removeFeaturedList) {
        final ItemRepository bundleStore = AppStoreManager.getInstance().getNetworkState();
        final AppRepository appStore = AppStoreManager.getInstance().getAccountStore();
        for (final Map.Entry<String, CatalogItem> item : removeFeaturedList.entrySet()) {
            final boolean isBundle = item.getValue().getKind()
                    == CatalogItem.AppKind.BUNDLE;
            FileLogger.logInfoMessages(TAG,
                    new String[]{"Removing from featured list : ", item.getValue().getTitle()});
            final String appId = item.getValue().getId();
            if (isBundle) {
                bundleStore.updateStatus(appId, false, -1);
            } else {
                appStore.setFeatured(appId, false, -1);
            }
        }
    }

    /**
     * Puts the stored bundles into a map keyed by server id. A matched bundle is rewritten only if
     * no equal stored bundle exists, and its app id list only if it differs. A new bundle is
     * inserted with its app ids. Bundles left unmatched are deleted. Any change sends one catalog
     * change notification at the end.
     */
    private boolean parseBundles(final List<BundleData> bundleData) {
        boolean bRet = true;
        boolean notify = false;
        try {
            final AppComponents appStoreManager = AppStoreManager.getInstance();
            final List<AppBundle> AppBundleList = appStoreManager
                    .getNetworkState().getAllEntries();
            final Map<String, AppBundle> removedBundles = new HashMap<>();
            for (final AppBundle AppBundle : AppBundleList) {
                removedBundles.put(AppBundle.getServerId(), AppBundle);
            }
            if (bundleData != null) {
                FileLogger.logInfoMessages(TAG,
                        "ACW: No of Bundles received in response " + bundleData.size());
                for (final BundleData eachBundle : bundleData) {
                    try {
                        // A bundle with no apps is not stored; if it existed before, it stays in
                        // removedBundles and is deleted below.
                        if (eachBundle.getApps().size() == 0) {
                            FileLogger.logInfoMessages(TAG,
                                    "not adding bundle with 0 apps in db " + eachBundle.getName());
                        } else {
                            final String bundleAppString = this.joinBundleAppIds(eachBundle);
                            final AppBundle appBundleCurrent = new AppBundle(eachBundle,
                                    bundleAppString);
                            if (removedBundles.containsKey(appBundleCurrent.getServerId())) {
                                // containsValue relies on AppBundle.equals and searches all
                                // remaining stored bundles, not only the one with the same server
                                // id.
                                if (!removedBundles.containsValue(appBundleCurrent)) {
                                    FileLogger.logInfoMessages(TAG,
                                            "ACW: Bundle with Id Updated: ",
                                            appBundleCurrent.getServerId());
                                    appStoreManager.getNetworkState().addEntry(appBundleCurrent);
                                    notify = true;
                                }
                                final StringListStore alertStore = appStoreManager
                                        .getAlertState();
                                final List<String> previousAppListInBundle = alertStore.getStrings(
                                        appBundleCurrent.getServerId());
                                if (!AppUtils.areListsEqual(previousAppListInBundle,
                                        eachBundle.getApps())) {
                                    FileLogger.logInfoMessages(TAG,
                                            "ACW: Apps present in bundle with ID Updated : ",
                                            appBundleCurrent.getServerId());
                                    alertStore.replaceStrings(appBundleCurrent.getServerId(),
                                            eachBundle.getApps());
                                    notify = true;
                                }
                                removedBundles.remove(appBundleCurrent.getServerId());
                            } else {
                                // the change is announced even if storing the new bundle fails
                                try {
                                    FileLogger.logInfoMessages(TAG,
                                            "ACW: New Bundle with Id added : ",
                                            appBundleCurrent.getServerId());
                                    appStoreManager.getNetworkState().insertEntry(appBundleCurrent);
                                    final StringListStore alertStore2 = appStoreManager
                                            .getAlertState();
                                    final List<String> appListInBundle = eachBundle.getApps();
                                    alertStore2.addStrings(appBundleCurrent.getServerId(), appListInBundle);
                                } finally {
                                    notify = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        FileLogger.logErrorWithDetails(TAG, e, "Exception in parsing bundle ");
                        bRet = false;
                    }
                }
            }
            // Unmatched stored bundles, including those now sent with zero apps, are deleted and
            // count as a change.
            if (removedBundles.size() > 0) {
                notify = true;
                this.deleteBundles(removedBundles);
            }
            if (notify) {
                AppCatalogUpdateNotifier.getInstance().notifyChange(null, 0);
            }
        } catch (Exception e2) {
            FileLogger.logErrorWithDetails(TAG, e2, "Exception in parsing bundle list");
            bRet = false;
        }
        return bRet;
    }

    /**
     * Returns the icon URL list that the app store builds from the bundle's app ids; the result
     * becomes part of the AppBundle built for the bundle.
     */
    private String joinBundleAppIds(final BundleData bundleData) {
        final List<String> bundleAppList = bundleData.getApps();
        final AppRepository appStore = AppStoreManager.getInstance().getAccountStore();
        return appStore.buildIconUrlList(bundleAppList, 4);
    }

    /**
     * Removes each bundle row and its stored app id list; does nothing for a null or empty map.
     */
    private void deleteBundles(final Map<String, AppBundle> removedBundles) {
        if (removedBundles == null || removedBundles.size() == 0) {
            return;
        }
        final List<String> removedStringIDs = new ArrayList<>(removedBundles.keySet());
        for (int i = 0; i < removedStringIDs.size(); ++i) {
            FileLogger.logInfoMessages(TAG,
                    new String[]{"ACW: Delete Bundle ",
                            removedBundles.get(removedStringIDs.get(i)).getName()});
            final ItemRepository bundleStore = AppStoreManager.getInstance().getNetworkState();
            bundleStore.removeByKey(removedStringIDs.get(i));
            final StringListStore alertStore = AppStoreManager.getInstance().getAlertState();
            alertStore.removeStrings(removedStringIDs.get(i));
        }
    }

    /**
     * Returns the stored entry with the same package name that has the highest version code,
     * differs from the given version and is instant install. Example: given version 5 with stored
     * versions 3, 4 and 5, all instant install, it returns 4. Version codes of 0 or below are
     * never picked, because the comparison starts from 0.
     */
    private AppEntry findPreviousVersion(final AppEntry appEntry) {
        AppRepository appStore = AppStoreManager.getInstance().getAccountStore();
        List<AppEntry> appEntryList = appStore.getAppsByPackageName(appEntry.getPackageName());
        AppEntry latestApp = null;
        if (appEntryList != null && appEntryList.size() > 0) {
            for (AppEntry installedApp : appEntryList) {
                long fromVersion = (latestApp != null) ? latestApp.getVersionCode() : 0L;
                if (installedApp.getVersionCode() != appEntry.getVersionCode() && installedApp
                        .isInstantInstall() && installedApp.getVersionCode() > fromVersion) {
                    latestApp = installedApp;
                }
            }
        }
        return latestApp;
    }

    /**
     * Compares the stored package update time with the parsed listing time, and the custom
     * download URLs with ObjectUtils2.areEqual; both must match.
     */
    private boolean isUnchanged(final AppEntry appEntry, final AppListElement appListElement) {
        final long upgradeTime = AppUtils.parseTime(appListElement.getPackageUpdateTime());
        return appEntry.getPackageUpdateTime() == upgradeTime && ObjectUtils2
                .areEqual(appEntry.getCustomDownloadUrl(), appListElement.getCustomDownloadUrl());
    }

    /**
     * Reads the stored migration state. An empty value, or one that fails to parse or read, gives
     * 0 after logging the error.
     */
    private int getMigrationState() {
        try {
            String migrationStatus = AppStoreManager.getInstance().getSessionStore()
                    .getValue("MIGRATION_STATE");
            if (!TextUtils.isEmpty(migrationStatus)) {
                return Integer.parseInt(migrationStatus);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return 0;
    }

    /**
     * Collects, for one parseAppList pass, the apps to notify about, the apps to install at once
     * and the web apps needing clips; parseAppElement fills it and parseAppList consumes it after
     * the loop.
     */
    private static class PendingNotifications {
        List<AppEntry> newApps = new ArrayList<AppEntry>();
        List<AppEntry> updatedApps = new ArrayList<AppEntry>();
        List<InstallableApp> instantInstallApps = new ArrayList<InstallableApp>();
        List<InstallableApp> webApps = new ArrayList<InstallableApp>();
    }

    /**
     * Outcome flags of one app-list pass. parseAppList sets success to true first and clears the
     * change flags; handleSyncResult uses the remaining flags to choose follow-up callbacks.
     */
    private static class SyncResult {
        boolean success;
        boolean appsChanged;
        boolean appsUpdated;
        boolean webAppsChanged;
        boolean hadAppsBefore;
        boolean hasAppsAfter;
    }
}
