/*
 * Receives policy-management callbacks and turns most of them into named actions. Those actions
 * are posted through ThreadMessenger and are later run in handleAction. For every message,
 * handleAction builds a fresh CorpSettingsDispatcher from the current policy and sends events to
 * the settings as StateSnapshot batches. A few queries (policy reports, pending status, setting
 * support) are answered directly on the caller's thread. The helper objects built in the
 * constructor share one AppComponent, and persisted values such as the container type and
 * remove-control status live in the application's settings store. Most public entry points return
 * early unless ControlUtils.hasManagedDeviceType() is true.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Provides the implementation of {@link AmapiCallback} to be handled by {@link AmapiHandler}.
 */
public class AmapiManager implements AmapiCallback {

    /**
     * Shared by every helper built in the constructor; it also supplies the enrollment store, the
     * action dispatcher and each per-message CorpSettingsDispatcher.
     */
    private final AppComponent settingsContext;
    private final CorpSettingsHandler enrollmentHandler;
    private final WifiPolicySync appHandler;
    private final PolicyManager3 policyLoader;
    private final DeviceStateUpdater certificateHandler;
    private final EventDispatcher3 deviceHandler;
    private final SettingsFactory settingResolver;
    /**
     * Source of the settings store, the license service and the context for delayed broadcasts
     * used by this class.
     */
    private final ControlApplication application;
    /**
     * Taken from Scheduler.getInstance() and used only by setAmapiEnabled.
     */
    private final Scheduler scheduler;


    /**
     * Constructor
     * @param application app
     * @param settingsContext context
     */
    AmapiManager(ControlApplication application, AppComponent settingsContext) {
        // Package-private; callers go through getInstance, so these helpers are built once and
        // reused across messages.
        this.application = application;
        this.settingsContext = settingsContext;
        enrollmentHandler = new CorpSettingsHandler(settingsContext);
        deviceHandler = new EventDispatcher3(settingsContext);
        policyLoader = new PolicyManager3(settingsContext);
        settingResolver = new SettingsFactory(settingsContext);
        appHandler = new WifiPolicySync(application, settingsContext);
        certificateHandler = new DeviceStateUpdater(application, settingsContext);
        scheduler = Scheduler.getInstance();
    }

    /**
     * Registers an AmapiHandler named "AMAPIHT" under its class's simple name, the same key that
     * the ThreadMessenger posts in this class use for their target.
     */
    public static void registerAmapiHandler() {
        ThreadMessenger.getOrStartThread(AmapiHandler.class.getSimpleName(),
                new AmapiHandler("AMAPIHT"));
    }

    /**
     * Delegates to PolicyManager3 on each call, so nothing here caches the policy;
     * assignPolicyIfMissing treats a null result as no policy assigned.
     */
    @Override
    public PolicyDocument getPolicy() {
        return policyLoader.getPolicy();
    }

    /**
     * Runs one posted action by switching on its name. The action must be non-null, because a
     * switch on a null String throws NullPointerException; an action with no matching case does
     * nothing. Extras are read with null checks, so a message without a Bundle falls back to null,
     * false or -1.
     */
    @Override
    public void handleAction(final Message msg, String action) {

        // Built per call from the policy current at that moment, so a policy change is picked up
        // by the next message.
        CorpSettingsDispatcher settingsDispatcher =
                new CorpSettingsDispatcher(settingsContext, getPolicy(), settingResolver);

        switch (action) {
            case "ACTION_PACKAGE_ADDED":
                String packageName = msg.getData() != null
                        ? msg.getData().getString("EXTRA_PACKAGE_NAME")
                        : null;
                dispatchEvent(settingsDispatcher, CommandType.PACKAGE_ADDED, packageName);
                break;

            case "ACTION_SELECTIVE_WIPE":
                dispatchEvent(settingsDispatcher, CommandType.SELECTIVE_WIPE, null);
                break;

            case "ACTION_REVOKE_SELECTIVE_WIPE":
                dispatchEvent(settingsDispatcher, CommandType.REVOKE_SELECTIVE_WIPE, null);
                break;

            case "ACTION_REFRESH_DATA":
                certificateHandler.reset();
                dispatchEvent(settingsDispatcher, CommandType.REFRESH_DEVICE_DATA, null);
                break;

            case "ACTION_APP_STARTED":
                // Applies the policy at start directly through PolicyManager3; no settings event
                // is dispatched for this action.
                policyLoader.applyAtAppStart();
                break;

            case "ACTION_ENROLLMENT_COMPLETE":
                // Schedules a broadcast 1,800,000 ms (30 minutes) out, whose action matches the
                // ACTION_ASSIGN_POLICY_WEBSERVICE case below; assignPolicyIfMissing checks the
                // same 30-minute window against the registration time.
                AlarmScheduler.scheduleDelayedBroadcast(application, 1800000L,
                        "ACTION_ASSIGN_POLICY_WEBSERVICE", ScheduledEventReceiver.class, null);
                break;

            case "ACTION_ASSIGN_POLICY_WEBSERVICE":
                assignPolicyIfMissing();
                break;

            case "ACTION_MAAS_APP_UPGRADED":
                dispatchEvent(settingsDispatcher, CommandType.MAAS_APP_UPGRADED, null);
                break;

            case "ACTION_DAILY_JOB":
                // Runs in this order: the certificate handler reset, the missing-policy check,
                // then a DAILY_JOB event to every setting.
                certificateHandler.reset();
                assignPolicyIfMissing();
                dispatchEvent(settingsDispatcher, CommandType.DAILY_JOB, null);
                break;

            case "ACTION_HOURLY_JOB":
                dispatchEvent(settingsDispatcher, CommandType.HOURLY_JOB, null);
                break;

            case "ACTION_NEW_POLICY_APPLIED":
                // Missing extras read as false. If the policy was applied at start with no hash
                // change, pending settings are reset and reapplied, then the case stops. If it was
                // applied at start with a hash change, the same reset runs and the notifications
                // below also run. If it was not applied at start, the reset is skipped and only
                // the notifications below run.
                boolean policyAppliedAtAppStart = msg.getData() != null
                        && msg.getData().getBoolean("EXTRA_APPLIED_AT_APP_START");
                // If hash is not changed during app start no need to apply
                boolean isHashChangeAtAppStart = msg.getData() != null
                        && msg.getData().getBoolean("EXTRA_HASH_CHANGED_AT_APP_START");
                // Runs for every outcome of this case, before the early exit.
                EventBus.notifyPolicyChanged();
                if (policyAppliedAtAppStart) {
                    settingsDispatcher.reset();
                    settingsDispatcher.applyPending();
                }
                if (policyAppliedAtAppStart && !isHashChangeAtAppStart) {
                    break;
                }
                // Reached when the policy was not applied at app start, or when it was and its
                // hash changed.
                AttestationMessageHandler.sendPolicyChanged();
                CertEnqueueManager.onPolicyUpdated();
                dispatchEvent(settingsDispatcher, CommandType.AMAPI_POLICY_CHANGED, null);
                settingsContext.getActionDispatcher().dispatch(ActionContext.POLICY_CHANGED, null);
                break;

            case "ACTION_PACKAGE_REMOVED":
                String removedPackageName = msg.getData() != null
                        ? msg.getData().getString("EXTRA_PACKAGE_NAME")
                        : null;
                dispatchEvent(settingsDispatcher, CommandType.PACKAGE_REMOVED, removedPackageName);
                break;

            case "ACTION_ENFORCE_SETTINGS":
                // Holds the strings produced by StateSnapshot.encode() in enforceSettings; it is
                // null when the message has no Bundle or no list.
                ArrayList<String> allSettings = msg.getData() != null ? msg.getData().getStringArrayList("EXTRA_ENFORCE_SETTING_LIST") : null;
                settingsDispatcher.enforce(allSettings);
                break;

            case "ACTION_USER_CERT_CHANGED":
                String certTemplateId = msg.getData() != null
                        ? msg.getData().getString("EXTRA_CERT_TEMPLATE_ID")
                        : null;
                dispatchEvent(settingsDispatcher, CommandType.USER_CERT_CHANGED, certTemplateId);
                break;
            case "ACTION_RESTRICT_SETTING":
                // A missing id reads as -1, which dispatchSetting ignores because it only
                // dispatches ids above zero.
                int settingId = msg.getData() != null
                        ? msg.getData().getInt("EXTRA_SETTING_ID", -1)
                        : -1;
                dispatchSetting(settingId, settingsDispatcher, CommandType.RESTRICT_SETTING,
                        msg.getData() != null
                                ? msg.getData().getString("EXTRA_EVENT_EXTRA")
                                : null);
                break;
            case "ACTION_REVOKE_RESTRICT_SETTING":
                int revokeSettingId = msg.getData() != null
                        ? msg.getData().getInt("EXTRA_SETTING_ID", -1)
                        : -1;
                dispatchSetting(revokeSettingId, settingsDispatcher,
                        CommandType.REVOKE_RESTRICT_SETTING,
                        msg.getData() != null
                                ? msg.getData().getString("EXTRA_EVENT_EXTRA")
                                : null);
                break;
            case "ACTION_SECURE_DB_READY":
                // Only resets this message's dispatcher; no event is sent to the settings.
                settingsDispatcher.reset();
                break;
        }

    }

    /**
     * Logs the call, then returns the result from PolicyManager3 for the named event unchanged.
     */
    @Override
    public boolean executePolicyChange(String eventName) {
        Logger2.logInfoMessages(TAG, "AMAPI executePolicyChange");
        return policyLoader.onPolicyChanged(eventName);
    }

    /**
     * Set the status of remove control on the device
     */
    @Override
    public void setRemoveControlStatus(RequestStatus status) {
        // Stored as the enum's toString() text and read back through RequestStatus.fromValue in
        // getRemoveControlStatus.
        application.getSettingsManager().getSettingsStore()
                .setValue("AMAPI_REMOVE_CONTROL_STATUS", status.toString());
    }

    /**
     * Get the status of remove control request on the device
     */
    @Override
    public RequestStatus getRemoveControlStatus() {
        RequestStatus status = RequestStatus.fromValue(application.getSettingsManager().
                getSettingsStore().getValue("AMAPI_REMOVE_CONTROL_STATUS", null));
        // Any null from fromValue is reported as NOT_REQUESTED, so callers never receive null
        // here.
        return status == null ? RequestStatus.NOT_REQUESTED : status;
    }

    /**
     * Retrieve the enrollment info
     */
    @Override
    public EnrollmentInfo getEnrollmentInfo() {
        // Returns null when the enrollment store has no bundle; otherwise parses the JSON string
        // held under the EnrollmentInfo key.
        BaseBundle enrollmentBundle = settingsContext.getEnrollmentStore().getBundle();
        if (enrollmentBundle != null) {
            return EnrollmentInfo.fromJson(enrollmentBundle.getString("EnrollmentInfo"));
        } else {
            return null;
        }
    }

    /**
     * Reload the enrollment info
     */
    @Override
    public void refreshEnrollmentInfo() {
        Logger2.logInfoMessages(TAG, "AMAPI refreshEnrollmentInfo");
        settingsContext.getEnrollmentStore().refresh();
    }

    /**
     * Retrieve enrollment related information that needs to be persisted on the device
     *
     * @return EnrollmentHandler
     */
    @Override
    public DataSource2 getEnrollmentHandler() {
        return enrollmentHandler;
    }

    /**
     * Retrieve the device handler
     */
    @Override
    public DeviceHandlerApi getDeviceHandler() {
        return deviceHandler;
    }

    /**
     * Indicate that the enrollment token related to the profile/device
     * is complete.
     */
    @Override
    public void onEnrollmentCompleted() {
        // This guard, like the one in the other on* methods, drops the event without logging when
        // the device type is not managed.
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onEnrollmentCompleted");
        // Handled later by the ACTION_ENROLLMENT_COMPLETE case, which only schedules the delayed
        // policy check.
        ThreadMessenger.post("ACTION_ENROLLMENT_COMPLETE", AmapiHandler.class.getSimpleName());
    }

    /**
     * Retrieve the certificate handler.
     */
    @Override
    public ActivityState getCertificateHandler() {
        return certificateHandler;
    }

    /**
     * Retrieve the application handler
     * @return AppHandler
     */
    @Override
    public AppHandlerApi getAppHandler() {
        return appHandler;
    }

    /**
     * Set the container type.
     *
     * @param containerType
     */
    @Override
    public void setContainerType(AmapiEnrollmentType containerType) {
        // A null type removes the key instead of storing any text.
        if (containerType != null) {
            Logger2.logInfoMessages(TAG, "Setting AMAPI container type to " + containerType);
            application.getSettingsManager().getSettingsStore().setValue("AMAPIContainerType",
                    containerType.toString());
        } else {
            Logger2.logInfoMessages(TAG, "Clearing AMAPI container type");
            application.getSettingsManager().getSettingsStore().remove("AMAPIContainerType");
        }
    }

    /**
     * Get the container type.
     *
     */
    @Override
    public AmapiEnrollmentType getContainerType() {
        // Passes whatever the store returns for the key to AmapiEnrollmentType.fromValue, with no
        // device-type guard.
        return AmapiEnrollmentType.fromValue(application.getSettingsManager().
                getSettingsStore().getValue("AMAPIContainerType"));
    }

    /**
     * Enable or disable the AMAPI scheduler
     */
    @Override
    public void setAmapiEnabled(boolean isAmapiEnabled) {
        // Unlike the event methods, this runs without the device-type guard.
        scheduler.setEnabled(isAmapiEnabled);
    }

    /**
     * Request a sync run.
     */
    @Override
    public void requestSync() {
        SyncRequester.request();
    }

    /**
     * Indicate that one hour has elapsed.
     */
    @Override
    public void onHourlyJob() {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onHourlyJob");
        ThreadMessenger.post("ACTION_HOURLY_JOB", AmapiHandler.class.getSimpleName());
    }

    /**
     * Indicate that one day has elapsed.
     */
    @Override
    public void onDailyJob() {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onDailyJob");
        ThreadMessenger.post("ACTION_DAILY_JOB", AmapiHandler.class.getSimpleName());
    }

    /**
     * Indicate that the MaaS360 app has upgraded.
     */
    @Override
    public void onMaasAppUpgraded() {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onMaaSAppUpgraded");
        ThreadMessenger.post("ACTION_MAAS_APP_UPGRADED", AmapiHandler.class.getSimpleName());
    }

    /**
     * Indicate that the MaaS360 app has started.
     */
    @Override
    public void onAppStarted() {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onAppStarted");
        ThreadMessenger.post("ACTION_APP_STARTED", AmapiHandler.class.getSimpleName());
    }

    /**
     * Indicate that a package has been added.
     */
    @Override
    public void onPackageAdded(String packageName) {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onPackageAdded packageName=" + packageName);
        // The package name travels under EXTRA_PACKAGE_NAME, the key the ACTION_PACKAGE_ADDED case
        // reads back; onPackageRemoved uses the same key.
        Bundle data = new Bundle();
        data.putString("EXTRA_PACKAGE_NAME", packageName);
        ThreadMessenger.postWithData("ACTION_PACKAGE_ADDED",
                AmapiHandler.class.getSimpleName(), data);
    }

    /**
     * Indicate that a package has been removed.
     */
    @Override
    public void onPackageRemoved(String packageName) {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onPackageRemoved packageName=" + packageName);
        Bundle data = new Bundle();
        data.putString("EXTRA_PACKAGE_NAME", packageName);
        ThreadMessenger.postWithData("ACTION_PACKAGE_REMOVED",
                AmapiHandler.class.getSimpleName(), data);
    }

    /**
     * Indicate that a selective wipe was requested.
     */
    @Override
    public void onSelectiveWipe() {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onSelectiveWipe");
        ThreadMessenger.post("ACTION_SELECTIVE_WIPE", AmapiHandler.class.getSimpleName());
    }

    /**
     * Indicate that a selective wipe was revoked.
     */
    @Override
    public void onRevokeSelectiveWipe() {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onRevokeSelectiveWipe");
        ThreadMessenger.post("ACTION_REVOKE_SELECTIVE_WIPE", AmapiHandler.class.getSimpleName());
    }

    /**
     * Indicate that device data should be refreshed.
     */
    @Override
    public void onRefreshData() {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onRefreshData");
        ThreadMessenger.post("ACTION_REFRESH_DATA", AmapiHandler.class.getSimpleName());
    }

    /**
     * Indicate that the MaaS360 app detects the secure db to be ready.
     */
    @Override
    public void onSecureDbReady() {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onSecureDBReady");
        ThreadMessenger.post("ACTION_SECURE_DB_READY", AmapiHandler.class.getSimpleName());
    }

    /**
     * Indicate that a user certificate has changed.
     */
    @Override
    public void onUserCertChanged(String certTemplateId) {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onUserCertChanged certTemplateId=" + certTemplateId);
        Bundle data = new Bundle();
        data.putString("EXTRA_CERT_TEMPLATE_ID", certTemplateId);
        ThreadMessenger.postWithData("ACTION_USER_CERT_CHANGED",
                AmapiHandler.class.getSimpleName(), data);
    }

    /**
     * Indicate that corporate control should be removed for all settings.
     */
    @Override
    public void onRemoveCorpControl() {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onRemoveCorpControl");
        // Unlike the other events, this one is dispatched on the caller's thread with a dispatcher
        // built from the current policy, rather than posted.
        dispatchEvent(new CorpSettingsDispatcher(settingsContext, getPolicy(), settingResolver),
                CommandType.REMOVE_CORP_CONTROL, null);
    }

    /**
     * Query if there are outstanding settings that need to be enforced immediately.
     *
     * @param context
     */
    @Override
    public boolean hasPendingStatus(Context context) {
        if (!ControlUtils.hasManagedDeviceType()) {
            return false;
        }
        // Built with the caller's context and the current policy; getStatusReports and
        // getPolicyReports repeat the same construction.
        CorporateSettingsBuilder2 builder = new CorporateSettingsBuilder2(
                context, getPolicy(), settingResolver);
        return builder.hasCorporateSettings();
    }

    /**
     * Create StatusReports objects with details of the corporate settings that can be reset by the user.
     *
     * @param context
     */
    @Override
    public List<DeviceInfo3> getStatusReports(Context context) {
        if (!ControlUtils.hasManagedDeviceType()) {
            // Returns a new empty list rather than null when the device type is not managed.
            return new ArrayList<>();
        }
        CorporateSettingsBuilder2 builder = new CorporateSettingsBuilder2(
                context, getPolicy(), settingResolver);

        return builder.buildResetCorporateSettings();
    }

    /**
     * Run the Reset action associated with each setting ID.
     *
     * @param settingIds
     */
    @Override
    public void resetCorpSettings(List<Integer> settingIds) {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI resetCorpSettingsFromUI settingIds=" + settingIds);
        // Posted as an ACTION_ENFORCE_SETTINGS message, so the resets run later in handleAction.
        enforceSettings(settingIds, CommandType.RESET_CORP_SETTINGS, null);
    }

    /**
     * Create StatusReports objects with details of the corporate settings.
     *
     * @param context
     * @param doDefault
     */
    @Override
    public List<LaunchRequest> getPolicyReports(Context context, boolean doDefault) {
        if (!ControlUtils.hasManagedDeviceType()) {
            return new ArrayList<>();
        }
        CorporateSettingsBuilder2 builder = new CorporateSettingsBuilder2(
                context, getPolicy(), settingResolver);
        return builder.buildCorporateSettings(doDefault);
    }

    /**
     * Request that a corp setting is configured from the UI.
     *
     * The UI will have handled any intent but we want to re-enforce the setting in Amapi.
     */
    @Override
    public synchronized boolean configureSettingsFromUi(String intentAction) {
        if (!ControlUtils.hasManagedDeviceType()) {
            return false;
        }
        Logger2.logInfoMessages(TAG, "AMAPI configureSettingsFromUI intentKey=" + intentAction);
        // Get Amapi setting constant based on intent key
        Integer settingId = settingResolver.getSettingId(intentAction);
        // A null id means the intent action has no mapped setting, so nothing is posted and false
        // is returned. True means the enforcement request was posted, not that it has already run.
        if (settingId != null) {
            List<Integer> settingIds = new ArrayList<>();
            settingIds.add(settingId);
            enforceSettings(settingIds, CommandType.ENFORCE_SETTINGS_FROM_UI, null);
            return true;
        }
        return false;
    }

    @Override
    public void onRestrictSetting(int settingId, String eventExtra) {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onRestrictSetting settingId=" + settingId
                + " eventExtra=" + eventExtra);
        // The id and extra go under the keys the ACTION_RESTRICT_SETTING case reads; an id of zero
        // or below is later skipped by dispatchSetting.
        Bundle data = new Bundle();
        data.putInt("EXTRA_SETTING_ID", settingId);
        data.putString("EXTRA_EVENT_EXTRA", eventExtra);
        ThreadMessenger.postWithData("ACTION_RESTRICT_SETTING", AmapiHandler.class.getSimpleName(),
                data);
    }

    @Override
    public void onRevokeRestrictSetting(int settingId, String eventExtra) {
        if (!ControlUtils.hasManagedDeviceType()) {
            return;
        }
        Logger2.logInfoMessages(TAG, "AMAPI onRevokeRestrictSetting settingId=" + settingId
                + " eventExtra=" + eventExtra);
        Bundle data = new Bundle();
        data.putInt("EXTRA_SETTING_ID", settingId);
        data.putString("EXTRA_EVENT_EXTRA", eventExtra);
        ThreadMessenger.postWithData("ACTION_REVOKE_RESTRICT_SETTING", AmapiHandler.class
                .getSimpleName(), data);
    }

    @Override
    public boolean isSettingEnforced(int settingId) {
        PermissionHandler handler = settingResolver.getSetting(settingId);
        // Returns false for an id the resolver does not know; otherwise the handler decides
        // against the current policy, which may be null.
        return handler != null && handler.isSupported(getPolicy());
    }

    /**
     * Initialise policy assign for AMAPI
     */
    private void assignPolicyIfMissing() {
        // REGISTRATION_TIME must parse to a timestamp more than 30 minutes old before a policy
        // request is sent.
        String registrationTime = application.getSettingsManager().getSettingsStore()
                .getValue("REGISTRATION_TIME");
        boolean isApiRefreshWaitTimeComplete = false;
        // A missing or empty value, or one that parseTimestamp returns null for, leaves the flag
        // false and so blocks the request.
        if (!TextUtils.isEmpty(registrationTime)) {
            Timestamp timestamp = StringUtils2.parseTimestamp(registrationTime);
            // Example: a registration 20 minutes ago gives 1,200,000 ms, which is not above
            // 1,800,000, so false; 45 minutes ago gives 2,700,000 ms, so true.
            isApiRefreshWaitTimeComplete =
                    timestamp != null && System.currentTimeMillis() - timestamp.getTime() > 1800000L;
        }
        // All three must hold: no policy yet, an active license, and the wait elapsed. Because
        // ACTION_DAILY_JOB calls this method, the check repeats on each daily job until a policy
        // exists.
        if (getPolicy() == null && application.getLicenseService().isLicensed()
                && isApiRefreshWaitTimeComplete) {
            Logger2.logInfoMessages(TAG, "AMAPI policy is null. " +
                    "Performing assign policy webservice");
            // Addressed to AssignPolicyReceiver's key rather than to AmapiHandler.
            ThreadMessenger.post("ACTION_ASSIGN_POLICY_TO_DEVICE", AssignPolicyReceiver.class
                    .getSimpleName());
        }
    }


    /**
     * Trigger a setting enforcement job using the provided event
     */
    private synchronized void dispatchEvent(CorpSettingsDispatcher reset,
                                            CommandType removeCorpControl, String extra) {

        // Creates one snapshot per id the resolver knows, each carrying the same command and
        // extra, and sends them as a single batch. The method is synchronized on this instance, as
        // dispatchSetting is, so two dispatches never run at the same time.
        List<StateSnapshot> stateSnapshots = settingResolver.getSettingIds()
                .stream().map(id -> new StateSnapshot(removeCorpControl, id, extra))
                .collect(Collectors.toList());
        reset.dispatch(stateSnapshots);
    }

    /**
     * Trigger a setting enforcement job using the provided event
     */
    private synchronized void dispatchSetting(int settingId, CorpSettingsDispatcher dispatcher,
                                              CommandType restrictSetting, String eventExtra) {
        // Ids of zero or below, including the -1 default from handleAction, are dropped without
        // dispatching.
        if (settingId > 0) {
            dispatcher.dispatch(ListUtils.asList(new StateSnapshot(restrictSetting,
                    settingId, eventExtra)));
        }
    }

    /**
     * Request that a specific setting event is run again
     * @param settingIds
     */
    private void enforceSettings(List<Integer> settingIds, CommandType commandType, String extra) {

        try {
            // Each snapshot is encoded to a String so the batch fits a Bundle string list;
            // handleAction later passes that list to CorpSettingsDispatcher.enforce.
            ArrayList<String> settingsTos = new ArrayList<>();
            for (Integer settingId : settingIds) {
                settingsTos.add(new StateSnapshot(commandType, settingId, extra).encode());
            }
            Bundle data = new Bundle();
            data.putStringArrayList("EXTRA_ENFORCE_SETTING_LIST", settingsTos);
            ThreadMessenger.postWithData("ACTION_ENFORCE_SETTINGS",
                    AmapiHandler.class.getSimpleName(), data);
        } catch (Exception e) {
            // Any failure, including a null settingIds list, is logged and nothing is posted.
            Logger2.logError(TAG, e);
        }
    }

    private static final String TAG = "b4";
    /**
     * Declared volatile so the unsynchronized first read in getInstance sees a fully constructed
     * object.
     */
    private static volatile AmapiManager instance;

    public static AmapiManager getInstance(ControlApplication context, AppComponent service) {
        // Double-checked locking: only the first call constructs the instance and its arguments
        // win; later arguments are ignored.
        if (instance == null) {
            synchronized (AmapiManager.class) {
                if (instance == null) {
                    instance = new AmapiManager(context, service);
                }
            }
        }
        return instance;
    }
}
