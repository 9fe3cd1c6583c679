/*
 * Reports the device's compliance state, non-compliance reasons and selective-wipe state to the
 * server, sending only the parts that differ from what was last sent successfully. setActive
 * compares current values with the previous ones kept in device settings, nulls out the parts that
 * have not changed, builds the action list with buildActions and passes everything to
 * sendDeviceState. A failed post is retried through RetryScheduler2 with retryConfig. A successful
 * post stores the sent values as the new previous ones and clears the retry counter in
 * onSendSuccess. isActive posts a single REMOVE_CONTROL action without touching stored state, and
 * reset only posts a message asking for an update.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.resources.v20.action.DeviceAction;
import com.zalrenex.maas360.android.webservices.resources.v20.action.DeviceActionType;
import com.zalrenex.maas360.android.webservices.resources.v20.action.DeviceComplianceState;
import com.zalrenex.maas360.android.webservices.resources.v20.action.EnqueueDeviceActionResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

public class DeviceStateUpdater implements ActivityState {
    public static final String TAG = "lw1";

    public static String[] splitReasons(String reasonString) {
        // Reasons are stored as one string joined with "%%": "a%%b" splits to [a, b], and null or
        // empty gives an empty array.
        if (!TextUtils.isEmpty(reasonString)) {
            return reasonString.split("%%");
        }

        return new String[0];
    }

    /**
     * Log message for unsent state
     */
    static void logUnsentAction(DeviceStateUpdater deviceStateUpdater, DeviceComplianceState webserviceComplianceState, String[] webserviceComplianceReasons, DeviceAction[] webserviceActions, ComplianceState currentComplianceState, Boolean currentSelectiveWipeState) {
        deviceStateUpdater.logSendFailure(webserviceComplianceState, webserviceComplianceReasons, webserviceActions, currentComplianceState, currentSelectiveWipeState);
    }

    public static boolean hasReasonsChanged(String[] reasons1, String[] reasons2) {
        // Compared as sets, so order and duplicates are ignored: [a, b] and [b, a, a] count as
        // unchanged. Both arrays must be non-null.
        return !new HashSet<>(Arrays.asList(reasons1)).equals(new HashSet<>(Arrays.asList(reasons2)));
    }

    public static String joinReasons(String[] reasons) {
        // The inverse of splitReasons: [a, b] becomes "a%%b", and an empty array becomes the empty
        // string.
        return String.join("%%", reasons);
    }

    private final ControlApplication app;
    private final SettingsStore7 prefs;
    private final AppComponent appHost;

    public DeviceStateUpdater(ControlApplication app, AppComponent appHost) {
        this.app = app;
        // Device settings hold the previous-state keys, the upload flag and the retry count key
        // named in retryConfig.
        this.prefs = app.getSettingsManager().getDeviceSettings();
        this.appHost = appHost;
    }

    /**
     * Allows at most 5 retries, starting from interval 120 with exponential backoff. The attempt
     * count is kept under the same key that onSendSuccess removes, and ScheduledEventReceiver is
     * named as the receiver class.
     */
    RetryPolicy retryConfig = new RetryPolicy.Builder()
            .setAction("ACTION_ENQUEUE_DEVICE_STATE_UPDATE_RETRY")
            .setReceiverClass(ScheduledEventReceiver.class)
            .setMaxRetries(5)
            .setRetryCountKey("ENQUEUE_DEVICE_STATE_UPDATE_CURRENT_RETRIES")
            .setRetryInterval(120)
            .setExponentialBackoff(true)
            .build();

    private DeviceAction[] buildActions(ComplianceState currentComplianceState, boolean hasComplianceChanged, Boolean currentSelectiveWipeState) {
        List<DeviceAction> actionList = new ArrayList<>();

        // A null state means setActive found compliance unchanged, so it adds no compliance
        // action. hasComplianceChanged covers the state only, so a change in reasons alone takes
        // the unchanged branch; e.g. reasons changed and wipe unchanged gives [NOTHING].
        if (currentComplianceState != null) {

            if (!hasComplianceChanged) {

                if (currentSelectiveWipeState == null) {
                    // This adds the "NOTHING" action when there
                    // isn't selective wipe data and no compliance changes
                    actionList.add(new DeviceAction(DeviceActionType.NOTHING));
                }

            } else {
                String complianceMessage = getComplianceMessage();
                // Each configured remediation becomes an action; nulls are dropped, and NOTHING is
                // dropped too when a wipe action will be appended below. With no settings the list
                // is empty, and postDeviceState then substitutes NOTHING.
                actionList = getComplianceActions().stream()
                        .map(remediationAction -> createActionForRule(currentComplianceState, complianceMessage, remediationAction))
                        // This filter removes the "NOTHING" action
                        // when selective wipe data changes
                        .filter(action -> action != null
                                && !(action.getType() == DeviceActionType.NOTHING
                                && currentSelectiveWipeState != null))
                        .collect(Collectors.toCollection(ArrayList::new));
            }
        }

        if (currentSelectiveWipeState != null) {
            String reason = getReasonTag();
            // true maps to a wipe and false to a revoke; the reason text is attached only to a
            // wipe. The wipe action always comes last in the list.
            DeviceAction selectiveWipeAction = new DeviceAction(
                    currentSelectiveWipeState
                            ? DeviceActionType.SELECTIVE_WIPE
                            : DeviceActionType.REVOKE_SELECTIVE_WIPE);

            if (!TextUtils.isEmpty(reason) && currentSelectiveWipeState) {
                selectiveWipeAction.addData("reason", reason);
            }

            actionList.add(selectiveWipeAction);
        }

        return actionList.toArray(new DeviceAction[0]);
    }

    private DeviceAction createActionFor(ComplianceState complianceState, ComplianceSettings.RemediationAction remediationAction, String complianceText) {

        // LOCK_DEVICE needs NON_COMPLIANT and a non-empty passcode, and WIPE_DEVICE needs
        // NON_COMPLIANT. Every other case gives null, which buildActions filters out.
        switch (remediationAction) {
            case DO_NOTHING:
                return new DeviceAction(DeviceActionType.NOTHING);
            case LOCK_DEVICE:
                if (complianceState == ComplianceState.NON_COMPLIANT && !TextUtils.isEmpty(complianceText)) {
                    return new DeviceAction(DeviceActionType.LOCK_DEVICE).addData("password", complianceText);
                }
                return null;
            case WIPE_DEVICE:
                if (complianceState == ComplianceState.NON_COMPLIANT) {
                    return new DeviceAction(DeviceActionType.WIPE_DEVICE);
                }
                return null;

        }

        return null;
    }

    private DeviceComplianceState toComplianceState(ComplianceState complianceState) {
        if (complianceState == null) {
            return null;
        }

        switch (complianceState) {
            case COMPLIANT:
                return DeviceComplianceState.IN_COMPLIANCE;
            case GRACE_PERIOD:
                return DeviceComplianceState.GRACE_PERIOD;
            // Every state other than COMPLIANT and GRACE_PERIOD is reported as OUT_OF_COMPLIANCE.
            default:
                return DeviceComplianceState.OUT_OF_COMPLIANCE;
        }
    }

    private List<ComplianceSettings.RemediationAction> getComplianceActions() {
        ComplianceSettings complianceSettings = getComplianceProvider();

        if(complianceSettings != null) {
            return complianceSettings.getRemediationActions();
        }

        return new ArrayList<>();
    }

    private String getComplianceMessage() {
        ComplianceSettings complianceSettings = getComplianceProvider();

        if(complianceSettings != null) {
            return complianceSettings.getPasscode();
        }
        return null;
    }

    private DeviceAction createActionForRule(ComplianceState complianceState, String complianceText, ComplianceSettings.RemediationAction remediationAction) {
        return createActionFor(complianceState, remediationAction, complianceText);
    }

    /**
     * Sends the provided values over to the server with possibility of retry depending on the status of the call towards
     * Server.
     */
    private void sendDeviceState(
            DeviceComplianceState webserviceComplianceState,
            String[] webserviceComplianceReasons,
            DeviceAction[] webserviceActions,
            ComplianceState currentComplianceState,
            Boolean currentSelectiveWipeState) {
        // Success is recorded at once. On failure, the retry callbacks only log, so the previous
        // values stay as they were and the next check detects the same change again.
        if (postDeviceState(webserviceComplianceState, webserviceComplianceReasons, webserviceActions)) {

            onSendSuccess(webserviceComplianceState, webserviceComplianceReasons, webserviceActions, currentComplianceState, currentSelectiveWipeState);
            return;
        }

        RetryScheduler2 retryScheduler = new RetryScheduler2(retryConfig, app, new RetryCallback() {
            @Override
            public void onMaxRetriesReached() {
                FileLogger.logErrorMessages(TAG, "Exceeded retries");
                logUnsentAction(DeviceStateUpdater.this, webserviceComplianceState, webserviceComplianceReasons, webserviceActions, currentComplianceState, currentSelectiveWipeState);
            }

            @Override
            public void onRetryFailed() {
                FileLogger.logErrorMessages(TAG, "Failed to retry");
                logUnsentAction(DeviceStateUpdater.this, webserviceComplianceState, webserviceComplianceReasons, webserviceActions, currentComplianceState, currentSelectiveWipeState);
            }
        });
        retryScheduler.retry();
    }

    /**
     * Sends the state information over to the server.
     */
    private boolean postDeviceState(
            DeviceComplianceState webserviceComplianceState,
            String[] webserviceComplianceReasons,
            DeviceAction[] webserviceActions) {
        FileLogger.logInfoMessages(TAG, "makeSyncDeviceActionWebservice: Called with webserviceComplianceState=" + webserviceComplianceState + " webserviceComplianceReasons=" + Arrays.toString(webserviceComplianceReasons) + " webserviceActions=" + Arrays.toString(webserviceActions));

        // Wipe actions are removed first when the upload flag is off, and the checks below see the
        // filtered list.
        webserviceActions = filterSelectiveWipe(webserviceActions);

        // A compliance state left with no actions still gets a NOTHING action, so the request
        // always carries at least one.
        if (webserviceComplianceState != null && (webserviceActions == null || webserviceActions.length == 0)) {
            webserviceActions = new DeviceAction[] { new DeviceAction(DeviceActionType.NOTHING) };
        }

        // Having nothing to send counts as success, so onSendSuccess still runs. For example, if
        // only the wipe changed and its action was filtered out, this returns true without sending
        // a request.
        if (webserviceComplianceState == null && (webserviceActions == null || webserviceActions.length == 0)) {
            FileLogger.logErrorMessages(TAG, "No compliance state or actions to send to server");
            return true;
        }

        FileLogger.logInfoMessages(TAG, "Enqueue Device Action: Making webservice for webserviceComplianceState=" + webserviceComplianceState + " webserviceComplianceReasons=" + Arrays.toString(webserviceComplianceReasons) + " webserviceActions=" + Arrays.toString(webserviceActions));

        EnqueueDeviceActionResource request = new EnqueueDeviceActionResource();
        // The billing and device ids come from device settings under BILLING_ID and CSN.
        request.setBillingId(prefs.getValue("BILLING_ID"));
        request.setDeviceId(prefs.getValue("CSN"));

        if (webserviceComplianceState != null) {
            request.setComplianceState(webserviceComplianceState);
        }

        if (webserviceComplianceReasons != null) {
            request.setComplianceReasons(webserviceComplianceReasons);
        }

        request.setActions(webserviceActions);

        // The request passes through applyAuthConfig, and its return value is the object actually
        // sent.
        EnqueueDeviceActionResource requestWithCertOrToken = new WebservicesResourceManager<EnqueueDeviceActionResource>().applyAuthConfig(request);
        EnqueueDeviceActionResource response = appHost.getWebserviceManager().getDeviceActionService().enqueueDeviceAction(requestWithCertOrToken);

        // A null or unsuccessful response returns false, which makes sendDeviceState schedule a
        // retry.
        if (response != null && response.isRequestSuccessful()) {
            FileLogger.logInfoMessages(TAG, "Enqueue Device Action: Webservice successful. Response: " + response.getTextResponse());
            return true;
        } else {
            FileLogger.logErrorMessages(TAG, "Enqueue Device Action: Webservice did not succeed");

            if (response != null) {
                FileLogger.logErrorMessages(TAG, "Enqueue Device Action: HttpStatus:" + response.getHttpStatusCode());
                FileLogger.logErrorMessages(TAG, "Enqueue Device Action: ErrorCode:" + response.getErrorCode());
                FileLogger.logErrorMessages(TAG, "Enqueue Device Action: Error Description:", response.getErrorDescription());
            }

            return false;
        }
    }
    /**
     * Logging common failed message when we could not send state information to the server.
     */
    private void logSendFailure(
            DeviceComplianceState webserviceComplianceState,
            String[] webserviceComplianceReasons,
            DeviceAction[] webserviceActions,
            ComplianceState currentComplianceState,
            Boolean currentSelectiveWipeState) {
        FileLogger.logErrorMessages(TAG,
                "Unable to send device action"
                        + " for webserviceComplianceState=" + webserviceComplianceState
                        + " webserviceComplianceReasons=" + Arrays.toString(webserviceComplianceReasons)
                        + " webserviceActions=" + Arrays.toString(webserviceActions)
                        + " currentComplianceState=" + currentComplianceState
                        + " currentSelectiveWipeState=" + currentSelectiveWipeState);
    }

    /**
     * Stores the sent compliance state, reasons and selective wipe state that are not null
     * as the previous values and clears the retry count.
     */
    private void onSendSuccess(
            DeviceComplianceState webserviceComplianceState,
            String[] webserviceComplianceReasons,
            DeviceAction[] webserviceActions,
            ComplianceState currentComplianceState,
            Boolean currentSelectiveWipeState) {
        FileLogger.logInfoMessages(TAG,
                "Successfully sent device action"
                        + " for webserviceComplianceState=" + webserviceComplianceState
                        + " webserviceComplianceReasons=" + Arrays.toString(webserviceComplianceReasons)
                        + " webserviceActions=" + Arrays.toString(webserviceActions)
                        + " currentComplianceState=" + currentComplianceState
                        + " currentSelectiveWipeState=" + currentSelectiveWipeState);

        // Each part is stored only if it was sent, so a part nulled as unchanged keeps its earlier
        // stored value. The compliance value stored is the internal state's name, not the
        // webservice enum.
        if (currentComplianceState != null) {
            prefs.putString("DEVICE_STATE_PREVIOUS_COMPLIANCE", currentComplianceState.getName());
        }
        if (webserviceComplianceReasons != null) {
            prefs.putString("DEVICE_STATE_PREVIOUS_REASONS", joinReasons(webserviceComplianceReasons));
        }
        if (currentSelectiveWipeState != null) {
            prefs.putBoolean("DEVICE_STATE_PREVIOUS_SELECTIVE_WIPE", currentSelectiveWipeState);
        }

        // Removes the retry count stored under the key retryConfig uses.
        prefs.remove("ENQUEUE_DEVICE_STATE_UPDATE_CURRENT_RETRIES");
    }

    private DeviceAction[] filterSelectiveWipe(DeviceAction[] actions) {
        // The flag defaults to true, so wipe actions are uploaded unless it has been set to false.
        if (!prefs.getBoolean("DEVICE_STATE_SELECTIVE_WIPE_SHOULD_UPLOAD",true) && actions != null) {
            FileLogger.logInfoMessages(TAG, "We do not need to upload selective wipe change since it was triggered by server");
            actions = Arrays.stream(actions)
                    .filter(action -> {
                        return !(action.getType() == DeviceActionType.SELECTIVE_WIPE
                                || action.getType() == DeviceActionType.REVOKE_SELECTIVE_WIPE);
                    })
                    .toArray(DeviceAction[]::new);

        }

        return actions;
    }

    @Override
    public void reset() {
        // Does no check itself; it only posts the update action addressed to ActionMessageHandler.
        ThreadMessenger.post("ACTION_ENQUEUE_DEVICE_STATE_UPDATE",
                ActionMessageHandler.class.getSimpleName());
    }

    @Override
    public void setActive(boolean isRetry) {
        FileLogger.logInfoMessages(TAG, "checkAndSendDeviceStateUpdate retry="+isRetry);

        // The check is skipped unless the device manager reports a managed device type.
        if (!ControlUtils.hasManagedDeviceType()) {
            FileLogger.logInfoMessages(TAG, "Only supported with AMAPI device");
            return;
        }

        // With no stored value, the previous state defaults to COMPLIANT, so a first run while
        // compliant reports no state change.
        String previousComplianceState = prefs.getValue("DEVICE_STATE_PREVIOUS_COMPLIANCE", ComplianceState.COMPLIANT.getName());
        ComplianceState currentComplianceState = appHost.getComplianceManager().getComplianceState();

        String[] previousComplianceReasons = splitReasons(prefs.getValue("DEVICE_STATE_PREVIOUS_REASONS"));
        // Each reason is its description, or its name when the description is empty; a reason with
        // both empty is dropped.
        String[] currentComplianceReasons = appHost.getComplianceManager().getNonComplianceReasons().stream()
                .map(nonComplianceReason -> {
                    if (!TextUtils.isEmpty(nonComplianceReason.getDescription())) {
                        return nonComplianceReason.getDescription();
                    } else {
                        return nonComplianceReason.getName();
                    }
                })
                .filter(nonComplianceReason -> !TextUtils.isEmpty(nonComplianceReason))
                .toArray(String[]::new);

        boolean complianceStateChanged = false;
        boolean complianceReasonsChanged = false;
        boolean selectiveWipeStateChanged = false;

        // The previous wipe state defaults to false. The current one is held as a Boolean so it
        // can be set to null below to mean unchanged.
        Boolean previousSelectiveWipeState = prefs.getBoolean("DEVICE_STATE_PREVIOUS_SELECTIVE_WIPE", false);
        Boolean currentSelectiveWipeState = app.hasSelectiveWipeReason();

        if (!TextUtils.equals(previousComplianceState, currentComplianceState.getName())) {
            FileLogger.logInfoMessages(TAG, "Compliance state is now " + currentComplianceState + " and has changed from " + previousComplianceState);
            complianceStateChanged = true;
        }
        if (hasReasonsChanged(previousComplianceReasons, currentComplianceReasons)) {
            FileLogger.logInfoMessages(TAG, "Compliance reasons are now " + Arrays.toString(currentComplianceReasons) + " and have changed from " + Arrays.toString(previousComplianceReasons));
            complianceReasonsChanged = true;
        }
        if (!previousSelectiveWipeState.equals(currentSelectiveWipeState)) {
            FileLogger.logInfoMessages(TAG, "Selective wipe state is now " + currentSelectiveWipeState+ " and has changed from " + previousSelectiveWipeState);
            selectiveWipeStateChanged = true;
        } else {
            // null tells buildActions, sendDeviceState and onSendSuccess that the wipe state has
            // not changed.
            currentSelectiveWipeState = null;
        }

        if (selectiveWipeStateChanged || complianceStateChanged || complianceReasonsChanged) {

            // When only the wipe changed, state and reasons are nulled so neither is sent nor
            // stored. For example, COMPLIANT to COMPLIANT with wipe going from false to true sends
            // just [SELECTIVE_WIPE].
            if (!complianceStateChanged && !complianceReasonsChanged) {
                currentComplianceState = null;
                currentComplianceReasons = null;
            }

            // A new, non-retry check cancels any pending retry, so the payload built here replaces
            // the older one.
            if (!isRetry) {
                // Cancel next retry for new compliance state
                new RetryScheduler2(retryConfig, app, null).cancel();
            }

            sendDeviceState(
                    toComplianceState(currentComplianceState),
                    currentComplianceReasons,
                    buildActions(
                            currentComplianceState,
                            complianceStateChanged,
                            currentSelectiveWipeState),
                    currentComplianceState,
                    currentSelectiveWipeState);

        } else {
            FileLogger.logInfoMessages(TAG, "No changes need to be uploaded to the server");
        }
    }

    /**
     * Sends a REMOVE_CONTROL action to the server.
     * @return whether the request succeeded
     */
    @Override
    public boolean isActive() {
        // State and reasons are null and filterSelectiveWipe leaves REMOVE_CONTROL alone, so
        // exactly one action is sent, and no previous values are stored.
        return postDeviceState(null, null, new DeviceAction[] {
                new DeviceAction(DeviceActionType.REMOVE_CONTROL)
        });
    }

    ComplianceSettings getComplianceProvider() {
        // May return null; getComplianceActions then gives an empty list and getComplianceMessage
        // gives null.
        return ComplianceProvider.getComplianceSettings();
    }

    String getReasonTag() {
        // When non-empty, this text is attached as "reason" to a SELECTIVE_WIPE action.
        return SelectiveWipeHelper.getWipeReasonMessage();
    }


}
