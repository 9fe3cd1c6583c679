/*
 * Pulls pending device actions from the management portal and reports their status back through
 * the web-service layer. fetchPendingActions checks the license, gets the raw text response from
 * requestActionSync and passes it to parseActions, which records a heartbeat time, parses the
 * response, applies any server-sent settings through applyServerSettings and returns the action
 * list or null. reportActions and acknowledgeAction both go through sendStatusUpdate, which wraps
 * each action in an UpdateAction and sends them all in one request. Both requests identify the
 * device by the CSN and BILLING_ID values from the settings store, and each resource passes
 * through the factory's request decorator before the executor sends it.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.model.Action;
import com.zalrenex.maas360.android.webservices.resources.v20.actionsync.GetPendingDeviceActionsResource;
import com.zalrenex.maas360.android.webservices.resources.v20.actionsync.UpdateAction;
import com.zalrenex.maas360.android.webservices.resources.v20.actionsync.UpdateActionStatusResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ActionSyncClient implements ActionSyncReporter {


    private static final String TAG = "ig";

    /**
     * Source of the settings store, license service and web-service factory; it is set once in the
     * constructor and never replaced.
     */
    private ControlApplication controlApplication;

    public ActionSyncClient(ControlApplication controlApplication) {
        this.controlApplication = controlApplication;
    }

    /**
     * Apply any mdm driven settings here
     */
    private void applyServerSettings(Map<String, String> serverOverrides) {

        // Only keys that pass DeviceUtils2.isSupportedSetting are handled; any other key is
        // skipped without logging.
        final Set<String> overridenSettings = serverOverrides.keySet();
        SettingsStore settingsStore = controlApplication.getSettingsManager().getSettingsStore();
        FcmConfigStore fcmStore = FcmConfigStore.getInstance(controlApplication);
        // These flags record whether any C2DM or FCM key changed, so each broadcast is posted at
        // most once after the whole map is processed, however many keys changed.
        boolean c2dmSettingChanged = false;
        boolean fcmSettingChanged = false;
        // Collects every accepted key and value; the map keeps growing across iterations and is
        // pushed to the settings store inside the loop.
        final Map<String, String> appliedSettings = new HashMap<>();

        for (final String key : overridenSettings) {

            if (DeviceUtils2.isSupportedSetting(key)) {

                String value = null;
                // An empty or missing server value becomes "", so the comparisons below test
                // against "" and never against null.
                if (DeviceUtils2.isEmpty(serverOverrides.get(key))) {
                    value = "";
                } else {
                    value = serverOverrides.get(key);
                }

                switch (key) {

                    // C2DM counts as changed when a stored value exists and differs from the new
                    // one, or when nothing is stored and the new value is non-empty; for example,
                    // stored "true" and server "false" is a change, while nothing stored and
                    // server "" is not.
                    case "C2DMEnabled": {
                        final String existingValue = settingsStore.getValue("C2DMEnabled");

                        if (!DeviceUtils2.isEmpty(existingValue)) {
                            if (!existingValue.equals(value)) {
                                FileLogger.logWarningMessages(TAG, "C2dm change signalled from mdm server, change: ", value);
                                c2dmSettingChanged = true;
                            }
                        } else {
                            if (!"".equals(value)) {
                                FileLogger.logWarningMessages(TAG, "C2dm change signalled from mdm server, change: ", value);
                                c2dmSettingChanged = true;
                            }
                        }
                        appliedSettings.put("C2DMEnabled", value);
                        break;
                    }

                    // senderId uses the same rule against the FCM store; on a change the FCM
                    // store's sender id is written (the existing value when one was stored, ""
                    // otherwise), the FCM flag is raised, and the server value goes into
                    // appliedSettings.
                    case "senderId": {
                        final String existingValue = fcmStore.getSenderId();

                        if (!DeviceUtils2.isEmpty(existingValue)) {
                            if (!existingValue.equals(value)) {
                                fcmStore.setSenderId(existingValue);
                                FileLogger.logWarningMessages(TAG, "FCM disable signalled sender id change");
                                fcmSettingChanged = true;
                            }
                        } else {
                            if (!"".equals(value)) {
                                fcmStore.setSenderId("");
                                FileLogger.logWarningMessages(TAG, "FCM disable signalled sender id change");
                                fcmSettingChanged = true;
                            }
                        }
                        appliedSettings.put("senderId", value);
                        break;
                    }

                    case "fcmApplicationId": {
                        // An empty server value leaves the application id alone; continue also
                        // skips the putAll at the end of the loop for this key, so nothing from
                        // this key is stored.
                        if (DeviceUtils2.isEmpty(value)) {
                            //fcm applicationId cannot be disabled, if server sends empty value
                            continue;
                        }
                        final String existingValue = fcmStore.getFcmApplicationId();

                        if (!DeviceUtils2.isEmpty(existingValue)) {
                            // value is known to be non-empty here because of the continue above,
                            // so only the comparison with the stored id decides.
                            if (!DeviceUtils2.isEmpty(value)
                                    && !existingValue.equals(value)) {

                                fcmStore.setFcmApplicationId(existingValue);
                                FileLogger.logWarningMessages(TAG, "FCM disable signalled sender id change");
                                fcmSettingChanged = true;
                            }
                        } else {
                            if (!DeviceUtils2.isEmpty(value)
                                    && !"".equals(value)) {

                                fcmStore.setFcmApplicationId("");
                                FileLogger.logWarningMessages(TAG, "FCM disable signalled sender id change");
                                fcmSettingChanged = true;
                            }
                        }

                        appliedSettings.put("fcmApplicationId", value);
                        break;
                    }

                    case "CurrentApiKey": {
                        final String existingValue = fcmStore.getApiKey();

                        // The stored value is tested with TextUtils.isEmpty here and for
                        // ProjectId, while the other keys use DeviceUtils2.isEmpty; the change
                        // rule is otherwise the same as for senderId.
                        if (!TextUtils.isEmpty(existingValue)) {
                            if (!existingValue.equals(value)) {
                                fcmStore.setApiKey(existingValue);

                                FileLogger.logWarningMessages(TAG, "FCM disable signalled api key change");
                                fcmSettingChanged = true;
                            }
                        } else {
                            if (!"".equals(value)) {
                                fcmStore.setApiKey("");

                                FileLogger.logWarningMessages(TAG, "FCM disable signalled api key change");
                                fcmSettingChanged = true;
                            }
                        }
                        appliedSettings.put("CurrentApiKey", value);
                        break;
                    }

                    case "ProjectId": {

                        final String existingValue = fcmStore.getProjectId();

                        if (!TextUtils.isEmpty(existingValue)) {
                            if (!existingValue.equals(value)) {
                                fcmStore.setProjectId(existingValue);
                                FileLogger.logWarningMessages(TAG, "FCM disable signalled project id change");
                                fcmSettingChanged = true;
                            }
                        } else {
                            if (!"".equals(value)) {
                                fcmStore.setProjectId("");
                                FileLogger.logWarningMessages(TAG, "FCM disable signalled project id change");
                                fcmSettingChanged = true;
                            }
                        }
                        appliedSettings.put("ProjectId", value);
                        break;
                    }

                    // Any other supported key is stored as received, or as "" when empty, with no
                    // change detection and no broadcast.
                    default:
                        appliedSettings.put(key, value);
                        break;
                }
            }
            // Because this runs once per key, including keys that failed the support check, the
            // settings store receives the accumulated map after each key and earlier entries are
            // written again.
            settingsStore.putAll(appliedSettings);
        }

        // Broadcasts are posted only after every key is handled: C2DM changes go to
        // ServiceMessageHandler and FCM changes to ControlMessageHandler2, each named by its
        // simple class name.
        if (c2dmSettingChanged) {
            ThreadMessenger.post("C2DM_STATE_CHANGE_INTENT",
                    ServiceMessageHandler.class.getSimpleName());
        }
        if (fcmSettingChanged) {
            ThreadMessenger.post("FCM_SENDER_CHANGE_INTENT",
                    ControlMessageHandler2.class.getSimpleName());
        }
    }

    /**
     * actions must not be null, since size() is called before the empty check; an empty list sends
     * no request and returns false.
     */
    @Override
    public boolean reportActions(List<Action> actions) {
        FileLogger.logInfoMessages(TAG, "Reporting " + actions.size() + " actions to portal");
        boolean result = false;
        if (!actions.isEmpty()) {
            result = sendStatusUpdate(actions);
        }
        return result;
    }

    @Override
    public List<Action> fetchPendingActions() {
        try {
            // Every failure path returns null rather than an empty list (license refused, missing
            // response, any exception), so callers must handle null.
            if (!controlApplication.getLicenseService().isActionSyncAllowed()) {
                FileLogger.logWarningMessages(TAG, "Action Sync not allowed");
                return null;
            }
            String response = requestActionSync();
            if (response == null || response.isEmpty()) {
                FileLogger.logErrorMessages(TAG, "Action download failed empty or null response");
                return null;
            }
            // parseActions also yields null when the response is unsuccessful or has no actions.
            return parseActions(response);
        } catch (Exception ex) {
            FileLogger.logError(TAG, ex);
        }
        return null;
    }

    @Override
    public boolean acknowledgeAction(Action action) {
        FileLogger.logInfoMessages(TAG, "Acknowledging action to portal " + action.getActionId());
        // A single action is wrapped in a one-element list so acknowledgements share the batch
        // request path of sendStatusUpdate.
        List<Action> actions = new ArrayList<Action>();
        actions.add(action);
        return sendStatusUpdate(actions);
    }

    /**
     * Returns true only when the executor gives back a response whose isRequestSuccessful is true;
     * a null response, a failed response or any exception gives false, with the error code and
     * description logged when a response exists.
     */
    boolean sendStatusUpdate(List<Action> actions) {
        FileLogger.logInfoMessages(TAG, "Sending new update action status webservice");

        // The factory from getLocalization supplies both the request decorator and the executor
        // used below.
        WebServiceFactory wsFactory = controlApplication.getLocalization();

        String csn = controlApplication.getSettingsManager().getSettingsStore().getValue("CSN");

        String billingId = controlApplication.getSettingsManager().getSettingsStore()
                .getValue("BILLING_ID");

        try {

            UpdateActionStatusResource updateActionStatusResource = new UpdateActionStatusResource();

            updateActionStatusResource.setDeviceId(csn);
            updateActionStatusResource.setBillingId(billingId);

            // Each Action becomes an UpdateAction with its numeric type turned into a decimal
            // string, so type 5 is sent as "5"; the list keeps the input order.
            updateActionStatusResource.setActions(actions.stream()
                    .map(action -> new UpdateAction(
                            action.getActionId(),
                            Integer.toString(action.getType()),
                            action.getStatus(),
                            action.getGranularStatus(),
                            action.getResultData()
                    )).collect(Collectors.toList()));

            // The request body is built here only for logging, converted to a String with the
            // platform default charset.
            FileLogger.logInfoMessages(TAG, "Update Action Status: "
                    + new String(updateActionStatusResource.buildRequestEntity()));

            // The decorated resource returned by decorate, not the original object, is what the
            // executor sends, so anything the decorator adds is only on that result.
            UpdateActionStatusResource updateActionStatusResourceResponse = (UpdateActionStatusResource) wsFactory
                    .getRequestDecorator()
                    .decorate(updateActionStatusResource);

            UpdateActionStatusResource response = wsFactory.getRequestExecutor()
                    .executeUpdateActionStatus(updateActionStatusResourceResponse);

            if (response != null && response.isRequestSuccessful()) {
                FileLogger.logInfoMessages(TAG, "Update Action Status: Webservice successful.");
                FileLogger.logDebugMessages(TAG, "Update Action Status: Response: " + response.getTextResponse());
                return true;
            } else {
                FileLogger.logErrorMessages(TAG, "Update Action Status: Webservice failed"
                        + ((response != null) ? ", errorCode=" + response.getErrorCode()
                        + " errorDescription=" + response.getErrorDescription() : ""));
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Update Action Status: Exception occurred");
        }
        return false;
    }

    /**
     * Returns the raw text of a successful response and null otherwise; unlike sendStatusUpdate, a
     * failed response is logged at info level, not as an error.
     */
    public String requestActionSync() {
        FileLogger.logInfoMessages(TAG, "Sending new action sync webservice");

        WebServiceFactory wsFactory = controlApplication.getLocalization();

        String csn = controlApplication.getSettingsManager().getSettingsStore().getValue("CSN");

        String billingId = controlApplication.getSettingsManager().getSettingsStore()
                .getValue("BILLING_ID");

        try {

            GetPendingDeviceActionsResource getPendingDeviceActionsResource = new GetPendingDeviceActionsResource();
            getPendingDeviceActionsResource.setDeviceId(csn);
            getPendingDeviceActionsResource.setBillingId(billingId);

            GetPendingDeviceActionsResource resource = (GetPendingDeviceActionsResource) wsFactory
                    .getRequestDecorator().decorate(getPendingDeviceActionsResource);

            GetPendingDeviceActionsResource actionSyncRes = wsFactory.getRequestExecutor()
                    .executeGetPendingDeviceActions(resource);

            if (actionSyncRes != null && actionSyncRes.isRequestSuccessful()) {
                FileLogger.logInfoMessages(TAG, "Action Sync: Webservice successful.");
                FileLogger.logDebugMessages(TAG, "Action Sync: Response: " + actionSyncRes.getTextResponse());
                return actionSyncRes.getTextResponse();
            } else {
                FileLogger
                        .info(TAG, "Action Sync: Webservice failed"
                                + ((actionSyncRes != null) ? ", errorCode=" + actionSyncRes.getErrorCode()
                                + " errorDescription=" + actionSyncRes.getErrorDescription() : ""));
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Action Sync: Exception occurred");
        }
        return null;
    }

    /**
     * The heartbeat time is stored before any check on the response, so an empty or unparseable
     * response still updates LAST_MDM_HEART_BEAT_TIME.
     */
    public List<Action> parseActions(String response) {
        // Record the heartbeat time of this sync
        controlApplication.getSettingsManager()
                .getSettingsStore()
                .putLong("LAST_MDM_HEART_BEAT_TIME", System.currentTimeMillis());

        List<Action> list = null;

        if (DeviceUtils2.isEmpty(response)) {
            FileLogger.logErrorMessages(TAG, "Empty Action Sync response");
            return list;
        }

        ActionResponse2 json = ActionResponse2.parse(response);

        // Server settings are applied only for a parsed, successful response and before the
        // actions are read, so they take effect even when no actions come back.
        if (json != null && json.isSuccessful()) {
            applyServerSettings(json.getSettings());
            list = json.getActions();
            if (list != null && list.size() > 0) {
                FileLogger.logInfoMessages(TAG, "Action list size received from portal " + list.size());
            } else {
                FileLogger.logInfoMessages(TAG, "No Action List received from portal");
                // An empty action list is turned into null, so callers see one value for "nothing
                // to run".
                list = null;
            }
        } else {
            FileLogger.logErrorMessages(TAG, "Action response not successful");
        }

        return list;
    }
}
