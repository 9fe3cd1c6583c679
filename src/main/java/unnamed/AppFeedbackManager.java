/*
 * Collects app feedback states, stores them, and uploads them grouped by package, under a policy
 * that can switch the feature off. Each callback only logs and posts an action string to the
 * thread named after AppFeedbackHandler; handleAction maps each action to a step. While disabled,
 * only app-started and feature-flag actions pass, and they re-check entitlement and GMS conditions
 * in updateComponentState. Immediate uploads for high-priority feedback are capped by a settings
 * counter that the daily job clears, and failed uploads are rescheduled through retryPolicy.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.appfeedback.MaaS360KeyedAppStatesService;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.resources.v30.appfeedback.AppFeedbackResource;
import com.zalrenex.maas360.android.webservices.resources.v30.appfeedback.BundleAppFeedback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class AppFeedbackManager implements PolicyObserver {
    private static final String TAG = AppFeedbackManager.class.getSimpleName();

    private final IPreferenceStore featureSource;
    private final SettingsStore7 settings;
    private final RecordSource feedbackStore;
    private final ControlApplication application;

    /**
     * At most 5 retries with interval 30 and backoff, sent as ACTION_PAYLOAD_UPLOAD_RETRY through
     * ScheduledEventReceiver; the attempt count sits under AppFeedbackService.CURRENT_RETRIES,
     * which updateComponentState removes when the feature turns off.
     */
    RetryPolicy retryPolicy = new RetryPolicy.RetryPolicyBuilder()
            .setAction("ACTION_PAYLOAD_UPLOAD_RETRY")
            .setReceiver(ScheduledEventReceiver.class)
            .setMaxRetries(5)
            .setRetryCountKey("AppFeedbackService.CURRENT_RETRIES")
            .setRetryInterval(30)
            .setBackoff(true)
            .build();

    private final WebServiceFactory webservice;
    /**
     * Written only by updateComponentState; false until that first runs, so gated actions are
     * ignored until then.
     */
    boolean enabled;

    public AppFeedbackManager(ControlApplication application) {
        this.application = application;
        this.settings = application.getSettingsManager().getSettingsStore();
        this.feedbackStore = application.getSettingsManager().getAppFeedbackStore();
        this.featureSource = application.getSettingsManager().getFeatureStore();
        this.webservice = application.getLocalization();
    }

    /**
     * The models are stored before any upload decision, so they are kept either way; with
     * requestSync true, an upload starts only when the daily quota still has room, otherwise they
     * wait for a later upload action.
     */
    private void handleReceivedFeedbacks(ArrayList<AppFeedbackModel> models, boolean requestSync) {
        if (models == null) {
            return;
        }

        int index = feedbackStore.indexOfRecord(models);
        FileLogger.logInfoMessages(TAG, "App Feedback: added " + index + " app feedbacks to pending uploads");

        if (requestSync && tryConsumeHighPriorityQuota()) {
            FileLogger.logInfoMessages(TAG, "App Feedback: uploading immediately as high priority request received");
            uploadPendingFeedbacks(false);
        } else {
            FileLogger.logInfoMessages(TAG, "App Feedback: not uploading immediately as high priority quota exceeded");
        }
    }

    private void resetHighPriorityCount() {
        settings.remove("AppFeedbackService.HIGH_PRIORITY_SYNC_UPLOADS_TODAY");
    }

    /**
     * A non-retry call first cancels any scheduled retry. The whole stored list is sent, and only
     * a successful response hands it back to feedbackStore through logUploadSuccess.
     */
    private void uploadPendingFeedbacks(boolean isRetry) {
        if (!isRetry) {
            new RetryScheduler2(retryPolicy, application, null).cancel();
        }

        final List<AppFeedbackModel> appFeedbackModels = feedbackStore.getRecords();
        if (appFeedbackModels.isEmpty()) {
            FileLogger.logInfoMessages(TAG, "App Feedback Webservice: no app feedbacks to upload");
            return;
        }

        AppFeedbackResource webServiceResource = new AppFeedbackResource();
        webServiceResource.setBillingId(settings.getValue("BILLING_ID"));
        webServiceResource.setCsn(settings.getValue("CSN"));
        // Null models and models without a package name are dropped, then the rest are grouped
        // into one BundleAppFeedback per package; for example, models for packages a, a and b give
        // two bundles, a with two keyed feedbacks and b with one.
        webServiceResource.setBundleAppFeedbacks(appFeedbackModels
                .stream()
                .filter(Objects::nonNull)
                .filter(model -> model.getPackageName() != null)
                .collect(Collectors
                        .groupingBy(
                                AppFeedbackModel::getPackageName,
                                Collectors.mapping(AppFeedbackModel::toKeyedFeedback, Collectors.toList()))
                )
                .entrySet()
                .stream()
                .map(entry ->
                        new BundleAppFeedback()
                                .setKeyedFeedbacks(entry.getValue())
                                .setBundleId(entry.getKey()))
                .collect(Collectors.toList()));

        FileLogger.logInfoMessages(TAG, "App feedback Webservice resource: " + webServiceResource);
        FileLogger.logPayload("App feedback Webservice payload: " + new String(webServiceResource.buildRequestEntity()));

        // A null response is handled like an unsuccessful one.
        AppFeedbackResource feedbackResource = webservice.getAppFeedbackService().upload(new WebservicesResourceManager<AppFeedbackResource>().applyAuthConfig(webServiceResource));

        if(feedbackResource!=null && feedbackResource.isRequestSuccessful()) {
            FileLogger.logInfoMessages(TAG,"App Feedback Webservice: Webservice successful. Response: " + feedbackResource.getTextResponse());
            logUploadSuccess(appFeedbackModels);
            return;
        }

        FileLogger.logErrorMessages(TAG,"App Feedback Webservice: Webservice did not succeed");
        if (feedbackResource != null) {
            FileLogger.logErrorMessages(TAG,"App Feedback Webservice: HttpStatus:" + feedbackResource.getHttpStatusCode());
            FileLogger.logErrorMessages(TAG,"App Feedback Webservice: ErrorCode:" + feedbackResource.getErrorCode());
            FileLogger.logErrorMessages(TAG,"App Feedback Webservice: Error Description:", feedbackResource.getErrorDescription());
        }
        // The callbacks only log the list; nothing here removes the records from the store.
        new RetryScheduler2(retryPolicy, application, new RetryCallback() {
            @Override
            public void onRetryFailed() {
                FileLogger.logErrorMessages(TAG, "App Feedback Webservice: Failed to retry");
                logUploadFailure(appFeedbackModels);
            }

            @Override
            public void onRetriesExceeded() {
                FileLogger.logErrorMessages(TAG, "App Feedback Webservice: Exceeded retries");
                logUploadFailure(appFeedbackModels);
            }
        }).retry();
    }

    /**
     * Writes the MaaS360KeyedAppStatesService component setting only when it differs from
     * shouldEnableFeedback; a component in its default state counts as not enabled, so enabling it
     * sets it explicitly. DONT_KILL_APP keeps the process running through the change.
     */
    private void updateComponentState() {
        boolean shouldEnable = shouldEnableFeedback();

        boolean wasEnabled = false;
        ComponentName receiver = new ComponentName(application, MaaS360KeyedAppStatesService.class);
        PackageManager pm = application.getPackageManager();
        int state = pm.getComponentEnabledSetting(receiver);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            wasEnabled = true;
        }

        if (shouldEnable != wasEnabled) {
            FileLogger.logInfoMessages(TAG, "App Feedback: toggling the system component from " + wasEnabled + " to " + shouldEnable);
            pm.setComponentEnabledSetting(
                    receiver,
                    shouldEnable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }

        boolean isServiceNowEnabled = shouldEnable;
        boolean isServiceWasEnabled = enabled;
        // Only the switch from on to off removes the quota and retry counters; turning on or
        // staying unchanged leaves them.
        if ((isServiceNowEnabled != isServiceWasEnabled) && !isServiceNowEnabled) {
            feedbackStore.getCount();
            settings.remove("AppFeedbackService.HIGH_PRIORITY_SYNC_UPLOADS_TODAY");
            settings.remove("AppFeedbackService.CURRENT_RETRIES");
            FileLogger.logInfoMessages(TAG, "App Feedback: cleared all data");
        }
        this.enabled = isServiceNowEnabled;
    }

    private boolean shouldEnableFeedback() {
        boolean isServiceEntitlementEnabled = application.getSettings().getEntitlements().isServiceEntitlementEnabled();
        boolean shouldEnableAgentAppFeedbackOnGMS = ControlUtils.isAppFeedbackOnGmsEnabled();

        // for non-gms devices
        boolean nonGms = DeviceUtils2.isNonGmsDevice(featureSource);

        FileLogger.logInfoMessages(TAG, "App Feedback: doRefreshState" +
                " shouldEnableAgentAppFeedbackOnGMS= " + shouldEnableAgentAppFeedbackOnGMS +
                " isServiceEntitlementEnabled= " + isServiceEntitlementEnabled +
                " nonGMS= " + nonGms +
                " enabled= " + enabled
        );

        // Requires the service entitlement plus either the GMS feature switch or a non-GMS device;
        // an entitled GMS device with the switch off stays disabled.
        return isServiceEntitlementEnabled && (shouldEnableAgentAppFeedbackOnGMS || nonGms);
    }

    /**
     * Allows at most 10 immediate uploads between resets: a stored count of 0 through 9 is
     * incremented and accepted, 10 or more is refused unchanged. resetHighPriorityCount removes
     * the key, so the count restarts at 0.
     */
    private boolean tryConsumeHighPriorityQuota() {
        int count = settings.getInt(
                "AppFeedbackService.HIGH_PRIORITY_SYNC_UPLOADS_TODAY",
                0);

        if (count < 10) {
            settings.putInt(
                    "AppFeedbackService.HIGH_PRIORITY_SYNC_UPLOADS_TODAY",
                    count + 1
            );
            return true;
        }
        return false;
    }

    /**
     * The thread name is the AppFeedbackHandler simple name, the same target every post in this
     * class uses.
     */
    public static void registerMessageHandler() {
        String tag = AppFeedbackHandler.class.getSimpleName();
        ThreadMessenger.getOrStartThread(
                tag,
                new AppFeedbackHandler("APPFBHT")
        );
    }

    private void logUploadFailure(List<AppFeedbackModel> appFeedbackModels) {
        FileLogger.logErrorMessages(TAG, "App Feedback Webservice: onFailure appFeedbackModels=" + appFeedbackModels);
    }

    private void logUploadSuccess(List<AppFeedbackModel> appFeedbackModels) {
        FileLogger.logInfoMessages(TAG, "App Feedback Webservice: onSuccess appFeedbackModels=" + appFeedbackModels);

        int index = feedbackStore.lastIndexOfRecord(appFeedbackModels);
        FileLogger.logInfoMessages(TAG, "App Feedback Webservice: cleared " + index + " app feedbacks that were sent from database");
    }

    @Override
    public void onPoliciesChanged(Collection<AppStateFeedback> p0, boolean isHighPriority) {
        FileLogger.logInfoMessages(TAG, "App Feedback: onAppFeedbackReceived receivedKeyedAppStateList=" + p0 + " requestSync=" + isHighPriority);

        // Null entries are dropped and each remaining state is wrapped with the priority flag; the
        // list goes to the handler thread in a Bundle instead of being stored here.
        ArrayList<AppFeedbackModel> models = p0.stream().filter(Objects::nonNull).map(feedback -> new AppFeedbackModel(feedback, isHighPriority)).collect(Collectors.toCollection(ArrayList::new));
        if (models.isEmpty()) {
            FileLogger.logInfoMessages(TAG, "App Feedback: onAppFeedbackReceived no app feedbacks to process");
            return;
        }

        Bundle data = new Bundle();
        data.putParcelableArrayList("EXTRA_APP_FEEDBACK_MODELS", models);
        data.putBoolean("EXTRA_REQUEST_SYNC", isHighPriority);

        ThreadMessenger.postWithData(
                "ACTION_APP_FEEDBACK_RECEIVED",
                AppFeedbackHandler.class.getSimpleName(),
                data
        );
    }

    /**
     * Each callback from here on posts one action: onSyncStarted the daily job, onSyncCompleted
     * app-started, onSyncFailed entitlement-changed, onReset payload upload, onCleared
     * feature-flags-changed, onDisconnected refresh-data.
     */
    @Override
    public void onSyncStarted() {
        FileLogger.logInfoMessages(TAG, "App Feedback: onDailyJob");
        ThreadMessenger.post("ACTION_DAILY_JOB", AppFeedbackHandler.class.getSimpleName());
    }

    @Override
    public void onSyncCompleted() {
        FileLogger.logInfoMessages(TAG, "App Feedback: onAppStarted");
        ThreadMessenger.post("ACTION_APP_STARTED", AppFeedbackHandler.class.getSimpleName());
    }

    @Override
    public void onSyncFailed() {
        FileLogger.logInfoMessages(TAG, "App Feedback: onEntitlementChange");
        ThreadMessenger.post("ACTION_ENTITLEMENT_CHANGED", AppFeedbackHandler.class.getSimpleName());
    }

    @Override
    public void onReset() {
        FileLogger.logInfoMessages(TAG, "App Feedback: onPayloadUpload");
        ThreadMessenger.post("ACTION_PAYLOAD_UPLOAD", AppFeedbackHandler.class.getSimpleName());
    }

    @Override
    public void onCleared() {
        FileLogger.logInfoMessages(TAG, "App Feedback: onFeatureFlagsChanged");
        ThreadMessenger.post("ACTION_FEATURE_FLAGS_CHANGED", AppFeedbackHandler.class.getSimpleName());
    }

    @Override
    public void onDisconnected() {
        FileLogger.logInfoMessages(TAG, "App Feedback: onRefreshData");
        ThreadMessenger.post("ACTION_REFRESH_DATA", AppFeedbackHandler.class.getSimpleName());
    }

    /**
     * While disabled, a received-feedback action still triggers updateComponentState, but its
     * models are dropped. Actions that match no case do nothing.
     */
    void handleAction(Message message, String action) {
        if (!enabled &&
                !"ACTION_APP_STARTED".equals(action) &&
                !"ACTION_FEATURE_FLAGS_CHANGED".equals(action)
        ) {
            FileLogger.logInfoMessages(TAG, "App Feedback: not enabled, ignoring action: " + action);
            if ("ACTION_APP_FEEDBACK_RECEIVED".equals(action)) {
                updateComponentState();
            }
            return;
        }

        // With an empty Bundle the received-feedback case reads a null list, which
        // handleReceivedFeedbacks ignores, and requestSync false.
        Bundle data = message.getData() != null ? message.getData() : new Bundle();
        switch (action) {
            case "ACTION_APP_FEEDBACK_RECEIVED":
                handleReceivedFeedbacks(
                        data.getParcelableArrayList("EXTRA_APP_FEEDBACK_MODELS"),
                        data.getBoolean("EXTRA_REQUEST_SYNC", false));
                break;

            case "ACTION_APP_STARTED":
            case "ACTION_ENTITLEMENT_CHANGED":
            case "ACTION_FEATURE_FLAGS_CHANGED":
                updateComponentState();
                break;

            case "ACTION_DAILY_JOB":
                resetHighPriorityCount();
                break;

            case "ACTION_PAYLOAD_UPLOAD_RETRY":
                uploadPendingFeedbacks(true);
                break;

            case "ACTION_PAYLOAD_UPLOAD":
            case "ACTION_REFRESH_DATA":
                uploadPendingFeedbacks(false);
                break;
        }
    }

}
