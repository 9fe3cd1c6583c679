/*
 * Fetches the pending device actions from the server and reports action status back. onStart first
 * checks enrollment, resumes an interrupted wipe and checks connectivity. requestActionSync then
 * sends an authenticated request and packs the outcome into a Bundle, and parseActionSyncResponse
 * turns that Bundle into ActionItems for DirectBootActionHandler to process. Items that the
 * handler returns are acknowledged through sendActionAcks, which handleCommand also uses.
 * Identifiers and tokens are read from the IDirectBootDao on each call, and every request goes
 * through the one SafeResourceTransformer built in the constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.NativeHelper;
import com.zalrenex.maas360.android.directbootsupport.dao.IDirectBootDao;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.DeviceAuth;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.refresh.RefreshDeviceAuth;
import com.zalrenex.maas360.android.webservices.resources.v20.actionsync.GetPendingDeviceActionsResource;
import com.zalrenex.maas360.android.webservices.resources.v20.actionsync.UpdateAction;
import com.zalrenex.maas360.android.webservices.resources.v20.actionsync.UpdateActionStatusResource;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ActionSyncTask implements CommandHandler {
    private static final String TAG;
    private AuthDataStorage authDataStorage;
    private DirectBootActionHandler actionStore;
    private Context context;
    private IDirectBootDao dao;
    private SafeResourceTransformer webservice;
    private ServerUrlProvider statusRequester;

    /**
     * Builds the transformer from the provider's server URL and from credentials made of the
     * stored CSN, the billing id and the context's user agent, so context must already be set.
     * When the stored block flag is true, network blocking is switched on in HttpConnectionFactory
     * before the transformer is returned. When the flag is false, that setting is left as it is.
     */
    private SafeResourceTransformer createWebservice(ServerUrlProvider provider, IDirectBootDao dao) {
        boolean shouldBlock = dao.getBooleanValue("SHOULD_NETWORK_CALL_BE_BLOCKED", false);
        String statusUrl = provider.getServerUrl();
        String csn = dao.getValue("CSN");
        String billingId = dao.getValue("BILLING_ID");

        ProviderBuilder builder = new ProviderBuilder();
        builder.setName(statusUrl);
        builder.setScheduler(new UploadCredentials(csn, billingId, CommonUtils.getUserAgent(context)));

        if (shouldBlock) {
            HttpConnectionFactory.setBlockNetworkCall(true);
        }
        return new SafeResourceTransformer(builder.build());
    }

    /**
     * On success the Bundle carries RequestSuceeded true, ErrorCode -1, RequestType
     * ACTIONS_SYNCH_REQUEST and the response text under DATA. On a failed or null response, or on
     * any exception, it carries only ErrorCode 1000 and RequestSuceeded false. Without a
     * RequestType, parseActionSyncResponse treats that Bundle as an error.
     */
    private Bundle requestActionSync() {
        Bundle result = new Bundle();
        FileLogger.logInfoMessages(TAG, "Sending new action sync webservice");

        String csn = dao.getValue("CSN");
        String billingId = dao.getValue("BILLING_ID");

        try {
            GetPendingDeviceActionsResource request = new GetPendingDeviceActionsResource();
            request.setDeviceId(csn);
            request.setBillingId(billingId);

            // Authentication has to be attached before transformDefault sends the request.
            GetPendingDeviceActionsResource authenticated = addAuthentication(request);
            GetPendingDeviceActionsResource response = webservice.transformDefault(authenticated);

            if (response != null && response.isRequestSuccessful()) {
                FileLogger.logInfoMessages(TAG, "Action Sync: Webservice successful.");
                FileLogger.logDebugMessages(TAG, "Action Sync: Response: " + response.getTextResponse());
                result.putBoolean("RequestSuceeded", true);
                result.putInt("ErrorCode", -1);
                result.putString("RequestType", "ACTIONS_SYNCH_REQUEST");
                result.putString("DATA", response.getTextResponse());
                return result;
            }

            // A null response adds no error code or description to the log line.
            FileLogger.logInfoMessages(TAG, new StringBuilder().append("Action Sync: Webservice failed").append(response != null ? ", errorCode=" + response.getErrorCode() + " errorDescription=" + response.getErrorDescription() : "").toString());
            result.putInt("ErrorCode", 1000);
            result.putBoolean("RequestSuceeded", false);
            return result;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Action Sync: Exception occurred");
            result.putInt("ErrorCode", 1000);
            result.putBoolean("RequestSuceeded", false);
            return result;
        }
    }

    /**
     * Fills a DeviceAuth and a nested RefreshDeviceAuth with the same CSN, billing id, agent key
     * and cached app access key, plus fixed app id, version and platform strings. The refresh part
     * also carries the stored refresh token. The resource and its refresh part share
     * authDataStorage. The same resource instance is changed in place and returned, which keeps
     * the caller's concrete type.
     */
    private <T extends AbstractWebserviceResource> T addAuthentication(T resource) {
        String csn = dao.getValue("CSN");
        String agentSecKey = dao.getValue(IDirectBootDao.KEY_AGENT_SEC_KEY);
        String billingId = dao.getValue("BILLING_ID");
        DeviceAuth deviceAuth = new DeviceAuth();
        String appAccessKey = NativeHelper.getCachedId();
        deviceAuth.setAgentSecKey(agentSecKey);
        deviceAuth.setAppAccessKey(appAccessKey);
        deviceAuth.setAppId("maas360");
        deviceAuth.setAppVersion("1.0");
        deviceAuth.setBillingId(billingId);
        deviceAuth.setCsn(csn);
        deviceAuth.setPlatformID("5");
        String refreshToken = dao.getValue("auth.device.refreshToken");
        RefreshDeviceAuth refreshDeviceAuth = new RefreshDeviceAuth();
        refreshDeviceAuth.setCsn(csn);
        refreshDeviceAuth.setBillingId(billingId);
        refreshDeviceAuth.setAppAccessKey(appAccessKey);
        refreshDeviceAuth.setAppId("maas360");
        refreshDeviceAuth.setAppVersion("1.0");
        refreshDeviceAuth.setPlatformID("5");
        refreshDeviceAuth.setRefreshToken(refreshToken);
        refreshDeviceAuth.setAgentSecKey(agentSecKey);
        deviceAuth.setRefreshAuthResource(refreshDeviceAuth);
        refreshDeviceAuth.setAuthDataStorageManager(authDataStorage);
        resource.setAuthDataStorageManager(authDataStorage);
        resource.setAuthResource(deviceAuth);
        return resource;
    }

    /**
     * Returns true only for a non-null, successful response. It returns false on a failed
     * response, on a null response, or when any exception is caught.
     */
    private boolean sendActionStatusUpdate(List<ActionItem> actions) {
        FileLogger.logInfoMessages(TAG, "Sending new update action status webservice");
        String csn = dao.getValue("CSN");
        String billingId = dao.getValue("BILLING_ID");

        try {
            UpdateActionStatusResource request = new UpdateActionStatusResource();
            request.setDeviceId(csn);
            request.setBillingId(billingId);
            // Each action becomes one UpdateAction with its status as a decimal string, for
            // example status 3 becomes "3"; the last two arguments are always null.
            List<UpdateAction> actionList = actions.stream().map(action -> new UpdateAction(action.getActionId(), Integer.toString(action.getStatus()), action.getDescription(), null, null)).collect(Collectors.toList());
            request.setActions(actionList);
            FileLogger.logInfoMessages(TAG, new String[] { "Update Action Status: " + new String(request.buildRequestEntity()) });

            UpdateActionStatusResource authenticated = addAuthentication(request);
            UpdateActionStatusResource response = webservice.transformSafe(authenticated);

            if (response != null && response.isRequestSuccessful()) {
                FileLogger.logInfoMessages(TAG, "Update Action Status: Webservice successful.");
                FileLogger.logDebugMessages(TAG, "Update Action Status: Response: " + response.getTextResponse());
                return true;
            }

            FileLogger.logErrorMessages(TAG, new StringBuilder().append("Update Action Status: Webservice failed").append(response != null ? ", errorCode=" + response.getErrorCode() + " errorDescription=" + response.getErrorDescription() : "").toString());
            return false;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Update Action Status: Exception occurred");
            return false;
        }
    }

    /**
     * The order matters. Unmanaged devices stop at once. A pending wipe is resumed before the
     * connectivity check, so it resumes even when offline. Only after that is the server
     * contacted.
     */
    @Override
    public void onStart() {
        if (!DirectBootManager2.getInstance().isManaged()) {
            FileLogger.logInfoMessages(TAG, "App is not AE enrolled. Not executing Action Sync job.");
            return;
        }
        if (dao.getBooleanValue("WIPE_IN_PROGRESS", false)) {
            FileLogger.logWarningMessages(TAG, "Wipe was in progress. App might have been killed. Trying again");
            actionStore.resumeWipe();
        }
        if (!NetworkConnectivityChecker.isNetworkAvailable(context)) {
            FileLogger.logInfoMessages(TAG, "Not doing action sync since no internet connectivity");
            return;
        }
        List<ActionItem> actions = parseActionSyncResponse(requestActionSync());
        // The sync time is stored even when the request failed and the action list is empty.
        dao.setLongValue("ACTION_SYNC_TIME_STAMP", System.currentTimeMillis());
        List<ActionItem> failedWipes = actionStore.processActions(actions);
        // A null or empty list from processActions means no acknowledgement is sent.
        if (failedWipes != null && failedWipes.size() > 0) {
            sendActionAcks(failedWipes, "ACTIONS_RESPONSE_REQUEST");
        }
    }

    @Override
    public boolean handleCommand(ActionItem command, String requestType) {
        List<ActionItem> actions = new ArrayList<>();
        actions.add(command);
        return sendActionAcks(actions, requestType);
    }

    /**
     * Returns an empty list for a null Bundle, a failure flag, a missing or different RequestType,
     * empty DATA, an invalid parse result, or an exception raised before the actions are read. A
     * valid parse result's action list is returned as is, and that list may be null.
     */
    public List<ActionItem> parseActionSyncResponse(Bundle response) {
        List<ActionItem> actions = new ArrayList<>();
        if (response != null) {
            try {
                String responseType = response.getString("RequestType");
                if (!response.getBoolean("RequestSuceeded", false) || responseType == null || !responseType.equals("ACTIONS_SYNCH_REQUEST")) {
                    // ErrorCode falls back to -1 in the log when the Bundle does not hold it.
                    FileLogger.logErrorMessages(TAG, new String[] { "Error making Action Sync Request " + response.getInt("ErrorCode", -1) });
                    return actions;
                }

                String data = response.getString("DATA");
                if (TextUtils.isEmpty(data)) {
                    FileLogger.logErrorMessages(TAG, "Empty Action Sync response");
                    return actions;
                }

                // A parse exception is caught below, and the method then returns the empty list.
                ActionResponse3 syncResponse = ActionResponse3.fromXml(data);
                if (syncResponse.isValid()) {
                    actions = syncResponse.getActions();
                    if (actions == null || actions.size() <= 0) {
                        FileLogger.logInfoMessages(TAG, "No Action List received from portal");
                    } else {
                        FileLogger.logInfoMessages(TAG, "Action list size received from portal " + actions.size());
                    }
                }
                return actions;
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception in Action Sync");
            }
        }
        return actions;
    }

    /**
     * Checks connectivity before sending, so offline calls return false without building a
     * request.
     */
    public boolean sendActionAcks(List<ActionItem> actions, String requestType) {
        if (!NetworkConnectivityChecker.isNetworkAvailable(context)) {
            FileLogger.logInfoMessages(TAG, "Not sending action ack since no internet connectivity");
            return false;
        }
        return sendActionStatusUpdate(actions);
    }

    /**
     * Fields are set in dependency order: context first, then dao from it, then the helpers built
     * on dao. webservice comes last, because createWebservice reads context and the server URL
     * provider.
     */
    public ActionSyncTask() {
        context = DirectBootManager2.getInstance().getContext();
        dao = CertStoreProvider.getInstance(context).getDao();
        actionStore = new DirectBootActionHandler(context, dao);
        statusRequester = new ServerUrlProvider(dao);
        authDataStorage = new DirectBootAuthDataStorage(dao);
        webservice = createWebservice(statusRequester, dao);
    }

    static {
        TAG = "xl1";
    }
}
