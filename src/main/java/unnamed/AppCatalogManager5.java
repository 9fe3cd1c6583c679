/*
 * Keeps the device's stored catalog of store apps in step with an app manifest fetched from a web
 * service. fetchAppManifest creates a ticket for the manifest resource and subscribes a receiver;
 * when the ticket finishes, a successful result goes to processActionRequests and any failure goes
 * to scheduleManifestRetry. processActionRequests builds a StoreApp per action request with
 * buildAppFromMap, inserts new rules or merges them with stored ones, deletes stale image and
 * screenshot cache files, and removes stored apps missing from the response. It then fires catalog
 * events and, when something changed, calls downloadPendingApps, which enqueues downloads through
 * downloadCorporateMedia. One shared instance is used, and the one-argument getInstance must run
 * before the no-argument one.
 */
package unnamed;

import static unnamed.AppLogger.logDebugMessages;
import static unnamed.AppLogger.logError;
import static unnamed.AppLogger.logErrorMessages;
import static unnamed.AppLogger.logInfoMessages;
import static unnamed.AppLogger.logWarningMessages;
import static unnamed.DeviceUtils2.isNotEmpty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.ACManifest;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.ActionReq;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppCatalogManager5 extends RetryScheduler3 implements CatalogManager {
    /**
     * Tag used by every log call in this class; getTag exposes the same value to the anonymous
     * ticket receiver in fetchAppManifest.
     */
    private static final String TAG       = AppStoreManager2.class.getSimpleName();
    /**
     * Monitor that guards creation of the singleton in getInstance(ScreenCallbacks).
     */
    private final static Object LOCK      = new Object();
    /**
     * The shared instance, null until getInstance(ScreenCallbacks) first runs.
     */
    private static AppCatalogManager5 instance;

    /**
     * Receives registerListener calls that tag apps with TAG_NEW or TAG_NOTIFICATION, plus onPause
     * and onDestroy at the end of processActionRequests.
     */
    private ScreenCallbacks notifier;
    /**
     * Taken once in the constructor and used to enqueue, restart, listen to and delete downloads.
     */
    private DownloadManager downloadManager;

    static String getTag() {
        return TAG;
    }
    /**
     * Private, so only getInstance(ScreenCallbacks) creates the object.
     */
    private AppCatalogManager5(ScreenCallbacks mediaStateNotifier) {
        notifier = mediaStateNotifier;
        downloadManager = DownloadManager.getInstance();
    }

    /**
     * Deletes the cached image file only when both the new and the stored image URL are non-empty
     * and differ; if either is empty or they match, nothing is touched. The file is located
     * through newApp.getImageFile.
     */
    private void deleteChangedImage(StoreApp newApp, StoreApp existingApp) {
        if (isNotEmpty(newApp.imageUrl) && isNotEmpty(existingApp.imageUrl) && !newApp.imageUrl.equals(existingApp.imageUrl)) {
            File img = newApp.getImageFile(controlApplication);
            logInfoMessages(TAG, "Imgae Url changed for app with id " + newApp.identifier + " and name " + newApp.minSdkRequirement);
            // Deletes only a file that is present; the result of delete is not checked.
            if (img.exists()) {
                img.delete();
            }
        }
    }

    /**
     * Uses the same rule as deleteChangedImage, but for the stored list of screenshot URLs, which
     * is split on "||"; entry i maps to the cache file screen_shots_<identifier>_<i>.
     */
    private void deleteChangedScreenshots(StoreApp newApp, StoreApp existingApp) {
        if (isNotEmpty(newApp.screenshotsUrl) && isNotEmpty(existingApp.screenshotsUrl) &&
                !newApp.screenshotsUrl.equals(existingApp.screenshotsUrl)) {
            logInfoMessages(TAG, "ScreenShotUrl changed for app with id " + newApp.identifier + " and name " + newApp.minSdkRequirement);
            String[] screenShotUrls = null;
            if (existingApp.screenshotsUrl != null)
                screenShotUrls = existingApp.screenshotsUrl.split("\\|\\|");
            if (screenShotUrls != null && screenShotUrls.length > 0) {
                for (int i = 0; i < screenShotUrls.length; i++) {
                    // Stops at the first empty entry: "a||||b" splits to ["a","","b"], so only the
                    // file with suffix _0 is deleted.
                    if (!isNotEmpty(screenShotUrls[i]))
                        break;
                    // The name uses newApp.identifier, which equals the stored app's identifier
                    // because processActionRequests looked the stored rule up by that id.
                    File scrnshot = new File(controlApplication.getCacheDir(), "screen_shots_"
                            + newApp.identifier + "_" + String.valueOf(i));
                    if (scrnshot.exists())
                        scrnshot.delete();
                }
            }
        }
    }
    /**
     * Throws IllegalStateException until getInstance(ScreenCallbacks) has created the instance.
     */
    public static AppCatalogManager5 getInstance() {
        if (instance == null) {
            throw new IllegalStateException
                    ("OldCorporateStoreSecureDbService is not initialized. getInstance can't be called before "
                            + "initializing OldCorporateStoreSecureDbService");
        }
        return instance;
    }


    /**
     * Double-checked creation under LOCK; once the instance exists, the argument of later calls is
     * ignored and the first notifier is kept.
     */
    public static  AppCatalogManager5 getInstance(ScreenCallbacks mediaStateNotifier) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new  AppCatalogManager5(mediaStateNotifier);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null only for a null map; otherwise copies each known key into a new StoreApp, and
     * any absent key leaves that field with whatever the map's get returns.
     */
    private StoreApp buildAppFromMap(Map<String, String> mithrilResponseParams, String publishTime) {
        StoreApp receivedApp = null;
        String receivedMdmValue;
        if (mithrilResponseParams != null) {

            receivedApp = new StoreApp();
            receivedApp.manifestData = mithrilResponseParams
                    .get("appManifest");

            receivedApp.authType = mithrilResponseParams
                    .get("AuthType");

            // True unless the value is null, empty or exactly "0"; for example "1" or "yes" both
            // give true.
            receivedMdmValue = mithrilResponseParams.get("IsAuthRequired");
            receivedApp.authRequired = !(DeviceUtils2.isNullOrEmpty(receivedMdmValue)
                    || receivedMdmValue.equals("0"));

            receivedApp.description = mithrilResponseParams.get("Description");
            // The "Name" value is kept in minSdkRequirement, which the log lines throughout this
            // class print as the app name.
            receivedApp.minSdkRequirement = mithrilResponseParams.get("Name");

            receivedApp.sha1ChecksumEnc = mithrilResponseParams
                    .get("Sha1ChecksumEnc");
            receivedApp.appType = mithrilResponseParams.get("Type");
            receivedApp.source = mithrilResponseParams.get("Source");
            receivedApp.fileName = mithrilResponseParams.get("filename");
            String fileSize = mithrilResponseParams.get("FileSize");
            // Long.valueOf throws NumberFormatException for a non-numeric size, and nothing here
            // catches it, so it propagates to the caller.
            if (isNotEmpty(fileSize))
                receivedApp.fileSize = Long.valueOf(fileSize);
            receivedApp.identifier = mithrilResponseParams.get("packageId");

            receivedApp.imgName = mithrilResponseParams
                    .get("imgName");
            // The image URL is kept only when imgName is present; otherwise it is set to "", which
            // later makes deleteChangedImage skip this app.
            if (isNotEmpty(receivedApp.imgName)) {
                receivedApp.imageUrl = mithrilResponseParams.get("ImageUrl");

            } else {
                receivedApp.imageUrl = "";
            }
            // Parsed with the pattern "MM/dd/yyyy HH:mm:ss" in the default time zone; on
            // ParseException the error is logged and publishTime is left unset, which the publish
            // checks in processActionRequests treat as changed when it is 0.
            if (publishTime != null) {
                DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                try {
                    receivedApp.publishTime = df.parse(publishTime).getTime();
                } catch (ParseException e) {
                    logError(TAG, e);
                }
            }
            receivedApp.sha1Checksum = mithrilResponseParams.get("Sha1Checksum");
            receivedApp.url = mithrilResponseParams.get("Url");
            receivedApp.encKey = mithrilResponseParams.get("EncKey");
            receivedApp.packageName = mithrilResponseParams.get("marketAppId");
            // For enterprise apps, the package name from the parsed manifest replaces marketAppId
            // whenever parsing yields a result; parseManifest is called twice here.
            if ("ANDROID_ENTERPRISE_APP".equals(receivedApp.appType)
                    && receivedApp.parseManifest() != null) {
                receivedApp.packageName = receivedApp.parseManifest().packageName;
            }
            receivedApp.screenshotsUrl = mithrilResponseParams.get("ScreenshotsURL");

            receivedApp.category = mithrilResponseParams.get("Category");
            receivedApp.appPrice = mithrilResponseParams.get("AppPrice");
            receivedApp.appRating = mithrilResponseParams.get("AppRating");

            receivedApp.enforceAuth = mithrilResponseParams
                    .get("EnforceEnteriseAuth");
            receivedApp.categories = mithrilResponseParams.get("categories");

            receivedApp.instantInstall = mithrilResponseParams
                    .get("InstantInstall");
            receivedApp.instantInstallTransport = mithrilResponseParams
                    .get("InstantInstallTransport");

            receivedApp.authOnUse = mithrilResponseParams.get("AuthOnUse");

            receivedApp.blockWhenOoc = mithrilResponseParams.get("BlockWhenOOC");
            receivedApp.removeOnMdmRemove = mithrilResponseParams.get("RemoveOnMDMRemove");
            receivedApp.removeOnSelWipe = mithrilResponseParams.get("RemoveOnSelWipe");
            receivedApp.removeOnStopDist = mithrilResponseParams.get("RemoveOnStopDist");
            // Every freshly built app starts with processing mode NONE.
            receivedApp.processingMode = StoreApp.ProcessingMode.NONE;

            // The next two flags follow the same rule as IsAuthRequired: true unless the value is
            // empty or "0".
            String inInstallInKnoxValue = mithrilResponseParams.get("InstallInKnox");
            receivedApp.installInKnox = !(TextUtils.isEmpty(inInstallInKnoxValue)
                    || inInstallInKnoxValue.equals("0"));

            String removeOnSignOut = mithrilResponseParams.get("RemoveOnSignOut");
            receivedApp.removeOnSignOut = !(TextUtils.isEmpty(removeOnSignOut)
                    || removeOnSignOut.equals("0"));

        }
        return receivedApp;
    }

    /*
     * Initiate the download of apps present in database which need
     * to be downloaded.
     */
    @Override
    public void downloadPendingApps() {
        // Does nothing unless both the settings component and sync are enabled.
        SettingsComponent settings = AppComponent.getComponent().getDeviceComponent().getSettingsComponent();
        boolean enabled = settings.isEnabled();
        boolean syncEnabled = controlApplication.getSettings().getSyncSettings().isSyncEnabled();
        if (!syncEnabled || !enabled)
            return;
        // A pending rule is downloaded only if its status is not 4, it is relevant, its install
        // status is 2 or is 0 with a reinstall required, and AppCatalogManager3 allows installing
        // now.
        List<StoreApp> applicationRules = controlApplication.getSettingsManager().getRuleStore()
                .getPendingRules();
        for (StoreApp rule : applicationRules) {
            int install_status = rule.getInstallStatus();
            boolean is_relavent = rule.isRelevant();
            if (rule.status != 4
                    && is_relavent
                    && (install_status == 2 ||
                         (install_status == 0
                        && rule.requiresReinstall()))
                        && AppCatalogManager3.getInstance().canInstallNow(rule, false)) {
                logInfoMessages(TAG, "About to Download App: ", rule.minSdkRequirement);
                // Each download gets its own SyncEventListenerHelper; the returned download id is
                // not used here because downloadCorporateMedia records it in the rule store
                // itself.
                downloadCorporateMedia(rule, new SyncEventListenerHelper(rule), false);
            }
        }
    }

    /**
     * Writes the given pair only when the stored name or the stored password is empty, and then
     * overwrites both together, even with null or empty values, which logs an extra warning. A
     * complete stored pair is never replaced by this method.
     */
    public void updateCorpMediaCredentials(String username, String password) {
        SettingsStore persistentVault = controlApplication.getVaultHelper().getStore();
        String currentPassword = persistentVault
                .getValue("corpMedia.CdnCreds.Password");
        String currentName = persistentVault
                .getValue("corpMedia.CdnCreds.Name");
        if (TextUtils.isEmpty(currentName) || TextUtils.isEmpty(currentPassword)) {
            persistentVault.setString("corpMedia.CdnCreds.Name",
                    username);
            persistentVault.setString("corpMedia.CdnCreds.Password",
                    password);
            logWarningMessages(TAG, "Corp Media Credentials Updated from Apps Response");
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(username)) {
                logWarningMessages(
                        TAG,
                        "Empty Corp Media credentials received in webservice response.");
            }
        }
    }

    public void processActionRequests(List<ActionReq> actionRequestList) {
        // The combined list is a snapshot taken before any rule is added, so later on it tells
        // whether no enterprise, market or web clip apps were stored before this call.
        List<StoreApp> enterpriseAppsInDb = controlApplication.getSettingsManager()
                .getRuleStore().getRulesFor("ANDROID_ENTERPRISE_APP");
        List<StoreApp> marketAppsInDb = controlApplication.getSettingsManager()
                .getRuleStore().getRulesFor("ANDROID_APPSTORE_APP");
        List<StoreApp> webclipAppsInDb = controlApplication.getSettingsManager()
                .getRuleStore().getRulesFor("IOS_WEB_CLIP");

        List<StoreApp> installableAppsInDB = new ArrayList<StoreApp>();
        installableAppsInDB.addAll(enterpriseAppsInDb);
        installableAppsInDB.addAll(webclipAppsInDb);
        installableAppsInDB.addAll(marketAppsInDb);
        // Every stored id starts as FALSE and is set to TRUE when a request updates it; ids still
        // FALSE after the loop are removed. New apps are never put in this map.
        Map<String, Boolean> appIdCheckMap = new HashMap<String, Boolean>();
        for (StoreApp rule : installableAppsInDB) {
            appIdCheckMap.put(rule.identifier, Boolean.FALSE);
        }

        // enterpriseappstoreChanged marks a newly added enterprise app, while
        // enterpriseStoreChanged marks a change to a stored one; the latter is declared outside
        // the loop, so once set it stays true for every later request in the same call.
        boolean appstoreChanged = false;
        boolean webclipstoreChanged = false;
        boolean enterpriseappstoreChanged = false;
        boolean enterpriseStoreChanged = false;
        boolean actionIdUpdated = false;
        boolean marketAppAdded = false;
        boolean appRemoved = false;
        // Credentials are taken from each request in turn until one supplies both a non-empty
        // username and password; after that they are kept, and they are saved only after the loop.
        String username = null;
        String password = null;
        if (actionRequestList != null) {
            logInfoMessages(TAG, "Apps Info Received: Size of ActionRequest list for apps :"
                    + actionRequestList.size());

            for (ActionReq requestAction : actionRequestList) {
                // These two flags are reset for each request, unlike the store-wide flags above.
                boolean updateForNotificationNeeded = false;
                boolean webClipChanged = false;
                AppStoreAction appRequest = AppStoreAction.fromActionReq(requestAction);
                Map<String, String> mithrilResponseParams = appRequest.parameters;

                /* Create a StoreApp object from the response parameters. */
                StoreApp receivedApp = buildAppFromMap(mithrilResponseParams,
                        appRequest.publishDate);
                // A null result only comes from a request whose parameter map is null.
                if (receivedApp == null) {
                    continue;
                } else if (!(TextUtils.isEmpty(password) || TextUtils.isEmpty(username))) {
                    /* Do nothing. */
                } else {
                    username = mithrilResponseParams.get("Username");
                    password = mithrilResponseParams.get("Password");

                }
                boolean sechudleAgain = false;

                StoreApp rule = controlApplication.getSettingsManager().getRuleStore()
                        .findRule(receivedApp.identifier);
                // A request with an empty id is only logged; nothing is stored and its credentials
                // may still have been captured above.
                if (DeviceUtils2.isNullOrEmpty(receivedApp.identifier)) {
                    logWarningMessages(TAG, "Empty application id");

                } else if (rule == null) {
                    /* Found a new app in the request. */
                    receivedApp.lastModified = 0;
                    receivedApp.actionId = appRequest.actionId;
                    logInfoMessages(TAG,
                            "Inserting app with action id "
                                    + receivedApp.actionId + " and appId "
                                    + receivedApp.identifier + " and name " + receivedApp.minSdkRequirement);
                    controlApplication.getSettingsManager().getRuleStore().addRule(receivedApp);
                    notifier.registerListener(receivedApp.identifier, new KeyedValue(
                            "TAG_NOTIFICATION", "SYSTEM"));
                    if (receivedApp.isAppStoreApp()) {
                        marketAppAdded = true;
                    } else if (receivedApp.isEnterpriseApp()) {
                        enterpriseappstoreChanged = true;
                    }
                    if (receivedApp.appType.equalsIgnoreCase("IOS_WEB_CLIP")
                            && receivedApp.isFeatured()) {
                        WebClipShortcutManager.addWebClip(receivedApp, false);
                    }
                } else {
                    // The stored local path carries over; the action id set here may be replaced
                    // by the merge further down.
                    receivedApp.actionId = appRequest.actionId;
                    receivedApp.localPath = rule.localPath;
                    /* Delete the local image files */
                    deleteChangedImage(receivedApp, rule);
                    deleteChangedScreenshots(receivedApp, rule);
                    if (receivedApp.isEnterpriseApp()) {
                        /* Check for SHA Change Event */
                        if (DeviceUtils2.equalsIgnoreEmpty(receivedApp.sha1Checksum,
                                rule.sha1Checksum)) {
                            logInfoMessages(TAG,
                                    "There is no change in the sha of pushed app "
                                            + receivedApp.minSdkRequirement);
                            receivedApp.status = rule.status;
                            receivedApp.downloadId = rule.downloadId;
                            // Publish check on Device using publish time.
                            if (receivedApp.publishTime != 0
                                    && (receivedApp.publishTime == rule.publishTime)) {

                                /*
                                 * Already downloaded, no schedule needed.
                                 */
                            } else {
                                logInfoMessages(TAG,
                                        "Publish Time Changed. Hence updated marked for app with name"
                                                + receivedApp.minSdkRequirement);
                                updateForNotificationNeeded = true;
                                sechudleAgain = true;
                                enterpriseStoreChanged = true;
                            }

                        } else {
                            /* Clean and delete the existing file */
                            if (rule.parseManifest().versionCode < receivedApp.parseManifest().versionCode) {
                                File downloadedFile = new File(rule.localPath);
                                if (downloadedFile.exists()
                                        && downloadedFile.length() > 0) {
                                    receivedApp.fileRemoved = true;
                                    downloadedFile.delete();
                                }
                            }
                            receivedApp.downloadId = rule.downloadId;
                            // A stored download id above 0 is restarted right away, and the check
                            // further down may restart it again.
                            if (rule.downloadId > 0) {
                                downloadManager.restartDownload(rule.downloadId);
                            }
                            enterpriseStoreChanged = true;
                            sechudleAgain = true;
                            updateForNotificationNeeded = true;
                        }

                    } else if (receivedApp.isAppStoreApp()) {
                        // Publish check on Device using publish time.
                        if (receivedApp.publishTime != 0
                                && (receivedApp.publishTime == rule.publishTime)) {

                            /* Already downloaded, no schedule needed. */
                        } else {
                            logInfoMessages(TAG,
                                    "Publish Time Changed. Hence updated marked for app with name "
                                            + receivedApp.minSdkRequirement);
                            updateForNotificationNeeded = true;
                            appstoreChanged = true;
                            sechudleAgain = true;
                        }
                    } else if (receivedApp.isWebClip()) {
                        // Publish check on Device using publish time.
                        if (receivedApp.publishTime != 0
                                && (receivedApp.publishTime == rule.publishTime)) {

                        } else {
                            logInfoMessages(TAG,
                                    "Publish Time Changed. Hence updated marked for webclip with name "
                                            + receivedApp.minSdkRequirement);
                            webclipstoreChanged = true;
                            webClipChanged = true;
                            sechudleAgain = true;
                            updateForNotificationNeeded = true;
                        }
                    }

	                // The media id is always carried over from the stored rule.
	                receivedApp.mediaId = rule.mediaId;
	                /* Add to the Action ID */
	                if (DeviceUtils2.isNullOrEmpty(rule.actionId)) {
	                    receivedApp.actionId = appRequest.actionId;
	                    sechudleAgain = true;
	                    actionIdUpdated = true;
	                } else if (!rule.actionId.contains(appRequest.actionId)) {
	                    logDebugMessages(TAG, "Adding to existing actionId " , appRequest.actionId);
	                    sechudleAgain = true;
	                    actionIdUpdated = true;
	                    receivedApp.actionId = rule.actionId + "," + appRequest.actionId;
	                }
	                
	                // Any change stamps the current time as lastModified; otherwise the stored
	                // value is kept.
	                if(sechudleAgain) {
                        receivedApp.lastModified = System.currentTimeMillis();
                        logInfoMessages(TAG,
                                "Updating app with request " + receivedApp.actionId
                                        + " ,appId " + receivedApp.identifier + " and name "
                                        + receivedApp.minSdkRequirement 
                                        + " with last modified time: "
                                        + receivedApp.lastModified);
                    } else {
                        receivedApp.lastModified = rule.lastModified;
                    }
                    if (updateForNotificationNeeded) {
                        notifier.registerListener(receivedApp.identifier, new KeyedValue(
                                "TAG_NEW", "SYSTEM"));

                        notifier.registerListener(receivedApp.identifier, new KeyedValue(
                                "TAG_NOTIFICATION", "SYSTEM"));
                    }
                    // Restarts the download when any enterprise change has been seen in this call,
                    // the id is not -1, and either no reinstall is required or the old file was
                    // just deleted.
                    if (enterpriseStoreChanged && receivedApp.downloadId != -1 &&
                            (!receivedApp.requiresReinstall() || receivedApp.fileRemoved)) {
                        downloadManager.restartDownload(receivedApp.downloadId);
                    }
                    // The merged app replaces the stored rule and is marked as still present, so
                    // the removal pass below keeps it.
                    controlApplication.getSettingsManager().getRuleStore()
                    .updateRule(receivedApp);
                    appIdCheckMap.put(receivedApp.identifier, Boolean.TRUE);
                    if (webClipChanged) {
                        WebClipShortcutManager.addWebClip(receivedApp, false);
                    }
                }
            }
        } else {
            logWarningMessages(TAG, "Apps Info Received: No ActionRequests received for apps : ");
        }
        // Maps the package name to the app name of each removed app that had removeOnStopDist "1"
        // and an install status other than 0; these package names are passed on after the removal
        // pass.
        Map<String, String> existingEnterpriseAppsMediaMap = new HashMap<String, String>();

        // Delete existing media which is not received from server
        int size = appIdCheckMap.keySet().size();
        String[] appIds = new String[size];
        appIdCheckMap.keySet().toArray(appIds);
        for (String appId : appIds) {
            Boolean appCheck = appIdCheckMap.get(appId);
            if (appCheck != null && !appCheck) {
                logInfoMessages(TAG,
                        "Removing existing app with appId " + appId
                                + " since it is deleted from manifest");
                StoreApp invalidApp = controlApplication.getSettingsManager().getRuleStore()
                        .findRule(appId);
                // A removed web clip also loses its shortcut and triggers the kiosk refresh, but
                // does not set appRemoved; any other removed app sets appRemoved.
                if (invalidApp.isWebClip()) {
                    WebClipShortcutManager.removeWebClip(invalidApp);
                    controlApplication.getSettingsManager().getRuleStore()
                            .removeRule(invalidApp.identifier);
                    webclipstoreChanged = true;
                } else {
                    controlApplication.getSettingsManager().getRuleStore()
                            .removeRule(appId);
                    logInfoMessages(TAG, " media name " + invalidApp.minSdkRequirement + " remove on stop destribution " + invalidApp.removeOnStopDist);
                    if (invalidApp.removeOnStopDist != null
                            && invalidApp.removeOnStopDist.equals("1")
                            && invalidApp.getInstallStatus() != 0) {
                        existingEnterpriseAppsMediaMap.put(invalidApp.packageName, invalidApp.minSdkRequirement);
                    }
                    appRemoved = true;
                }
            }
        }
        // The refresh intent is dispatched only when a web clip was changed or removed in this
        // call.
        if (webclipstoreChanged) {
            logInfoMessages(TAG, "Refreshing web clips on kiosk home screen if enabled");
            Intent refreshKiosk = new Intent("com.zalrenex.maas360.android.control.samsung.kiosk.KIOSK_WEB_APPS_CHANGED");
            ControlApplication.getInstance().getWipeManager()
                    .dispatch(refreshKiosk, true);
        }

        // The collected package names are passed with a null second argument.
        if (existingEnterpriseAppsMediaMap.size() > 0) {
            List<String> appsToBelocked = new ArrayList<String>();
            appsToBelocked.addAll(existingEnterpriseAppsMediaMap.keySet());
            AppIdExtractor.processIds(appsToBelocked,null);
        }

        boolean showNotificationsFlag = ContainerManager.isAppCatalogEnabled();
        logInfoMessages(TAG, "evaluating app catalog and seeing whether to show notifications or not : " + showNotificationsFlag);
        // anyStoreChanged leaves out web clip changes and action-id-only updates, which are
        // handled by their own flags.
        boolean anyStoreChanged = enterpriseStoreChanged || appstoreChanged
                || enterpriseappstoreChanged || marketAppAdded;

        // Because the snapshot was taken before the loop, this event fires only when the catalog
        // had no stored apps of the three types before this call and at least one store change
        // happened.
        if (anyStoreChanged && installableAppsInDB.isEmpty()) {
            logDebugMessages(TAG, "Apps available for first time - Collecting Security Info");
            PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.APP_CATALOG_AVAILABLE_FOR_FIRST_TIME);
        }

        // Saves the pair collected in the loop, which only takes effect if the vault holds no
        // complete pair yet.
        updateCorpMediaCredentials(username, password);

        appIdCheckMap.clear();
        if (showNotificationsFlag) {
            notifier.onPause();
        }
        // Action-id-only updates also count as a catalog change for this event.
        if (anyStoreChanged || actionIdUpdated) {
            logDebugMessages(TAG, "Collecting app store results after manifest updates " + anyStoreChanged + " " + actionIdUpdated);
            PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.APP_CATALOG_CHANGED);
        }
        // With no store change and no non-web-clip removal the method returns here, so onDestroy
        // and downloadPendingApps run only after real changes.
        if (anyStoreChanged || appRemoved) {
            controlApplication.getTaskRunner().refreshStatus();
        } else {
            return;
        }
        notifier.onDestroy();
        downloadPendingApps();
    }

    /**
     * Reads the marker from the bundle, which must not be null, and the billing id, then creates a
     * ticket for the manifest resource and subscribes a receiver; it returns at once and the
     * result is handled when the ticket event arrives.
     */
    @Override
    public void fetchAppManifest(Bundle bundle) {
        logDebugMessages(TAG, "webservice call to get the App Manifest");
        // get new ticket from webservices library
        final WebServiceFactory factory = AppComponent.getComponent().getServiceFactory();
        SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager()
                .getSettingsStore();
        String billingId = settingsStore.getValue("BILLING_ID");
        final String currentMarker = bundle.getString("apps.marker");

        AbstractWebserviceResource manifestResource = new ACManifest();
        manifestResource.setBillingId(billingId);

        ACManifest acManifest = (ACManifest) new WebservicesResourceManager<>()
                .applyAuthConfig(manifestResource);
        Ticket ticket = factory.getTicketService().createTicket(acManifest);
        final StatusReporter ticketBus = factory.getTicketManager();
        // Reacts only to FINISHED; every other status is ignored.
        Object ticketEventReceiver = new Object() {

            @SubscribeForTicketEvents
            public void subscribeForTicketEvent(Ticket ticket,
                    OperationStatus opStatus) {
                if (opStatus == OperationStatus.FINISHED) {
                    // collect results
                    ResourceResult rr = factory.getTicketResults().getResult(ticket);
                    if (rr != null) {
                        ACManifest resource = (ACManifest) rr.getResource();
                        if (resource != null && resource.isRequestSuccessful()) {
                            List<ActionReq> actionReqList = resource.getActions()
                                    .getActionReqList();
                            processActionRequests(actionReqList);
                            // The marker is saved only after processActionRequests returns, and
                            // only if the settings component is enabled and the marker is
                            // non-empty, so an exception during processing leaves the old marker
                            // in place.
                            if (AppComponent.getComponent().getDeviceComponent().getSettingsComponent().isEnabled() && !TextUtils.isEmpty(currentMarker)) {
                                settingsStore.setValue("apps.marker",
                                        currentMarker);
                                logInfoMessages(getTag(), "app marker updated in db");
                            }
                            int oldMigrationState = AppCatalogManager4
                                    .getInstance().getMigrationState();
                            // A migration state of 2 is reset to 0 and followed by a catalog
                            // refresh.
                            if (oldMigrationState == 2) {
                                AppStoreManager.getInstance().getSessionStore()
                                        .setString("MIGRATION_STATE",
                                                String.valueOf(0));
                                AppCatalogManager4.getInstance().refreshCatalog();
                                logInfoMessages(getTag(),
                                        "Migration completed form new to old appcatalog");
                            }
                            // Resets the same retry counter key that scheduleManifestRetry passes
                            // to the scheduler.
                            settingsStore.setIntValue(
                                    "AppManifestRetryAttempt", 0);
                        } else {
                            logErrorMessages(getTag(), "Request for app manifest did not succeed");

                            if (resource != null) {
                                logErrorMessages(
                                        getTag(),
                                        "HttpStatus:"
                                                + resource.getHttpStatusCode());
                                logErrorMessages(getTag(), "ErrorCode:"
                                        + resource.getErrorCode());
                                logErrorMessages(getTag(), "Error Description:"
                                        + resource.getErrorDescription());
                            }
                            // The current marker travels with the retry so the next fetch sees the
                            // same value.
                            scheduleManifestRetry(currentMarker);
                        }
                    } else {
                        logErrorMessages(
                                getTag(),
                                "callWebServiceForAppManifest: No result for ticket in TicketResultDatastore");
                        scheduleManifestRetry(currentMarker);

                    }
                }
            }
        };
        // Binds the receiver to this one ticket on the ticket manager.
        ticketBus.subscribe(ticket, ticketEventReceiver);
    }

    /**
     * Passes 120, 2, the action name, the retry counter key and the receiver class to the
     * inherited scheduleRetryWithExtras.
     */
    public void scheduleManifestRetry(String currentMarker) {
        String configKey = "AppManifestRetryAttempt";

        // The marker goes under "apps.marker", the same key fetchAppManifest reads from its
        // bundle; singletonMap accepts a null marker.
        Map<String, String> extras = Collections.singletonMap("apps.marker", currentMarker);

        scheduleRetryWithExtras(120,
                2,
                "GET_APPS_BY_WEBSERVICE_ACTION",
                configKey,
                ScheduledEventReceiver.class,
                extras);
    }

    /**
     * Throws a RuntimeException when isSecureConnection is false; otherwise enqueues the download,
     * records its id in the rule store, attaches the listener and returns the id.
     */
    public long downloadCorporateMedia(AgentSettings media, TraceListener listener, boolean downloadPartially) {
        RuleStore ruleStore = controlApplication.getSettingsManager().getRuleStore();

        if (!media.isSecureConnection()) {
            logErrorMessages(TAG, "Could not determine type of corporate media, cannot proceed");
            throw new RuntimeException("Could not determine type of corporate media, cannot proceed");
        }
        File cache = AppComponent.getComponent().getStorage().getDirectory();

        // The target file is named after getRetryDelayMillis in the storage directory, so a value
        // of 42 gives "<directory>/42".
        String name = new File(cache, String.valueOf(media.getRetryDelayMillis())).getAbsolutePath();
        HttpConnection httpConnection;

        SettingsStore persistentVault = controlApplication.getVaultHelper().getStore();

        String userName = persistentVault
                .getValue("corpMedia.CdnCreds.Name");
        String password = persistentVault
                .getValue("corpMedia.CdnCreds.Password");

        // With no APN name a plain HttpUrlFetcher is used; otherwise the vault credentials written
        // by updateCorpMediaCredentials are used.
        if (TextUtils.isEmpty(media.getApnName())) {
            httpConnection = new HttpUrlFetcher();
        } else {
            httpConnection = new CredentialsAuthProvider(
                    userName, password);
        }

        // The fifth argument is true unless the locale is exactly "ALL"; mobile data use is
        // decided by AppUtils.shouldAllowMobileData.
        long downloadId = downloadManager.enqueueDownload(
                media.getProxyHost(), name, media.getAuthToken(),
                AppUtils.shouldAllowMobileData(media), !"ALL".equals(media.getLocale()),
                true, "CorporateMedia-Apps", R.drawable.others, httpConnection,
                media.getUserName(), true);

        // Records the new download id against the same value that named the target file.
        ruleStore.setRange(downloadId, media.getRetryDelayMillis());
        downloadManager.addDownloadListener(downloadId, listener);
        downloadManager.deleteDownload(downloadId);
        return downloadId;
    }

}
