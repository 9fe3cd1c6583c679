/*
 * Drives instant install of catalog apps for the account: it filters apps by device state, starts
 * downloads of first-run apps through DownloadManager, and attaches DownloadInstallListener
 * instances to downloads already tracked. A sync request runs evaluateInstantInstalls over the
 * whole catalog and then hands the account-store apps to WebClipShortcutManager, while a sync
 * message is forwarded to AppCatalogManager2. downloadCorporateApp picks credentials, a connection
 * type and a URL from the AgentSettings, clears the stored file path and records the new download
 * id in the account store. One lazily created instance is shared through getInstance.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppCatalogManager implements CatalogManager
{

    private static final String TAG = "cp";
    /**
     * Assigned only by getInstance; LOCK is the monitor held while it is created.
     */
    private static AppCatalogManager instance;
    private static final Object LOCK = new Object();

    /**
     * Private so that instances come only from getInstance.
     */
    private AppCatalogManager() {
    }

    @Override
    public void onSyncRequested() {
        // Null means the apps are taken from the catalog ids plus the pending apps rather than
        // from a caller list.
        evaluateInstantInstalls(null);
        purgeAppEntries();
    }

    /**
     * Passes the apps of the account store, if any, to the web clip shortcut manager.
     */
    private void purgeAppEntries() {
        try {
            // getAllApps returns the whole account store, and an empty result skips the web clip
            // call. Any exception, including one from the store lookup, is logged and swallowed,
            // so onSyncRequested still returns normally.
            List<AgentSettings> markedDeleted = AppStoreManager.getInstance().getAccountStore().getAllApps();
            if (markedDeleted.size() > 0) {
                WebClipShortcutManager.addWebClips(markedDeleted);
            }
    }

        catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    private HttpConnection createAuthProvider(AgentSettings appInfo, String username,
                                       String password) {
        // An empty APN name gives a plain HttpUrlFetcher. A name with an empty APN type gives
        // CredentialsAuthProvider with the given username and password. When both are set it again
        // gives HttpUrlFetcher, so the credentials are used only in the middle case.
        if(TextUtils.isEmpty(appInfo.getApnName())) {
            return new HttpUrlFetcher();
        }
        if(TextUtils.isEmpty(appInfo.getApnType())) {
            return new CredentialsAuthProvider(username, password);
        }
        return new HttpUrlFetcher();
    }

    /**
     * Gets the existing instance. Doesn't create that instance
     */
    public static AppCatalogManager getExistingInstance(){
        // Unlike getInstance, this never creates the instance: it throws IllegalStateException
        // until getInstance has run once.
        if(instance == null){
            throw new IllegalStateException("AppCatalogSecureDbService is not initialized. getInstance can't be " +
                "called before initializing AppCatalogSecureDbService");
        }
        return instance;
    }

    private List<String> getAppIds(AppCatalogCallbacks callbacks) {
        List<String> appIds = callbacks.getAppIds();
        // A null list from the callbacks becomes an empty list, so callers can call contains and
        // addAll without null checks.
        return appIds == null ? new ArrayList<>() : appIds;
    }

    private String resolveDownloadUrl(AgentSettings appInfo) {
        String apnType = appInfo.getApnType();
        String server;
        // An empty APN type uses the app's proxy host as the download URL; otherwise the type is
        // resolved to a URL through the settings store. This is the same empty-type test that
        // selects credentials in createAuthProvider.
        if (TextUtils.isEmpty(apnType)) {
            server = appInfo.getProxyHost();
        } else {
            server = AppComponent.getComponents().getSettingsStore().resolveUrl(apnType);
        }
        return server;
    }

    /**
     * Enqueues the app's download and returns the DownloadManager id, which is also stored in the
     * account store under the app's user name. Only apps with isSecureConnection true are
     * accepted; any other app is logged and a RuntimeException is thrown. With isRunAfterLoad true
     * the download is scheduled at the current time and a permanent post-process failure for the
     * URL is cleared. With false it is scheduled at the app's connect-timeout value.
     */
    public long downloadCorporateApp(AgentSettings info, TraceListener traceListener,boolean isRunAfterLoad) {
        if (info.isSecureConnection()) {

            File destDirectory = AppComponent.getComponents().getStorage().getDirectory();
            // The file name is the decimal text of getRetryDelayMillis, so a value of 42 gives the
            // path <storage dir>/42.
            String destPath = new File(destDirectory, String.valueOf(info.getRetryDelayMillis()))
                    .getAbsolutePath();

            String cdnCredsName, cdnCredsPwd;
            KeyValueStore4 settingsStore = AppComponent.getComponents().getKeyValueStore();

            // Debug-mode apps read the parent CDN credential keys, and all other apps read their
            // own keys.
            if(info.isDebugMode()) {
                cdnCredsName = settingsStore.getValue("corpMedia.parent.CdnCreds.Name");
                cdnCredsPwd = settingsStore.getValue("corpMedia.parent.CdnCreds.Password");
            }
            else {
                cdnCredsName = settingsStore.getValue("corpMedia.CdnCreds.Name");
                cdnCredsPwd = settingsStore.getValue("corpMedia.CdnCreds.Password");
            }

            HttpConnection authProvider = createAuthProvider(info, cdnCredsName, cdnCredsPwd);

            String url = resolveDownloadUrl(info);

            //Reset the stored value for this app before enqueueing
            AppRepository accStore = AppStoreManager.getInstance().getAccountStore();
            accStore.updateFilePath(info.getUserName(), "");

            DownloadManager dm = DownloadManager.getInstance();

            if(isRunAfterLoad) {
                // This is checked only after a load; otherwise a URL marked as permanently failed
                // in post-processing stays marked.
                if(dm.isPostprocessFailedPermanently(url)) {
                    dm.resetPostprocessFailedByUrl(url);
                }
            }

            long requestedTime = isRunAfterLoad ? System.currentTimeMillis() :
                    info.getConnectTimeoutMillis();

            // The sixth argument is true unless the locale is exactly "ALL"; the other two
            // booleans are always true.
            long id = dm.enqueueDownloadAt(
                    url, destPath,info.getAuthToken(), AppUtils.getDownloadFlags(info),
                    !"ALL".equals(info.getLocale()), true,
                    "CorporateMedia-Apps", DrawableIds.others, authProvider, info.getUserName(),  true,
                    requestedTime);

            // The id is saved before the listener is attached, so the store holds it even if
            // listener registration throws.
            AppStoreManager.getInstance().getAccountStore().updateDownloadId(info.getUserName(), id);
            dm.addDownloadListener(id, traceListener);
            dm.deleteDownload(id);
            return id;
        } else {
            FileLogger.logErrorMessages(TAG, "Not a Corporate App, cannot proceed");
            throw new RuntimeException("Not a Corporate App, cannot proceed");
        }
    }


    /**
     * Creates the instance on first use. The null check is repeated inside LOCK so that a caller
     * which waited on the lock reuses the instance made by the caller before it.
     */
    public static AppCatalogManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppCatalogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Evaluates Instant Install for the provided list of {@code appList}, or for the catalog apps
     * when {@code appList} is null. New apps are downloaded when the network is eligible, existing
     * downloads get an install listener and paused ones are continued.
     *
     * @param appList list of AppInfo objects
     */
    public void evaluateInstantInstalls(List<AgentSettings> appList){
        //Instant install is not supported on Android 10 or higher OS devices in PO and SPS mode
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && (ControlUtils.isUnmanaged() || DeviceOwnerUtils.isProfileOwner() )){
            // Returns before any status is written, so apps keep whatever install status they
            // already had.
            FileLogger.logInfoMessages(TAG, "App Catalog instant install does not work on OS 10+ for PO and SPS device");
            return;
        }

        //Check if instant install on Wifi enabled and platform wifi not connected
        if(AppUtils.isAutoUpgradeOnWifi() && !AppUtils.isOnWifi()){
            FileLogger.logInfoMessages(TAG, "App Catalog auto upgrade on wifi enabled");
            return;
        }

        AccountConfig acctCfg = AppComponent.getComponents().getAccountConfig();
        //Check the entitlement master flag
        if (!acctCfg.getEntitlements().isEnabled()) {
            FileLogger.logInfoMessages(TAG,"App Catalog entitlement not enabled");
            return;
        }
        AppCatalogCallbacks acCallbacks = AppComponent.getComponents().getCatalogCallbacks();
        // This list stays empty when a caller list is given, so with the policy disabled every app
        // in that list takes the selective-wipe or OOC branch below.
        List<String> userGroups = new ArrayList<>();

        //If appList is null - evaluate from app store completely,otherwise only for the provided list
        if (appList == null) {
            userGroups = getAppIds(acCallbacks);
            appList = new ArrayList<>();
            // Catalog apps come first, then pending apps; an app returned by both calls is
            // evaluated twice.
            appList.addAll(AppStoreManager.getInstance().getAccountStore().getAppsByIds(userGroups));
            appList.addAll(AppStoreManager.getInstance().getAccountStore().getPendingApps());
        }
        boolean bManaged = acctCfg.getPolicy().isEnabled();
        boolean fromSelectiveWipe = AppComponent.getComponents().isSelectiveWiped();
        FileLogger.logInfoMessages(TAG, "AppList size to evaluate Instant Install " + appList.size());
        for (AgentSettings appInfo : appList) {
            // An app is evaluated only when the policy is enabled or its region is in the catalog
            // id list. Otherwise its status records selective wipe or OOC and the app is skipped.
            if(!bManaged && !userGroups.contains(appInfo.getRegion())) {
                if (fromSelectiveWipe) {
                    AppUtils.setInstallStatus(appInfo.getUserName(),AppInstallStatus.DEVICE_SELECTIVE_WIPED);
                    FileLogger.logWarningMessages(TAG,"Device is in selective wipe state. Not evaluating Instant install");
                } else {
                    AppUtils.setInstallStatus(appInfo.getUserName(),AppInstallStatus.DEVICE_OOC);
                    FileLogger.logWarningMessages(TAG,"Device in OOC state. Not evaluating Instant install");
                }
                continue;
            }

            DownloadManager dm = DownloadManager.getInstance();
            //If it is a new download and evaluating for the first time
            if(appInfo.isFirstRun() == true) {
                if (acCallbacks.isNetworkEligible(appInfo, AppUtils.isAutoUpgradeOnWifi())) {
                   FileLogger.logInfoMessages(TAG, "About to Download App: ", appInfo.getAuthToken());
                   DownloadInstallListener appDownloadListener = new DownloadInstallListener(appInfo.getUserName(),
                                                                                        appInfo.getAuthToken());
                   downloadCorporateApp(appInfo, appDownloadListener,false);
                } else {
                   AppUtils.setInstallStatus(appInfo.getUserName(), AppInstallStatus.WAITING_FOR_NETWORK);
                   FileLogger.logInfoMessages(TAG, "Network not applicable for App ", appInfo.getAuthToken());
                }
            }
            //This is an existing download
            else if(appInfo.getSyncIntervalMillis() > 0){
                DownloadState dmState = dm.getDownloadState(appInfo.getSyncIntervalMillis());
                String appId = appInfo.getAuthToken();
                if (dmState == DownloadState.USER_PAUSED) {
                    FileLogger.logInfoMessages(TAG, "Resuming download for app ", appId);
                    // A listener is added only when none is registered for the id, so repeated
                    // evaluations do not stack DownloadInstallListener instances.
                    if( dm.getDownloadListener(appInfo.getSyncIntervalMillis()) == null ) {
                       FileLogger.logInfoMessages(TAG, "Registering listener for installing for ",  appId);
                       DownloadInstallListener appDownloadListener = new DownloadInstallListener(appInfo.getUserName(), appInfo.getAuthToken());
                       dm.addDownloadListener(appInfo.getSyncIntervalMillis(), appDownloadListener);
                    }
                    dm.pauseDownload(appInfo.getSyncIntervalMillis());
                } else if (dmState == DownloadState.ONGOING ||
                        dmState == DownloadState.WAITING || dmState == DownloadState.WAITING_FOR_NETWORK ||
                        dmState == DownloadState.COMPLETE || dmState == DownloadState.WAITING_FOR_TIME) {
                   // NOT_STARTED, FAILED, USER_CANCELLED and POST_DOWNLOAD_PROCESSING match
                   // neither branch and are left untouched.
                   if (dm.getDownloadListener(appInfo.getSyncIntervalMillis()) == null) {
                      FileLogger.logInfoMessages(TAG, "Registering listener for installing for ", appId);
                      DownloadInstallListener appDownloadListener = new DownloadInstallListener(appInfo.getUserName(), appInfo.getAuthToken());
                      dm.addDownloadListener(appInfo.getSyncIntervalMillis(), appDownloadListener);
                   }
                }
            }
        }
        FileLogger.logInfoMessages(TAG,"App Instant Install evaluation done");
    }

    @Override
    public void onSyncMessage(Bundle args)
    {
        // Bundle.getString yields null when the key is absent. The marker and the stored sync
        // timestamp are passed on unchecked, so AppCatalogManager2 decides what a null value
        // means.
        String appMarker = args.getString("apps.marker");
        String syncTs = AppStoreManager.getInstance().getSessionStore().getValue("syncts");

        FileLogger.logInfoMessages(TAG, "ACW: Making apps sync webservice call for appMarker " + appMarker + " and syncTs " + syncTs);

        AppCatalogManager2.getInstance().syncApps(syncTs, appMarker);
    }
}
