/*
 * Talks to the app catalog web service and writes what comes back into the local app stores. Each
 * public fetch or post method builds a request with the app id and billing id, runs it through the
 * web service factory's request preparer and executor, then hands a successful response to a
 * private parser or handler. The outcome goes back as a StateHolder or a boolean. A successful
 * sync also fills in a notification default, saves the sync time and marker, and starts throttled
 * verification and review-cleanup actions whose last-run times are kept in the session store. All
 * shared state lives in singletons such as AppStoreManager and AppComponent.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppCompleteDetailResponse;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppDetailsResponse;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppListElement;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppReviewResponse;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppSyncDataResponse;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.PostAppReview;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.RatingMap;

import java.util.ArrayList;
import java.util.List;

public class AppCatalogManager2 {
    private static final String LOG_TAG = "gp";
    /**
     * Lazily created by getInstance and null until the first call.
     */
    private static AppCatalogManager2 instance;
    /**
     * Monitor held only while the instance is being created.
     */
    private static final Object LOCK = new Object();

    /**
     * Admits one catalog entry into the cache store only if it can run on this device, then starts
     * any follow-up work. It returns false without storing anything when the entry is rejected. A
     * minimum SDK of 0 or less means no limit. On SDK 33, an app needing 34 is refused, while one
     * declaring 0 goes on to the fuller check against the current management mode.
     */
    private boolean addAppIfCompatible(AppListElement app) {
        // Additional check to avoid loading incompatible app to DB
        if (app.getMinSdkVersion() > 0 && app.getMinSdkVersion() > Build.VERSION.SDK_INT) {
            FileLogger.logErrorMessages(LOG_TAG, "ACW: Not adding app as its not compatible ", app.getName(), " SDK Version " + app.getMinSdkVersion());
            return false;
        }
        ManagementMode managementMode = AppUtils.getManagementMode();
        AppCompatibilityChecker compatibilityChecker = new AppCompatibilityChecker();
        if (!compatibilityChecker.isCompatible(app, Build.VERSION.SDK_INT, managementMode, false)) {
            FileLogger.logErrorMessages(LOG_TAG, "error in adding app to db");
            return false;
        }
        AppEntry entry = new AppEntry(app);
        // Set before addApp, so the stored entry already carries its arrival time.
        entry.setReportingActionTime(System.currentTimeMillis());
        AppStoreManager.getInstance().getCacheStore().addApp(entry);
        // Instant-install entries act at once. Web clips get a shortcut, and other installable
        // entries go to the instant-install evaluator as a one-item list, but only if
        // isEligibleForAutoInstall agrees.
        if (entry.isInstantInstall()) {
            if (entry.isWebClip()) {
                WebClipShortcutManager.addWebClip(entry, false);
            } else if (entry.isInstallable() && isEligibleForAutoInstall(entry)) {
                List<AgentSettings> list = new ArrayList<>();
                list.add(entry);
                InstantInstallManager.getExistingInstance().evaluateInstantInstalls(list);
            }
        }
        // A package that is already present is reported as INSTALLED straight away. Web clips are
        // excluded from this check.
        if (!entry.isWebClip() && AppUtils.isAppInstalled(entry.getPackageName())) {
            AppPackageHandler.getInstance().handleInstalledStatus(AppStatus.INSTALLED, entry);
        }
        return true;
    }

    /**
     * Called after every successful sync. Each task checks its own stored timestamp, so a call may
     * send nothing.
     */
    private void runCleanupTasks() {
        scheduleAppVerification();
        scheduleReviewCleanup();
    }

    /**
     * Sends the review-cleanup action when 30 days (2592000000 ms = 30 × 86400000) have passed
     * since the stored run time. With no stored time it sends at once and records now. Example:
     * stored T, now T + 10 days → skip; now T + 31 days → record and send. A stored time later
     * than now also sends, so a clock set backwards cannot hold cleanup off.
     */
    private void scheduleReviewCleanup() {
        DevicePreferences sessionStore = AppStoreManager.getInstance().getSessionStore();
        String reviewTime = sessionStore.getValue("reviewcleanup_timestamp");
        // An empty stored value is taken to mean the cleanup has never run.
        if (reviewTime.equals("")) {
            sessionStore.setString("reviewcleanup_timestamp", Long.toString(System.currentTimeMillis()));
            sendAction("com.zalrenex.appcatalog.CLEANUP_APP_REVIEWS");
            return;
        }
        long reviewKitSyncTime = Long.valueOf(reviewTime);
        long currentTime = System.currentTimeMillis();
        if (currentTime - reviewKitSyncTime <= 2592000000L && currentTime >= reviewKitSyncTime) {
            return;
        }
        sessionStore.setValue("reviewcleanup_timestamp", Long.toString(System.currentTimeMillis()));
        sendAction("com.zalrenex.appcatalog.CLEANUP_APP_REVIEWS");
    }

    /**
     * The unsynchronized null test avoids locking once the instance exists. The second test under
     * LOCK stops two threads that both saw null from each building an instance.
     */
    public static AppCatalogManager2 getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppCatalogManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Delegates to AppDetailsParser. Only on success does it store the current time as this app's
     * details sync time, so a failed parse leaves the previous sync time in place.
     */
    private boolean parseAppDetailResponse(AppDetailsResponse appDetailsResponse, String appId) {
        AppDetailsParser parser = new AppDetailsParser();
        boolean result = parser.parseAppDetail(appDetailsResponse);
        if (result) {
            FileLogger.logInfoMessages(LOG_TAG, "ACW: Success in parsing app detail response for App with id ", appId);
            AppStoreManager.getInstance().getDeviceState().setDetailsSyncTime(appId, System.currentTimeMillis());
            return result;
        }
        FileLogger.logErrorMessages(LOG_TAG, "ACW: Error parsing app detail response for App with id ", appId);
        return result;
    }

    /**
     * Applies the server's aggregate rating from a successful post. Average and count go to the
     * account store, and the rating distribution goes to the device state. Listeners for the app
     * are then notified with change code 11, which saveReviewLocally sends again right after.
     */
    private void handleReviewPostResponse(PostAppReview postAppReview) {
        FileLogger.logDebugMessages(LOG_TAG, "Post App review response received", postAppReview.toString());
        ContentValues arguments = new ContentValues();
        arguments.put("corpRating", postAppReview.getAvgRating());
        arguments.put("numberOfCorpRatings", postAppReview.getNoOfRatings());
        AppStoreManager.getInstance().getAccountStore().updateApp(arguments, postAppReview.getAppId());
        // A fresh ContentValues keeps the rating columns out of the device-state update.
        arguments = new ContentValues();
        RatingMap ratingMapObject = postAppReview.getReviewRatingMap();
        // With no rating map, the stored distribution is left as it was.
        if (ratingMapObject != null) {
            arguments.put("ratingDistribution", ratingMapObject.createCommaSeparatedValue());
            AppStoreManager.getInstance().getDeviceState().updateAppDetails(arguments, postAppReview.getAppId());
        }
        ActivityListenerRegistry.getInstance().notifyChange(postAppReview.getAppId(), 11);
    }

    /**
     * Same pattern as parseAppDetailResponse, but for reviews: the reviews sync time is stamped
     * only when AppReviewProcessor reports success.
     */
    private boolean parseAppReviewResponse(AppReviewResponse response, String appId) {
        AppReviewProcessor reviewProcessor = new AppReviewProcessor();
        boolean result = reviewProcessor.processReviews(response.getReviews(), appId);
        if (result) {
            FileLogger.logInfoMessages(LOG_TAG, "ACW: Success in parsing app reviews response for App with id ", appId);
            AppStoreManager.getInstance().getDeviceState().setReviewsSyncTime(appId, System.currentTimeMillis());
            return result;
        }
        FileLogger.logErrorMessages(LOG_TAG, "ACW: Error parsing app reviews response for App with id ", appId);
        return result;
    }

    /**
     * On a successful parse, records the local sync time as epoch milliseconds in text and, when a
     * marker was given, replaces apps.marker; a null marker keeps the old one. On failure, neither
     * value changes.
     */
    private boolean parseSyncResponse(AppSyncDataResponse response, String appMaker) {
        AppCatalogSyncHandler appCatalogSyncHandler = AppCatalogSyncHandler.getInstance();
        boolean result = appCatalogSyncHandler.processSyncResponse(response);
        if (result) {
            FileLogger.logInfoMessages(LOG_TAG, "ACW: Success in parsing Sync response");
            AppStoreManager.getInstance().getSessionStore().setString("syncTimeLocalStamp", String.valueOf(System.currentTimeMillis()));
            if (appMaker != null) {
                AppComponent.getInstance().getPreferences().setValue("apps.marker", appMaker);
                FileLogger.logInfoMessages(LOG_TAG, "ACW: Apps Marker updated after sync call");
            }
            return result;
        }
        FileLogger.logErrorMessages(LOG_TAG, "ACW: Error in parsing Sync app list response");
        return result;
    }

    /**
     * Builds a catalog element from the full response and stores it through addAppIfCompatible
     * before parsing the details. An incompatible app is dropped, so neither its details nor its
     * details sync time are saved.
     */
    private void handleCompleteDetailResponse(AppCompleteDetailResponse appDetailsResponse, String appId) {
        AppListElement app = new AppListElement(appDetailsResponse);
        if (!addAppIfCompatible(app)) {
            FileLogger.logErrorMessages(LOG_TAG, "Error in adding appList element");
            return;
        }
        AppDetailsParser parser = new AppDetailsParser();
        if (parser.parseCompleteDetail(appDetailsResponse)) {
            FileLogger.logInfoMessages(LOG_TAG, "ACW: Success in parsing app detail response for App with id ", appId);
            AppStoreManager.getInstance().getDeviceState().setDetailsSyncTime(appId, System.currentTimeMillis());
            return;
        }
        FileLogger.logErrorMessages(LOG_TAG, "ACW: Error parsing app detail response for App with id ", appId);
    }

    private void setDefaultNotificationSetting() {
        // Writes "true" only when nothing is stored, so an existing "false" survives every sync.
        if (TextUtils.isEmpty(AppStoreManager.getInstance().getSessionStore().getValue("show_notifications"))) {
            AppStoreManager.getInstance().getSessionStore().setString("show_notifications", "true");
        }
    }

    /**
     * True for an instant-install app whose status is FREE_NOT_INSTALLED. Also true for an
     * installed package with auto-update on and status UPDATE_PENDING.
     */
    private boolean isEligibleForAutoInstall(AppEntry appEntry) {
        return (appEntry.isInstantInstall() && appEntry.getStatus() == AppStatus.FREE_NOT_INSTALLED)
                || (AppComponent.getInstance().getPackageHelper().isPackageInstalled(appEntry.getPackageName()) && appEntry.isAutoUpdate() && appEntry.getStatus() == AppStatus.UPDATE_PENDING);
    }

    /**
     * Hands the action string to a new PeriodicCleanupService. It is used for both the
     * review-cleanup and the app-verification actions.
     */
    private void sendAction(String ACTION_CLEANUP_APP_REVIEWS) {
        new PeriodicCleanupService().handleActionAsync(ACTION_CLEANUP_APP_REVIEWS);
    }

    /**
     * Stores the user's own rating and text with the current time, then notifies listeners with
     * the same change code as handleReviewPostResponse.
     */
    private void saveReviewLocally(String appId, int rating, String text) {
        AppStoreManager.getInstance().getDeviceState().saveReview(appId, rating, System.currentTimeMillis(), text);
        ActivityListenerRegistry.getInstance().notifyChange(appId, 11);
    }

    /**
     * Requests one app's details. The returned StateHolder is enabled whenever the call succeeded,
     * even if parsing then failed. On failure it is disabled and carries the HTTP status code when
     * a response object exists; a null response sets no value.
     */
    public StateHolder fetchAppDetails(String appId) {
        FileLogger.logInfoMessages(LOG_TAG, "ACW: Making apps detail webservice call for app ", appId);
        WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
        // Preparing request
        AppDetailsResponse requestBody = new AppDetailsResponse();
        requestBody.setAppId(appId);
        requestBody.setBillingId(AppComponent.getInstance().getPreferences().getBillingId());
        AppDetailsResponse appDetailsResponse = (AppDetailsResponse) AppComponent.getInstance().getWebServiceFactory().getRequestPreparer().prepare(requestBody);
        // Getting response
        appDetailsResponse = webServiceFactory.getExecutor().execute(appDetailsResponse);
        StateHolder callWebStatus = new StateHolder();
        if (appDetailsResponse != null && appDetailsResponse.isRequestSuccessful()) {
            parseAppDetailResponse(appDetailsResponse, appId);
            callWebStatus.setEnabled(true);
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "ACW: App Detail webservice did not succeed for app with id ", appId);
            callWebStatus.setEnabled(false);
            if (appDetailsResponse != null) {
                callWebStatus.setValue(appDetailsResponse.getHttpStatusCode());
                FileLogger.logErrorMessages(LOG_TAG, "ACW: HttpStatus:" + appDetailsResponse.getHttpStatusCode());
                FileLogger.logErrorMessages(LOG_TAG, "ACW: ErrorCode:" + appDetailsResponse.getErrorCode());
                FileLogger.logErrorMessages(LOG_TAG, "ACW: Error Description:", appDetailsResponse.getErrorDescription());
            }
        }
        return callWebStatus;
    }

    /**
     * Synchronized, so two syncs on this instance cannot overlap and interleave their store writes
     * and marker updates.
     */
    public synchronized StateHolder syncApps(String syncTimeStamp, String markerId) {
        FileLogger.logInfoMessages(LOG_TAG, "ACW: Making apps sync webservice call");
        WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
        AppSyncDataResponse requestBody = new AppSyncDataResponse();
        requestBody.setTimeStamp(syncTimeStamp);
        requestBody.setBillingId(AppComponent.getInstance().getPreferences().getBillingId());
        AppSyncDataResponse appSyncDataResponse = (AppSyncDataResponse) AppComponent.getInstance().getWebServiceFactory().getRequestPreparer().prepare(requestBody);
        appSyncDataResponse = webServiceFactory.getExecutor().execute(appSyncDataResponse);
        StateHolder callWebStatus = new StateHolder();
        if (appSyncDataResponse == null || !appSyncDataResponse.isRequestSuccessful()) {
            FileLogger.logErrorMessages(LOG_TAG, "ACW: Apps Sync Webservice did not succeed");
            callWebStatus.setEnabled(false);
            if (appSyncDataResponse != null) {
                callWebStatus.setValue(appSyncDataResponse.getHttpStatusCode());
                FileLogger.logErrorMessages(LOG_TAG, "ACW: HttpStatus:" + appSyncDataResponse.getHttpStatusCode());
                FileLogger.logErrorMessages(LOG_TAG, "ACW: ErrorCode:" + appSyncDataResponse.getErrorCode());
                FileLogger.logErrorMessages(LOG_TAG, "ACW: Error Description:", appSyncDataResponse.getErrorDescription());
            }
        } else {
            // Order on success: notification default, then the catalog parse (which also saves the
            // time and marker), then the throttled cleanups. The cleanups run and the result stays
            // enabled even if parsing failed.
            setDefaultNotificationSetting();
            parseSyncResponse(appSyncDataResponse, markerId);
            runCleanupTasks();
            callWebStatus.setEnabled(true);
        }
        return callWebStatus;
    }

    /**
     * Same scheme as scheduleReviewCleanup but with a one-day window of 86400000 ms. Example:
     * stored T, now T + 23 h → skip; now T + 25 h → record and send the verification action.
     */
    private void scheduleAppVerification() {
        DevicePreferences sessionStore = AppStoreManager.getInstance().getSessionStore();
        String appVerificationTime = sessionStore.getValue("app_verifier_timestamp");
        if (appVerificationTime.equals("")) {
            sessionStore.setString("app_verifier_timestamp", Long.toString(System.currentTimeMillis()));
            sendAction("com.zalrenex.appcatalog.VERIFY_APP");
            return;
        }
        long reviewKitSyncTime = Long.valueOf(appVerificationTime);
        long currentTime = System.currentTimeMillis();
        if (currentTime - reviewKitSyncTime <= 86400000 && currentTime >= reviewKitSyncTime) {
            return;
        }
        sessionStore.setValue("app_verifier_timestamp", Long.toString(System.currentTimeMillis()));
        sendAction("com.zalrenex.appcatalog.VERIFY_APP");
    }

    public StateHolder fetchAppReviews(String appId) {
        FileLogger.logInfoMessages(LOG_TAG, "ACW: Making apps reviews webservice call for app ", appId);
        AppComponent appComponent = AppComponent.getInstance();
        WebServiceFactory webServiceFactory = appComponent.getWebServiceFactory();
        AppReviewResponse requestBody = new AppReviewResponse();
        requestBody.setAppId(appId);
        requestBody.setBillingId(appComponent.getPreferences().getBillingId());
        AppReviewResponse appReviewResponse = (AppReviewResponse) appComponent.getWebServiceFactory().getRequestPreparer().prepare(requestBody);
        appReviewResponse = webServiceFactory.getExecutor().execute(appReviewResponse);
        StateHolder callWebStatus = new StateHolder();
        if (appReviewResponse != null && appReviewResponse.isRequestSuccessful()) {
            parseAppReviewResponse(appReviewResponse, appId);
            callWebStatus.setEnabled(true);
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "ACW: App review response is null or not successful");
            callWebStatus.setEnabled(false);
            if (appReviewResponse != null) {
                callWebStatus.setValue(appReviewResponse.getHttpStatusCode());
                FileLogger.logErrorMessages(LOG_TAG, "ACW: HttpStatus:" + appReviewResponse.getHttpStatusCode());
                FileLogger.logErrorMessages(LOG_TAG, "ACW: ErrorCode:" + appReviewResponse.getErrorCode());
                FileLogger.logErrorMessages(LOG_TAG, "ACW: Error Description:", appReviewResponse.getErrorDescription());
            }
        }
        return callWebStatus;
    }

    /**
     * Fetches the full app record. On success, the app is added to the catalog and its details
     * parsed in one step, whereas fetchAppDetails only parses details.
     */
    public StateHolder fetchCompleteAppDetails(String appId) {
        FileLogger.logInfoMessages(LOG_TAG, "ACW: Making apps reviews webservice call for app ", appId);
        AppComponent appComponent = AppComponent.getInstance();
        WebServiceFactory webServiceFactory = appComponent.getWebServiceFactory();
        AppCompleteDetailResponse requestBody = new AppCompleteDetailResponse();
        requestBody.setAppId(appId);
        requestBody.setBillingId(appComponent.getPreferences().getBillingId());
        AppCompleteDetailResponse appDetailsResponse = (AppCompleteDetailResponse) appComponent.getWebServiceFactory().getRequestPreparer().prepare(requestBody);
        appDetailsResponse = webServiceFactory.getExecutor().execute(appDetailsResponse);
        StateHolder callWebStatus = new StateHolder();
        if (appDetailsResponse != null && appDetailsResponse.isRequestSuccessful()) {
            handleCompleteDetailResponse(appDetailsResponse, appId);
            callWebStatus.setEnabled(true);
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "ACW: App review response is null or not successful");
            callWebStatus.setEnabled(false);
            if (appDetailsResponse != null) {
                callWebStatus.setValue(appDetailsResponse.getHttpStatusCode());
                FileLogger.logErrorMessages(LOG_TAG, "ACW: HttpStatus:" + appDetailsResponse.getHttpStatusCode());
                FileLogger.logErrorMessages(LOG_TAG, "ACW: ErrorCode:" + appDetailsResponse.getErrorCode());
                FileLogger.logErrorMessages(LOG_TAG, "ACW: Error Description:", appDetailsResponse.getErrorDescription());
            }
        }
        return callWebStatus;
    }

    /**
     * Posts the user's rating and review, and returns true only when the server accepts it. An
     * empty or null appId is refused before any network call. On success the server's aggregates
     * are stored first, then the user's own review is saved locally. On failure nothing local
     * changes and the error details are only logged.
     */
    public boolean postAppReview(String appId, int rating, String review) {
        FileLogger.logInfoMessages(LOG_TAG, "ACW: Posting apps review for app ", appId);
        if (TextUtils.isEmpty(appId)) {
            FileLogger.logErrorMessages(LOG_TAG, "ACW: Error!! AppID is empty");
            return false;
        }
        AppComponent appComponent = AppComponent.getInstance();
        WebServiceFactory webServiceFactory = appComponent.getWebServiceFactory();
        PostAppReview requestBody = new PostAppReview();
        requestBody.setAppId(appId);
        requestBody.setRating(rating);
        requestBody.setReview(review);
        requestBody.setBillingId(appComponent.getPreferences().getBillingId());
        PostAppReview appReviewResponse = (PostAppReview) appComponent.getWebServiceFactory().getRequestPreparer().prepare(requestBody);
        // Unlike the fetch methods, this goes through executePost.
        appReviewResponse = webServiceFactory.getExecutor().executePost(appReviewResponse);
        if (appReviewResponse != null && appReviewResponse.isRequestSuccessful()) {
            handleReviewPostResponse(appReviewResponse);
            saveReviewLocally(appId, rating, review);
            FileLogger.logInfoMessages(LOG_TAG, "ACW: Post App review response is successful");
            return true;
        }
        FileLogger.logErrorMessages(LOG_TAG, "ACW: Post App review response did not succeed");
        if (appReviewResponse != null) {
            FileLogger.logErrorMessages(LOG_TAG, "ACW: HttpStatus:" + appReviewResponse.getHttpStatusCode());
            FileLogger.logErrorMessages(LOG_TAG, "ACW: ErrorCode:" + appReviewResponse.getErrorCode());
            FileLogger.logErrorMessages(LOG_TAG, "ACW: Error Description:", appReviewResponse.getErrorDescription());
        }
        return false;
    }

}
