/*
 * Tracks device compliance for the control application. loadItems picks the policy items to
 * evaluate by device mode, onInitialize registers the matching event listener, and getProfile
 * turns the current state into the parameters for the out-of-compliance screen or the
 * pending-settings screen. The grace period is an exact elapsed-realtime wakeup alarm that
 * setSyncTime schedules and stop hands to ExactAlarmManager under the same action. disconnect and
 * clearCache move data between the legacy compliance store and the current policy store: the first
 * saves recomputed MDM items, and the second reads them back with the legacy status, timeout and
 * rule reason to set the state.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.container.exactalarms.ExactAlarmSchedule;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class is responsible for managing compliance. It updates the policy store with the
 * compliance state.
 * A grace period is executed through alarms.
 * When the framework is upgraded, the rules and mdm policy items of the old compliance model
 * are checked and the compliance state is updated from them.
 *
 */
public class ComplianceManager extends ComplianceServiceBase {
    private static final String TAG = "aq0";

    /**
     * Single instance that manages compliance.
     */
    private static volatile ComplianceManager instance = null;

    private final ControlApplication application;

    /**
     * Package-private, so other callers go through getInstance; services is handed to the base
     * class, which getServices and getPolicyStore read from.
     */
    ComplianceManager(ControlApplication context, AppComponent services) {
        super(services);
        this.application = context;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check under the class lock stops two threads from both constructing
     * one. Only the arguments of the first call are used; later calls return the existing instance
     * whatever they pass.
     */
    public static ComplianceManager getInstance(ControlApplication application, AppComponent services) {
        if (instance == null) {
            synchronized (ComplianceManager.class) {
                if (instance == null) {
                    instance = new ComplianceManager(application, services);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the params of the settings view if pending settings are found, otherwise null.
     */
    private OocUiParamList buildSettingsParams() {
        // A null list and an empty list both mean there is nothing to show, and both give null.
        List<LaunchRequest> pendingPolicyItems = ModelRegistry.getInstance().getPendingSettings(
                false);
        if (pendingPolicyItems != null && pendingPolicyItems.size() > 0) {
            FileLogger.logInfoMessages(TAG,
                    "Compliance: Pending settings found. Showing Settings UI");
            OocUiParamList settingsList = new OocUiParamList();
            settingsList
                    .setUiText(application
                            .getString(StringResourceIds2.maas360_settings_text));
            settingsList.setUiTitle(application
                    .getString(StringResourceIds2.maas360_settings));
            // The timeout is 0 because this view has no grace countdown, unlike the
            // out-of-compliance view built in getProfile.
            settingsList.setOocTimeOut(0L);
            return settingsList;
        } else {
            return null;
        }
    }

    /**
     * Starts the compliance handler thread.
     */
    public static void startHandlerThread() {
        // The thread is registered under the handler class's simple name, while the thread itself
        // is constructed with the name COMPHT.
        ThreadMessenger.getOrStartThread(ComplianceHandlerThread.class.getSimpleName(),
                new ComplianceHandlerThread("COMPHT"));
    }

    @Override
    protected Set<PolicyPayload> loadItems() {
        // A new set is built on each call. MDM mode gets only the MDM policy item, a managed
        // device type gets the four permission, device and kiosk items, and any other device gets
        // neither. The rules item is added in every case, so the set is never empty.
        Set<PolicyPayload> items = new HashSet<>();
        if (ControlUtils.isMdmMode()) {
            items.add(new ComplianceMDMPolicyItem(application, getServices()));
        } else if (ControlUtils.hasManagedDeviceType()) {
            items.add(new ComplianceLocationPermissionItem(application, getServices()));
            items.add(new UsageStatsPermissionItem(application, getServices()));
            items.add(new ManagedDeviceComplianceItem(application, getServices()));
            items.add(new AmapiKioskComplianceItem(application, getServices()));
        }
        items.add(new ComplianceRulesItem(application, getServices()));
        return items;
    }

    @Override
    public void onInitialize() {
        // Exactly one listener is added per call: the event listener for managed device types,
        // otherwise the MDM listener.
        if (ControlUtils.hasManagedDeviceType()) {
            addProcessor(new ComplianceEventListener(application, getServices()));
        } else {
            //Otherwise add the mdm compliance listener
            addProcessor(new MdmComplianceListener(application));
        }
    }

    @Override
    public OocUiParamList getProfile() {
        OocUiParamList ooCParamsList = null;

        // When the device is compliant, only pending settings can be shown, so the result is
        // either the settings view or null.
        if (getComplianceState() == ComplianceState.COMPLIANT) {
            ooCParamsList = buildSettingsParams();
        } else {
            List<OocParamUiModel> paramList = new ArrayList<>();

            // for policy cards
            List<OocParamModel> policyCards = getPolicyRules();
            // A header card comes first, followed by one content card per policy rule. The
            // header's summary is left empty.
            if (!policyCards.isEmpty()) {
                paramList.add(new OocParamUiModel(
                                application.getString(StringResourceIds2.ooc_header_title_policy),
                                ""));

                for (OocParamModel ooCParamUiBaseModel : policyCards) {
                    OocParamUiModel paramModel = new OocParamUiModel();
                    paramModel.setDisplayText(ooCParamUiBaseModel.getDisplayText());
                    paramModel.setDisplaySummary(ooCParamUiBaseModel.getDisplaySummary());
                    paramModel.setIcon(ooCParamUiBaseModel.getButtonType().getIconRes());
                    paramModel.setViewType(OocParamUiModel.ViewType.CONTENT_POLICY);
                    paramModel.setLaunchType(ooCParamUiBaseModel.getLaunchType());
                    paramModel.setIntentKey(ooCParamUiBaseModel.getIntentKey());
                    paramModel.setIntentExtras(ooCParamUiBaseModel.getIntentExtra());
                    paramList.add(paramModel);
                }
            }

            // Rule cards carry only text and icon. Launch type, intent key and extras keep the
            // no-argument constructor defaults of ACTIVITY, NONE and an empty map.
            List<OocParamModel> ruleCards = getRules();
            // for rule cards
            if (!ruleCards.isEmpty()) {
                paramList.add(
                        new OocParamUiModel(
                                application.getString(StringResourceIds2.ooc_header_title_rule),
                                application.getString(StringResourceIds2.ooc_header_summary_rule)));

                for (OocParamModel ooCParamUiBaseModel : ruleCards) {
                    OocParamUiModel paramModel = new OocParamUiModel();
                    paramModel.setDisplayText(ooCParamUiBaseModel.getDisplayText());
                    paramModel.setIcon(ooCParamUiBaseModel.getButtonType().getIconRes());
                    paramModel.setViewType(OocParamUiModel.ViewType.CONTENT_RULE);
                    paramList.add(paramModel);
                }
            }

            // This branch is reached when the state is not compliant but neither list has entries.
            // The result can then still be null if no settings are pending.
            if (paramList.isEmpty()) {
                // No cards to show: fall back to the pending settings view
                ooCParamsList = buildSettingsParams();
            } else {
                // The flag selects which message getOocMessage returns. Any non-compliant state
                // other than GRACE_PERIOD passes false.
                boolean inGracePeriod =
                        getComplianceState() == ComplianceState.GRACE_PERIOD ;
                String uiTitle = application
                        .getResources()
                        .getString(StringResourceIds2.device_out_of_compliance);
                String uiText = PolicyChangeTracker.getOocMessage(inGracePeriod);
                // Integer division by 1000 drops the remainder, so 90500 becomes 90. That value
                // becomes the screen's timeout.
                long gracePeriodLeft = getGracePeriodRemaining() / 1000;
                FileLogger.logInfoMessages(
                        TAG, "Compliance: " + "OOC Time remaining " + gracePeriodLeft);
                ooCParamsList = new OocUiParamList();
                ooCParamsList.setUiText(uiText);
                ooCParamsList.setUiTitle(uiTitle);
                ooCParamsList.setOocTimeOut(gracePeriodLeft);
                ooCParamsList.setOocParamUiModelList(paramList);
            }
        }
        FileLogger.logInfoMessages(
                TAG, "Compliance: Getting all params for OOC UI: uiParamsList=" + ooCParamsList);
        return ooCParamsList;
    }

    @Override
    public void disconnect() {
        // Only MDM mode has legacy items to recompute; other modes log and return.
        if (!ControlUtils.isMdmMode()) {
            FileLogger.logInfoMessages(
                    TAG, "Compliance: Recomputing legacy OOC items: Not an MDM device");
            return;
        }

        FileLogger.logInfoMessages(
                TAG, "Compliance: Recomputing legacy OOC items for migration");
        ComplianceMDMPolicyItem mdmPolicyItem =
                new ComplianceMDMPolicyItem(application, getServices());
        // The boolean result is not used. Only the param models read on the next line are kept.
        mdmPolicyItem.isCompliant(ComplianceEvent.MIGRATION, null);
        List<OocParamUiModel> paramUiModels = mdmPolicyItem.getOocParamModels();
        // The models are saved to the legacy store so that clearCache can read them back through
        // LegacyOocParamStore.getOocParamModels.
        LegacyOocParamStore.saveOocParamModels(paramUiModels);
        FileLogger.logInfoMessages(
                TAG,
                "Compliance: Recomputed legacy OOC items for migration oocParamModels="
                        + paramUiModels);
    }

    @Override
    public void stop() {
        FileLogger.logInfoMessages(TAG, "Compliance: Cancel grace period alarm");
        // The intent uses the same receiver class and action string as the schedule created in
        // setSyncTime.
        Intent intent = new Intent(application, ScheduledEventReceiver.class);
        intent.setAction("ENFORCE_OOC_TIMEOUT_INTENT");
        ExactAlarmManager.getInstance().handleAlarmIntent(intent, "ENFORCE_OOC_TIMEOUT_INTENT");
    }

    @Override
    public void setSyncTime(long gracePeriodEndTime) {
        // gracePeriodEndTime is on the elapsedRealtime clock, which matches the
        // ELAPSED_REALTIME_WAKEUP alarm type below. An end time of 600000 at an elapsed time of
        // 540000 logs 60000 ms.
        FileLogger.logInfoMessages(
                TAG,
                "Compliance: Setting grace period alarm "
                        + "gracePeriodEndTime="
                        + gracePeriodEndTime
                        + " which is "
                        + (gracePeriodEndTime - SystemClock.elapsedRealtime())
                        + "ms from now");

        // The schedule fires the ENFORCE_OOC_TIMEOUT_INTENT action at the receiver as an
        // elapsed-realtime wakeup alarm. getPendingIntent is then called with it, and its return
        // value is not kept.
        ExactAlarmSchedule e =
                ExactAlarmManager.getInstance().createSchedule(
                        gracePeriodEndTime,
                        "ENFORCE_OOC_TIMEOUT_INTENT",
                        ScheduledEventReceiver.class.getCanonicalName(),
                        null,
                        null,
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        true);
        ExactAlarmManager.getInstance().getPendingIntent(e);
    }

    @Override
    public void clearCache() {
        //Reads the data of the old compliance model and moves it to the current one
        SettingsStore7 transferStore = application.getSettingsManager().getLegacyStore();
        // The legacy store holds the old model's status, remaining timeout and rules reason, and
        // each is read once here.
        int oldComplianceStatus = transferStore.getIntValue("ComplianceStatus");
        String timeoutLeftString =
                transferStore.getValue("OOCComplianceRemainingTimeout");
        long timeoutLeft = 0L;
        // A missing or empty string and any parse failure all give 0; for example "abc" logs the
        // error and yields 0. A timeout of 0 later sends a device that has items to NON_COMPLIANT
        // instead of the grace period.
        try {
            timeoutLeft =
                    TextUtils.isEmpty(timeoutLeftString) ? 0 : Long.parseLong(timeoutLeftString);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            timeoutLeft = 0L;
        }
        String rulesOoc = transferStore.getValue("RULES_OOC_REASON");
        List<OocParamUiModel> paramUiModels = LegacyOocParamStore.getOocParamModels();
        Set<PolicyPayload> items = new HashSet<>();

        FileLogger.logInfoMessages(
                TAG,
                "Compliance: onHandleFrameworkUpgrade "
                        + "oldComplianceStatus="
                        + oldComplianceStatus
                        + " timeoutString="
                        + timeoutLeftString
                        + " oldTimeout="
                        + timeoutLeft
                        + " rulesOOC="
                        + rulesOoc
                        + " oocParamModels="
                        + paramUiModels);

        // A non-empty rules reason becomes a rules item that carries that reason.
        if (!TextUtils.isEmpty(rulesOoc)) {
            // add old complaince model's rules if they existed
            ComplianceRulesItem r = new ComplianceRulesItem(application, getServices());
            r.setRulesOocReason(rulesOoc);
            items.add(r);
        }

        // MDM items are restored only when the old status is not 1 and saved param models exist. A
        // status of 1 skips them even if models were stored.
        if (oldComplianceStatus != 1 && paramUiModels.size() > 0) {
            // Add mdm compliance items based on old mdm model
            ComplianceMDMPolicyItem m = new ComplianceMDMPolicyItem(application, getServices());
            m.setOocParamModels(paramUiModels);
            items.add(m);
        }

        // Outcomes in order: no items gives COMPLIANT whatever the timeout; items with a positive
        // timeout give GRACE_PERIOD and keep that timeout; items with a zero timeout give
        // NON_COMPLIANT. For example, a rules reason with timeout "3600" gives GRACE_PERIOD with
        // remaining timeout 3600.
        if (items.isEmpty()) {
            getPolicyStore().setComplianceState(ComplianceState.COMPLIANT);
            FileLogger.logInfoMessages(
                    TAG, "Compliance: onHandleFrameworkUpgrade: Device is compliant");
        } else if (timeoutLeft > 0) {
            FileLogger.logInfoMessages(
                    TAG, "Compliance: onHandleFrameworkUpgrade: Device is in grace period");
            getPolicyStore().setComplianceState(ComplianceState.GRACE_PERIOD);
            getPolicyStore().setRemainingTimeout(timeoutLeft);
            getPolicyStore().setNonCompliantItems(items);
        } else {
            FileLogger.logInfoMessages(
                    TAG, "Compliance: onHandleFrameworkUpgrade: Device is not compliant");
            getPolicyStore().setComplianceState(ComplianceState.NON_COMPLIANT);
            getPolicyStore().setNonCompliantItems(items);
        }
    }
}
