/*
 * Receives named control messages and runs the device-management action each name selects.
 * onMessageReceived logs the name and passes it, with the Android Message, to handleAction. Its
 * string switch either calls one helper or singleton, reads parameters from the message's data
 * Bundle, or runs one of two private helpers: cancelRemoteSupport, which posts a session-cancel
 * request built from stored settings, or uninstallApps. Any Exception thrown by an action is
 * caught and logged in onMessageReceived rather than passed to the caller.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.lib.remotecontrol.InitToken;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;
import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ControlMessageHandler3 extends MessageHandler {
    private static final String TAG = "mj";

    /**
     * The name goes to MessageHandler together with the ACTIVE thread state, and what both mean is
     * defined there.
     */
    ControlMessageHandler3(String str) {
        super(str, MessageHandler.ThreadState.ACTIVE);
    }

    /**
     * Matches the exact, case-sensitive action name, and every case returns after its work, so
     * only one branch runs per message. Unlisted names reach the default branch, which only logs
     * an error. Cases that need input read it from message.getData().
     */
    private void handleAction(Message message, String str) {
        ControlApplication instance = ControlApplication.getInstance();
        switch (str) {
            case "ACTION_UPLOAD_NEW_FCM_TOKEN":
                FcmRegistrationManager.getInstance(instance).reset();
                return;
            case "ACTION_MSAL_LOGOUT":
                SuiteAppMessenger.sendMsalLogout(instance, message.getData());
                return;
            // These eleven names are not handled here: each is forwarded unchanged to
            // ActionTriggers.dispatchAction, and none of the message's Bundle goes with it.
            case "ACTION_PINNING_FAILURE_FROM_MAAS360_APP":
            case "ACTION_DAILY_JOB":
            case "ACTION_SELECTIVE_WIPE":
            case "ACTION_UPDATE_PINNING_CERTS_PORTAL_ACTION":
            case "ACTION_PINNING_FAILURE_FIRST_PARTY_APPS":
            case "ACTION_PERSONA_POLICY_CHANGE":
            case "ACTION_REFRESH_DEVICE":
            case "ACTION_HANDLE_UPDATE_TO_741_VERSION":
            case "ACTION_HOURLY_JOB":
            case "ACTION_REVOKE_SELECTIVE_WIPE":
            case "ACTION_ENTITLEMENT_CHANGE":
                ActionTriggers.dispatchAction(str);
                return;
            // The three registries are refreshed in turn; if one refresh throws, the later ones
            // are skipped and onMessageReceived logs the exception.
            case "UPDATE_TITLES_MODELS":
                ModelRegistry.getPrimaryModels().refresh();
                ModelRegistry.getSecondaryModels().refresh();
                ModelRegistry.getTertiaryModels().refresh();
                return;
            case "ACTION_EVALUATE_OS_UPGRADE_AFTER_TIMEOUT":
                OsUpgradeHandler.create().evaluateAfterTimeout();
                return;
            case "USAGE_POLICY_GRACE_PERIOD_EXPIRED":
                instance.getAppState().onGracePeriodExpired();
                return;
            case "DEVICE_RESTRICTION_WEBSERVICE_RETRY":
                // The retry passes false as the second argument, while
                // DEVICE_RESTRICTION_WEBSERVICE_ACTION passes true for the same marker key;
                // Bundle.getString yields null when the key is absent.
                QuarantineManager2.getInstance(instance).checkRestrictions(message.getData().getString("restriction.marker"), false);
                return;
            case "APP_LAUNCHED":
            case "PASSCODE_UNLOCKED":
                TimebombManager.handleMessage(str, message.getData(), instance);
                return;
            case "REVOKE_SELECTIVE_WIPE_WEBSERVICE_ACTION":
                SelectiveWipeHandler.getInstance(instance).sendRevokeSelectiveWipeWebservice();
                return;
            case "REGENERATE_CERTIFICATE_WEBSERVICE_ACTION":
                List<String> arrayList = new ArrayList<>();
                arrayList.add("MaaS_VPN_Certificate");
                instance.getTaskRunner().regenerateCertificates(arrayList);
                return;
            case "DISPLAY_USAGE_POLICY_NOTIFICATION":
                instance.getAppState().showUsagePolicyNotification();
                return;
            case "OBTAIN_USAGE_POLICY_EXPIRY_TIME":
                instance.getAppState().requestUsagePolicyExpiryTime();
                return;
            case "DM_INTENT_ACTION_REVOKE_SELECTIVE_WIPE":
                instance.getEnrollmentHelper().revokeSelectiveWipe();
                return;
            case "ACTION_SELECTIVE_WIPE_WRONG_PIN":
                SelectiveWipeHandler.getInstance(instance).executeSelectiveWipe(true, true, SelectiveWipeReasons.WRONG_PIN);
                return;
            case "DM_INTENT_ACTION_INSTALL_APP":
                // The request is parsed from the same Bundle that is then passed along with it, so
                // the catalog manager gets both the parsed request and the raw data.
                AppInstallRequest installRequest = instance.getEnrollmentHelper().getInstallRequest(message.getData());
                AppCatalogManager4.getInstance().onInstallResult(installRequest, message.getData());
                return;
            case "SD_TO_PASSCODE_UNLOCKED":
            case "SD_TO_APP_LAUNCHED":
                SharedDeviceIdleHandler.onIntentReceived(str, message.getData());
                return;
            case "CHECK_PENDING_LOGS_COLLECTION":
                // A stored pending collection is resumed with its first element cast to String and
                // its second to Map; when nothing is pending, the case only returns.
                ValuePair pending = LogCollectionStore.getPendingCollection();
                if (pending != null) {
                    FileLogger.logInfoMessages(TAG, "Retrying in-progress log collect action");
                    LogCollector.getInstance().collectLogs((String) pending.first, (Map) pending.second);
                }
                return;
            case "TEAM_VIEWER_ACTIVATION":
                TeamViewerKeyManager.getInstance().activate();
                return;
            case "RULES_WEBSERVICE_ACTION":
                instance.getAnalytics().runRulesWebservice(false);
                return;
            case "OS_UPGRADE_DELAYED_ACTION":
                OsUpgradeHandler.create().runDelayedUpgrade();
                return;
            case "DM_INTENT_ACTION_INSTALL_CERTS":
                instance.getEnrollmentHelper().installCertificates();
                return;
            case "DM_INTENT_UNINSTALL_APPS_ON_REMOVAL":
                uninstallApps(message.getData(), instance.getHttpClient());
                return;
            case "DM_INTENT_ACTION_SELECTIVE_WIPE":
                // Three steps run in sequence, and an exception in an earlier one skips the later
                // ones.
                CertRemovalHelper.applyCurrentPolicy();
                instance.getEnrollmentHelper().applySelectiveWipe();
                instance.getEnrollmentHelper().finishSelectiveWipe();
                return;
            case "ACTION_ADAL_LOGOUT":
                SuiteAppMessenger.sendAdalLogout(instance);
                return;
            case "CANCEL_REMOTE_CONTROL":
                cancelRemoteSupport();
                return;
            case "DEVICE_RESTRICTION_WEBSERVICE_ACTION":
                String string = message.getData().getString("restriction.marker");
                QuarantineManager2.getInstance(instance).checkRestrictions(string, true);
                return;
            case "TEAM_VIEWER_PENDING_STATE_THREAD":
                TeamViewerKeyManager.getInstance().processKeyState();
                return;
            case "ACTION_EVALUATE_DA_TO_PO_MIGRATION_STATE":
                com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager.getInstance().dismissDialog();
                return;
            case "SELECTIVE_WIPE_WEBSERVICE_ACTION":
                SelectiveWipeHandler.getInstance(instance).sendSelectiveWipeWebservice();
                return;
            case "DM_INTENT_ACTION_REMOVE_CERTS":
                instance.getEnrollmentHelper().removeCertificates(message.getData());
                return;
            case "ACTION_DELETE_TEMP_FILE":
                TempFileCleaner.deleteTempFiles(instance);
                return;
            case "ACTION_RETRY_MIGRATE_DA_TO_PO":
                DaToPoMigrator.getInstance().retryMigration();
                return;
            case "DELETE_TEAM_VIEWER_KEYS":
                TeamViewerKeyManager.getInstance().deleteKeysFromPortal();
                return;
            default:
                FileLogger.logErrorMessages(TAG, "Unknown msg ", str);
                return;
        }
    }

    /**
     * Tells the remote-support server that the device cancelled the session. The server URL,
     * session ID, CSN and billing ID come from the settings store; the billing ID becomes the
     * token's corp ID and the session ID its OTP number. The token is serialized to JSON with Gson
     * and sent as a form-encoded POST body. Failures are only logged; nothing is retried or
     * returned.
     */
    private void cancelRemoteSupport() {
        SettingsStore7 x = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        String value = x.getValue("RemoteControlServerUrl");
        String value2 = x.getValue("SessionId");
        String value3 = x.getValue("CSN");
        String value4 = x.getValue("BILLING_ID");
        InitToken initToken = new InitToken();
        initToken.setCorpId(value4);
        initToken.setDeviceCsn(value3);
        initToken.setOtpNumber(value2);
        // For example, a stored base URL U gives the request target U/session/cancel/from/device.
        String str = value + "/session/cancel/from/device";
        Gson gson = new Gson();
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = HttpConnectionFactory.openConnection(str, "Samsung Android Phone");
            httpURLConnection.setRequestMethod(HttpConnectionFactory.HttpMethod.POST.toString());
            // HttpURLConnection only hands out an output stream when doOutput is set first, so
            // this must come before getOutputStream.
            httpURLConnection.setDoOutput(true);
            // Uri.Builder percent-encodes both values, so braces and quotes in the JSON arrive
            // encoded, giving a body of the form messageType=SESSION_CANCELLED&requestJson=....
            String encodedQuery = new Uri.Builder().appendQueryParameter("messageType", "SESSION_CANCELLED").appendQueryParameter("requestJson", gson.toJson(initToken)).build().getEncodedQuery();
            OutputStream outputStream = httpURLConnection.getOutputStream();
            // The body is written as UTF-8, flushed and closed before the response code is read;
            // getOutputStream has already opened the connection, so the later connect call has no
            // further effect.
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            bufferedWriter.write(encodedQuery);
            bufferedWriter.flush();
            bufferedWriter.close();
            outputStream.close();
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            // Only status 200 counts as success; every other code, including other 2xx codes, is
            // logged as a warning.
            if (responseCode == 200) {
                FileLogger.logInfoMessages(TAG, "Remote Support cancellation request successful");
            } else {
                FileLogger.logWarningMessages(TAG, "Remote Support cancellation request failed with response code " + responseCode);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while cancelling remote support request");
        } finally {
            // The connection is released on every path; it is still null only when openConnection
            // threw before assignment.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * The extracted app IDs are passed with the REMOVE_APP_ACTION_ID string, which is null when
     * the Bundle lacks that key.
     */
    private void uninstallApps(Bundle bundle, ContainerCallback containerCallback) {
        containerCallback.onItemsLoaded(AppIdExtractor.extractAppIds(bundle), bundle.getString("REMOVE_APP_ACTION_ID"));
    }

    @Override
    protected void onMessageReceived(Message message, String str) {
        FileLogger.logInfoMessages(TAG, "Received msg ", str);
        try {
            handleAction(message, str);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }
}
