/*
 * Runs the app catalog's install, uninstall and scheduled-upgrade flows and answers the catalog
 * callback interface's policy queries. A single lazily created instance routes each install to one
 * of three paths: a device-admin installer, a device-owner silent install whose result comes back
 * through a listener, or an on-screen install prompt. Work that runs later is posted as named
 * actions to the catalog message handler through ThreadMessenger. Install progress is stored in
 * the account app repository as AppInstallStatus ordinals and as bit flags in each app's display
 * state. Upgrade alarms are set and cancelled with the same action and a "packageName:" data
 * string, so both sides must build that string from the same package value.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.container.exactalarms.ExactAlarmSchedule;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.control.ui.AppInstallPromptActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppCatalogManager3 implements AppCatalogCallbacks {
    public static final String TAG = "uo";


    /**
     * Created on the first getInstance call and then reused for the rest of the process.
     */
    private static AppCatalogManager3 instance;

    private AppCatalogManager3() {
    }

    public static AppCatalogManager3 getInstance() {
        if (instance == null) {
            instance = new AppCatalogManager3();
        }
        return instance;
    }

    /**
     * Only the stored catalog authentication time is removed; other catalog settings stay.
     */
    public void resetAuthTime() {
        ControlApplication.getInstance()
                .getSettingsManager()
                .getSettingsStore()
                .remove("AppCatalogAuthenticationTime");
    }

    /**
     * The session sync timestamp is removed before either action is posted, so both queued actions
     * run after it is already gone.
     */
    public void forceSync() {
        FileLogger.logInfoMessages(TAG, "Making a force sync call");
        AppStoreManager.getInstance().getSessionStore().remove("syncts");
        ThreadMessenger.post("GET_APPS_BY_WEBSERVICE_ACTION", AppCatalogMessageHandler2.class.getSimpleName());
        ThreadMessenger.post("CHECK_INSTANT_DOWNLOAD_ACTION", AppCatalogMessageHandler2.class.getSimpleName());
    }

    /**
     * Compares the new-catalog flag with its earlier value to record a migration state and decide
     * whether to refetch apps. Example: wasShowingMobile false, now true, gives state "1", clears
     * the sync timestamp and posts a fetch. If the flag goes from true to false, the state becomes
     * "2" without clearing the timestamp. When the catalog is disabled, all app data is deleted
     * and no fetch is posted, even if auth changed.
     */
    void onAuthChanged(boolean wasShowingMobile, boolean authChanged) {
        ControlApplication ctrlApplication = ControlApplication.getInstance();
        SettingsStore7 store = ctrlApplication.getSettingsManager().getSettingsStore();
        StatusFlags settings = ctrlApplication.getSettings().getStatusFlags();
        DevicePreferences prefs = AppStoreManager.getInstance().getSessionStore();
        FileLogger.logInfoMessages(TAG, "Was new app catalog shown earlier " + wasShowingMobile);
        if (settings.isAppCatalogEnabled()) {
            boolean isShowingMobile = settings.shouldShowNewAppCatalog();
            boolean migrationStateChanged = isShowingMobile != wasShowingMobile;
            if (migrationStateChanged) {
                if (isShowingMobile) {
                    prefs.setString(
                            "MIGRATION_STATE",
                            String.valueOf(1));
                    prefs.remove("syncts");
                } else {
                    prefs.setString(
                            "MIGRATION_STATE",
                            String.valueOf(2));
                }
            }
            if (authChanged || migrationStateChanged) {
                FileLogger.logInfoMessages(TAG, "Scheduling app update. "
                        + "AuthChanged " + authChanged, " MigrationStateChanged "
                        + migrationStateChanged);

                // The marker is read before it is removed from the store and passed in the bundle,
                // so the fetch handler still receives the previous value while the store no longer
                // holds it.
                String lastIndex = store.getValue("apps.marker");

                store.remove("apps.marker");

                Bundle data = new Bundle();

                data.putString("apps.marker", lastIndex);

                ThreadMessenger.postWithData("GET_APPS_BY_WEBSERVICE_ACTION",
                        AppCatalogMessageHandler2.class.getSimpleName(), data);
            }

        } else {
            // Clear App data
            FileLogger.logInfoMessages(TAG,
                    "Deleting all App data. Skip App refresh on auth response change.");

            AppCatalogManager4.getInstance().deleteAllAppData();
        }

    }

    /**
     * Picks one install path. A device admin with an install-package property uses the admin
     * installer. A device owner uses silent install. Any other setup reports USER_ACTION_PENDING
     * and shows a prompt. An unknown server id is logged and nothing else happens. After whichever
     * path runs, instant-install and instant-upgrade apps that lack their display-state bits get
     * them (flags 2 and 8), and these are saved to the repository.
     */
    public void installApp(final String appServerId, final boolean isUserInitiated) {
        final ControlApplication ctrlApplication = ControlApplication.getInstance();

        final AppRepository store = AppStoreManager.getInstance().getAccountStore();

        AppEntry appData = store.findApp(appServerId);
        if (appData == null) {
            FileLogger.logErrorMessages(TAG, "No app found to install with id ",
                    appServerId);
            return;
        }
        if (DeviceUtils2.isDeviceAdminActive()
                && DeviceUtils2.isNotEmpty(ctrlApplication
                .getProperty("INSTALL_PACKAGE_INTENT"))) {
            FileLogger.logInfoMessages(TAG, "Device Manager is Configured for Installing app ",
                    appData.getName());
            AppIdExtractor.installPackage(appData.getApkPath(),
                    appData.getPackageName(), appData.getServerId(), appData.getName(),
                    isUserInitiated, 1);
        } else if (DeviceOwnerUtils.isDeviceOwner()) {
            // Unknown sources is enabled only when it is currently disabled, and always before the
            // silent install starts.
            if (DeviceUtils2.isUnknownSourcesDisabled()) {
                ControlApplication.getInstance().getLoginManager().allowUnknownSources();

            }
            // The result listener is registered under the app name before the install begins, so
            // it is in place when the outcome is delivered.
            ListenerRegistry2.getInstance().register(appData.getName(),
                    new DoModeInstallCallback(isUserInitiated, appServerId));
            DeviceOwnerUtils.silentInstall(appData.getApkPath(),
                    appData.getName());
        } else {
            FileLogger.logInfoMessages(TAG,
                    "MaaS360 will take care of Installing instant Install app ",
                    appData.getName());
            reportAppStatus(appServerId, AppInstallStatus.USER_ACTION_PENDING.ordinal());
            promptInstall(appData, isUserInitiated);
        }

        // Each flag is set in memory and written back right away. If both conditions hold, the
        // second update starts from the display state the first one produced.
        if (appData.isInstantInstall()
                && !appData.hasInstantInstallFlags()) {
            FileLogger.logInfoMessages(TAG, "Setting instant install bits for app ",
                    appData.getName());
            appData.setDisplayState(BitMaskUtils.setFlag(
                    appData.getDisplayState(),
                    2));
            store.updateDisplayState(appData.getServerId(),
                    appData.getDisplayState());
        }
        if (appData.isInstantUpgrade()
                && !appData.hasInstantUpgradeFlags()) {
            FileLogger.logInfoMessages(TAG, "Setting instant upgrade bits for app",
                    appData.getName());
            appData.setDisplayState(BitMaskUtils.setFlag(
                    appData.getDisplayState(),
                    8));
            store.updateDisplayState(appData.getServerId(),
                    appData.getDisplayState());
        }
    }

    /**
     * Removes a downloaded APK only when a path is given, deleteFile is false and the package is
     * not installed. If the package is installed, removal is left to the package-added handling.
     * When deleteFile is true, this method does nothing.
     */
    public void deleteApkFile(final String apkPath, final String serverId, final String packageName,
                              final boolean deleteFile) {
        if (!TextUtils.isEmpty(apkPath) && !deleteFile) {
            if (!AppPackageHelper.isPackageInstalled(ControlApplication.getInstance(),
                    packageName)) {
                AppPackageHandler.getInstance().deleteAppDownload(apkPath, serverId);
            } else {
                FileLogger.logInfoMessages(TAG, "Package Added Intent will take care of Removing the File");
            }
        }
    }

    /**
     * Cancels any pending install for the package first. With device admin active and an uninstall
     * profile present, the app's catalog data is cleared only when the profile does not allow the
     * package, and no dialog is shown. Otherwise the system uninstall screen opens. An empty or
     * null package name is only logged.
     */
    public void uninstallApp(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            ControlApplication ctrlApplication = ControlApplication.getInstance();

            AppCatalogManager4.getInstance().cancelInstall(packageName);
            ProfileCallback prof = ctrlApplication.getEnrollmentHelper().getProfile(
                    "UNINSTALL_PACKAGE_INTENT");

            if (DeviceUtils2.isDeviceAdminActive() && prof != null) {
                FileLogger.logInfoMessages(TAG, "DM is configured for Uninstalling app ",
                        packageName);
                if (!prof.isItemAllowed(packageName)) {
                    AppCatalogManager4.getInstance().clearAppData(packageName);
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Prompting to uninstall App ",
                        packageName);
                Intent uninstall = new Intent(
                        Intent.ACTION_DELETE, Uri.fromParts("package",
                        packageName, null));
                // The activity is started from the application context rather than an activity, so
                // Android requires FLAG_ACTIVITY_NEW_TASK.
                uninstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctrlApplication.startActivity(uninstall);
            }

        } else {
            FileLogger.logErrorMessages(TAG, "Package Name not received to uninstall.");
        }

    }

    @Override
    public Set<String> getInstalledPackages() {
        return AppCatalogManager4.getInstance().getAppIdSet();
    }

    @Override
    public AgentSettings getAppById(final String packageName) {
        return AppCatalogManager4.getInstance().getAppByTag(
                packageName);
    }

    /**
     * Hands an install to the catalog message handler. The extras carry the app id and whether the
     * request came from the UI.
     */
    private void sendInstallBroadcast(String appId, boolean
            isUserInitiated) {
        final Bundle extras = new Bundle();
        extras.putString("intent_app_id", appId);
        extras.putBoolean("intent_install_from_ui", isUserInitiated);
        ThreadMessenger.postWithData("com.zalrenex.appcatalog.INSTALL_CORPORATE_APP",
                AppCatalogMessageHandler2.class.getSimpleName(), extras);
    }

    /**
     * A background request with auto-updates on is deferred. Its status becomes SCHEDULED_UPDATE,
     * any earlier upgrade alarm for the package is cancelled and a new one is set for
     * app.getKeepAliveMillis(). All other requests are posted for immediate install.
     * app.getUserName() serves as the app id and app.getRegion() as the package value in the alarm
     * key.
     */
    @Override
    public void onInstallRequested(Context context, AgentSettings app, boolean isUserInitiated,
                                   boolean isAutoUpdatesEnabled) {
        if (!isUserInitiated && isAutoUpdatesEnabled) {
            reportAppStatus(app.getUserName(), AppInstallStatus.SCHEDULED_UPDATE.ordinal());
            cancelUpgrade(app.getRegion());
            scheduleUpgrade(app, app.getKeepAliveMillis());
        } else {
            sendInstallBroadcast(app.getUserName(), isUserInitiated);
        }
    }

    @Override
    public List<? extends AgentSettings> getApps() {
        return ControlApplication.getInstance()
                .getSettingsManager()
                .getCatalogStore()
                .getApps();
    }

    /**
     * Returns true when the device is not compliant or no primary kiosk state exists. Otherwise
     * the package must appear in the state's name list, and a null list yields false.
     */
    @Override
    public boolean isAppVisible(String appPackage) {
        ControlApplication ctrlApplication = ControlApplication.getInstance();
        if (ctrlApplication.isDeviceCompliant()) {
            DeviceStateProvider deviceState = KioskUtils2.getDeviceState();
            if (deviceState.getPrimaryState() != null) {
                List<String> visibleApps = deviceState.getNames();
                return visibleApps != null && visibleApps.contains(appPackage);
            }
            return true;
        }
        return true;
    }

    /**
     * Starts with an empty list, which is returned when there is no policy registry. In
     * work-profile mode the required apps are copied in. Otherwise the policy container's package
     * list is returned in place of the new list, exactly as that method gives it.
     */
    @Override
    public List<String> getAllowedPackages() {
        List<String> allowedApps = new ArrayList<>();
        FirewallController features = ControlApplication.getInstance().getFeatureFlags();
        PolicyRegistry polReg = features.getPolicyRegistry();
        if (polReg != null) {
            if (ControlUtils.isWorkProfileMode()) {
                WorkProfileConfig whandler = polReg.getWorkHandler();
                if (whandler != null && whandler.getRequiredApps() != null) {
                    allowedApps.addAll(whandler.getRequiredApps());
                }
            } else {
                PolicyContainer1 container = polReg.getPolicyContainer();
                if (container != null) {
                    allowedApps = container.getPackages();
                }
            }
        }
        return allowedApps;
    }

    @Override
    public void flushQueue() {
        ControlApplication.getInstance().getWipeManager().flush();
    }

    /**
     * Does nothing when needSync is false.
     */
    @Override
    public void refreshPolicies(boolean needSync) {
        ControlApplication ctrlApplication = ControlApplication.getInstance();
        if (needSync) {
            ctrlApplication.getTaskRunner().runSync();
        }
    }

    /**
     * Non-compliant devices always pass. Compliant devices need a primary kiosk state, and the
     * result of addItem for this app's own package then decides.
     */
    @Override
    public boolean isOwnPackageAllowed() {
        ControlApplication ctrlApplication = ControlApplication.getInstance();
        if (ctrlApplication.isDeviceCompliant()) {
            DeviceStateProvider deviceState = KioskUtils2.getDeviceState();
            return deviceState.getPrimaryState() != null
                    && deviceState.addItem(ctrlApplication.getPackageName());
        }
        return true;
    }

    /**
     * Unlike isAppVisible, a missing registry, work handler or required-app list gives false, not
     * true.
     */
    @Override
    public boolean isPackageAllowed(String packageName) {
        PolicyRegistry policyRegistry = InstanceHolder.getInstance().getManager().getPolicyRegistry();
        if (policyRegistry != null) {
            WorkProfileConfig whandler = policyRegistry.getWorkHandler();
            if (whandler != null) {
                List<String> visibleApps = whandler.getRequiredApps();
                if (visibleApps != null) {
                    return visibleApps.contains(packageName);
                }
            }
        }
        return false;
    }

    /**
     * Runs the first-time migration only once. It needs the branded-icon flag set and the
     * added-first-time flag still false. Only when container apps are enabled is the item changed
     * and the flag set to true, so a device without container apps retries on every later call.
     */
    @Override
    public void migrateFirstTimeFlags() {
        ControlApplication ctrlApplication = ControlApplication.getInstance();
        SettingsStore7 settingsStore = ctrlApplication.getSettingsManager().getSettingsStore();
        boolean isFTILiteEnabled = settingsStore.getBoolean(
                "APP_CATALOG_ICON_BRANDED", false);

        final boolean isFTILiteDisabled = settingsStore.getBoolean(
                "APP_CATALOG_ADDED_FIRST_TIME", false);
        if (isFTILiteEnabled && !isFTILiteDisabled) {
            if (isContainerAppsEnabled(ctrlApplication)) {
                ContainerManager.enableItem("container_apps", false);
                settingsStore.putBoolean("APP_CATALOG_ADDED_FIRST_TIME", true);
            }
        }
    }

    /**
     * Builds the same action-and-data intent used when scheduling, so the alarm for this package
     * can be matched and cancelled. It is safe to call when no alarm exists, as the log text
     * notes.
     */
    private void cancelUpgrade(String packageName) {
        Intent intent = createUpgradeIntent(packageName);
        ExactAlarmManager.getInstance()
                .handleAlarmIntent(intent, "com.zalrenex.appcatalog.UPGRADE_CORPORATE_APP");
        FileLogger.logInfoMessages(TAG,
                "Cancelled scheduled upgrade, if any, for app package "
                        + packageName);
    }

    /**
     * eligibleTime is passed through unchanged as the alarm time. The extras carry the app id, and
     * the "packageName:" key matches what createUpgradeIntent builds for cancelling.
     */
    private void scheduleUpgrade(final AgentSettings app, final long eligibleTime) {
        final Map<String, String> extras = new HashMap<>();
        extras.put("intent_app_id", app.getUserName());

        final ExactAlarmSchedule alarmData = ExactAlarmManager.getInstance()
                .createSchedule(eligibleTime, "com.zalrenex.appcatalog.UPGRADE_CORPORATE_APP",
                        ScheduledEventReceiver.class.getCanonicalName(), extras,
                        "packageName:"
                                + app.getRegion(),
                        0, true);

        ExactAlarmManager.getInstance().getPendingIntent(alarmData);
        FileLogger.logInfoMessages(TAG,
                "Upgrade scheduled for app package " + app.getRegion() + " at "
                        + eligibleTime);
    }

    /**
     * A package passes if it is managed relative to this app's own package name, or if the
     * multi-OEM helper is enabled and the package is its helper.
     */
    private boolean isWhitelistedPackage(String packageName) {
        if (AppPackageHelper.isManagedPackage(packageName,
                ControlApplication.getInstance().getPackageName())) {
            return true;
        }
        final MultiOemController multiOemController = MultiOemController.getInstance();
        return multiOemController.isEnabledWithHelper() && multiOemController
                .isHelperPackage(packageName);
    }

    /**
     * Container apps count as enabled only when their info exists and its enabled field equals 1.
     * Missing info gives false.
     */
    private boolean isContainerAppsEnabled(ControlApplication app) {
        ContainerItemStore store = ContainerItemStore.getInstance(app);
        final ContainerInfo containerInfo = store.getContainerInfo("container_apps");
        return containerInfo != null && containerInfo.getEnabled() == 1;
    }

    /**
     * Targets ScheduledEventReceiver explicitly. The per-package data URI keeps intents for
     * different packages distinct, because Android includes data when comparing intents.
     */
    private Intent createUpgradeIntent(final String packageName) {
        ControlApplication ctrlApp = ControlApplication.getInstance();
        Intent alarmIntent = new Intent(ctrlApp, ScheduledEventReceiver.class);
        alarmIntent.setAction("com.zalrenex.appcatalog.UPGRADE_CORPORATE_APP");
        alarmIntent.setData(Uri.parse("packageName:"
                + packageName));
        return alarmIntent;
    }

    /**
     * The availability event is sent before the first-time flag migration runs.
     */
    @Override
    public void onFirstTimeAvailable() {
        PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.APP_CATALOG_AVAILABLE_FOR_FIRST_TIME);
        migrateFirstTimeFlags();
    }

    /**
     * User-initiated or mandatory installs need only an active network. An app whose value is
     * "WIFI_AND_IN_NETWORK" needs Wi-Fi or Ethernet and no roaming. Example: a background optional
     * app with that value, on Wi-Fi while roaming "yes", gets false. Every other app needs Wi-Fi
     * or Ethernet.
     */
    @Override
    public boolean canInstallNow(AgentSettings app, final boolean userInitiated) {
        ControlApplication appContext = ControlApplication.getInstance();
        if (userInitiated || AppUtils.isMandatory(app)) {
            return appContext.getCertificateStore().hasActiveNetwork();
        }
        if ("WIFI_AND_IN_NETWORK".equals(app.getLocale())) {
            final DeviceNetworkInfo deviceNetworkInfo = new DeviceNetworkInfo(appContext);
            return appContext.getCertificateStore().isWifiOrEthernetConnected()
                    && !deviceNetworkInfo.getNetworkRoaming().equals("yes");
        }

        return appContext.getCertificateStore().isWifiOrEthernetConnected();
    }

    /**
     * Sends the payload event, then posts "apps" on the catalog event bus.
     */
    @Override
    public void notifyCatalogChanged() {
        PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.APP_CATALOG_CHANGED);
        CatalogEventBus.getInstance().post("apps");
    }

    /**
     * Acts only with the new catalog, and ignores ids not found in the repository. An existing
     * first-install date is kept; a zero date is replaced by eventTime. Example: date 0 and
     * eventTime T store T as both the install time and the first-install time. Flag 1 is cleared
     * and flag 2 set in the display state, then status INSTALLED and install event 0 are reported.
     */
    @Override
    public void markInstalled(final String packageName, final long eventTime) {
        if (AppCatalogManager4.getInstance().isUsingNewCatalog()) {
            AppRepository appRepository = AppStoreManager.getInstance().getAccountStore();
            AppEntry appid = appRepository.findApp(packageName);

            if (appid != null) {
                AppStatus appStatus = AppStatus.INSTALLED;
                long firstInstallDate = appid.getFirstInstallDate();
                if (firstInstallDate == 0) {
                    firstInstallDate = eventTime;
                }
                InstallInfo status = new InstallInfo(appStatus, eventTime, firstInstallDate);
                int displayState = appid.getDisplayState();
                displayState = BitMaskUtils.clearFlag(displayState,
                        1);
                displayState = BitMaskUtils.setFlag(displayState,
                        2);
                appRepository.updateInstallInfo(appid.getServerId(),
                        status, displayState);
                reportAppStatus(appid.getServerId(),
                        AppInstallStatus.INSTALLED.ordinal());
                InstallEventReporter.getInstance()
                        .reportEvent(appid.getServerId(), 0);
            }
        }
    }

    /**
     * Non-compliant devices, or those without a primary kiosk state, always allow installs.
     * Otherwise the package must be listed or whitelisted. A user-initiated install also needs
     * "com.android.vending" in the list or a managed device. Example: a user tap on a listed app,
     * with no store listed and no managed device, gives false, while the same app installed in the
     * background gives true.
     */
    @Override
    public boolean isInstallAllowed(String appPackage, boolean isUserInitiated) {
        ControlApplication ctrlApplication = ControlApplication.getInstance();
        if (ctrlApplication.isDeviceCompliant()) {
            DeviceStateProvider deviceState = KioskUtils2.getDeviceState();
            if (deviceState.getPrimaryState() != null) {
                List<String> visibleApps = deviceState.getNames();
                return (visibleApps.contains(appPackage) || isWhitelistedPackage(appPackage))
                        && (!isUserInitiated || visibleApps.contains("com.android.vending")
                        || ctrlApplication.isManaged());
            }
            return true;
        }
        return true;
    }

    @Override
    public boolean isUninstallAllowed() {
        return DeviceUtils2.getBooleanProfileValue("allowUninstallFromAppCatalog");
    }

    @Override
    public boolean isSystemApp(String packageName) {
        return AppCompliancePolicy.isSystemPackage(packageName);
    }

    /**
     * Only the map's keys are used, and they are passed on as the package list to uninstall. The
     * values are ignored.
     */
    @Override
    public void onInstalledAppsRemoved(Map<String, String> appServerIds) {
        FileLogger.logInfoMessages(TAG, " removing number of installed apps "
                + appServerIds.size());
        List<String> packageNameList = new ArrayList<String>();
        packageNameList.addAll(appServerIds.keySet());
        AppIdExtractor.uninstallPackages(packageNameList, null);
    }

    /**
     * The upgrade alarm is cancelled before the uninstall action is queued, so no scheduled
     * upgrade stays set for the package being removed.
     */
    @Override
    public void onUninstallRequested(String packageName) {
        cancelUpgrade(packageName);
        final Bundle extras = new Bundle();
        extras.putString("APP_PACKAGE_NAME", packageName);
        ThreadMessenger.postWithData("com.zalrenex.appcatalog.UNINSTALL_APP",
                AppCatalogMessageHandler2.class.getSimpleName(), extras);
    }

    /**
     * Shows the install screen only when the device is unlocked and the phone is idle; otherwise
     * the request is dropped without further status change. An empty APK path is logged and
     * skipped. From Android Q onward the screen opens only when isInstall is true, which
     * installApp sets from isUserInitiated. This fits that release's limits on starting activities
     * from the background.
     */
    private void promptInstall(final AppEntry app, final boolean isInstall) {
        Context context = ControlApplication.getInstance();

        boolean isDeviceLocked = isDeviceLocked();
        boolean isPhoneInIdleState = isPhoneIdle();

        FileLogger.logDebugMessages(TAG, "Processing PromptToInstall : isDeviceLocked " + isDeviceLocked,
                " isPhoneInIdleState " + isPhoneInIdleState);

        if (!isDeviceLocked && isPhoneInIdleState) {
            if (TextUtils.isEmpty(app.getApkPath())) {
                FileLogger.logErrorMessages(TAG,
                        "APK path not found while installing app.");
                return;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || isInstall) {
                final Intent installIntent = new Intent(context, AppInstallPromptActivity.class);
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                installIntent.putExtra("APK_PATH",
                        app.getApkPath());
                installIntent.putExtra("APP_CATALOG_SERVER_ID",
                        app.getServerId());
                installIntent.putExtra("APP_PACKAGE_NAME",
                        app.getPackageName());
                context.startActivity(installIntent);
            }
        }
    }

    private boolean isPhoneIdle() {
        return DeviceCapabilities.isPhoneIdle(ControlApplication.getInstance());
    }

    /**
     * A missing KeyguardManager counts as unlocked. inKeyguardRestrictedInputMode reports the
     * locked state.
     */
    private boolean isDeviceLocked() {
        ControlApplication context = ControlApplication.getInstance();
        KeyguardManager kgMgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (kgMgr != null && kgMgr.inKeyguardRestrictedInputMode()) {
            FileLogger.logDebugMessages(TAG, "Device in locked state");
            return true;
        }
        FileLogger.logDebugMessages(TAG, "Device not in locked state");
        return false;
    }

    /**
     * status must be a valid AppInstallStatus ordinal. An out-of-range value, for example 99,
     * makes values()[status] throw, and the exception is caught and logged without any update. A
     * null id also skips the update. Nothing happens unless the new catalog is in use.
     */
    @Override
    public void reportAppStatus(final String packageName, final int status) {
        if (AppCatalogManager4.getInstance().isUsingNewCatalog()) {
            try {
                AppInstallStatus appInstallStatus = AppInstallStatus.values()[status];
                if (packageName != null) {
                    AppStoreManager.getInstance().getAccountStore()
                            .updateInstallStatus(packageName, appInstallStatus.ordinal());
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception in reporting app status");
            }
        }
    }

    /**
     * A platform state of 0 means ready; any other value means not ready.
     */
    @Override
    public boolean isPlatformReady() {
        return PlatformState.getState(false) == 0;
    }

    /**
     * Deletes every entry in the legacy catalog store and writes the action to both the warning
     * log and the upgrade log.
     */
    @Override
    public void clearLegacyData() {
        FileLogger.logWarningMessages(TAG, "Deleting old app catalog data");
        FileLogger.logUpgrade(TAG, "Deleting old app catalog data");
        ControlApplication.getInstance()
                .getSettingsManager()
                .getCatalogStore()
                .deleteAll();
    }

    /**
     * Sends the kiosk web-apps-changed intent through the wipe manager's kiosk dispatch, with the
     * flag set to true.
     */
    @Override
    public void refreshKioskWebApps() {
        FileLogger.logInfoMessages(TAG, "Refreshing web apps on Kiosk Home Screen if enabled");
        final Intent kioskWebAppsIntent =
                new Intent("com.zalrenex.maas360.android.control.samsung.kiosk.KIOSK_WEB_APPS_CHANGED");
        final ControlApplication ctrlApplication = ControlApplication.getInstance();
        ctrlApplication.getWipeManager().dispatchToKiosk(kioskWebAppsIntent, true);
    }

    /**
     * Receives the outcome of a device-owner silent install, keyed by the name installApp
     * registered. onAdded reports INSTALLATION_FAILED_NOT_COMPATIBLE, and onRemoved reports
     * INSTALLED only when installOnSuccess is true. Both unregister the listener, so each instance
     * handles one result. installOnSuccess holds installApp's isUserInitiated.
     */
    private class DoModeInstallCallback implements ListenerRegistry2.Listener {
        private final boolean installOnSuccess;
        private final String appId;

        DoModeInstallCallback(final boolean installOnSuccess, final String appId) {
            this.installOnSuccess = installOnSuccess;
            this.appId = appId;
        }

        @Override
        public void onAdded(final String packageName) {
            FileLogger.logInfoMessages(TAG, "DO mode installation failed - " + packageName);
            AppCatalogManager3.this.reportAppStatus(appId,
                    AppInstallStatus.INSTALLATION_FAILED_NOT_COMPATIBLE.ordinal());
            ListenerRegistry2.getInstance().unregister(packageName);
        }

        @Override
        public void onRemoved(final String packageName) {
            FileLogger.logInfoMessages(TAG, "DO Mode installation successful - " + packageName);
            if (installOnSuccess) {
                ControlApplication.getInstance().getEnrollmentHelper().onPackageInstalled(packageName);
                AppCatalogManager3.this.reportAppStatus(appId,
                        AppInstallStatus.INSTALLED.ordinal());
            }
            ListenerRegistry2.getInstance().unregister(packageName);
        }
    }
}
