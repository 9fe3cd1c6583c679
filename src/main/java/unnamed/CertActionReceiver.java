/*
 * Routes a string payload that arrives with an Android Message to one of three service singletons
 * or to an app-level helper, and hands over the message's data Bundle where the target accepts
 * one. The constructor passes ThreadState.SECURE_DB_READY to the MessageHandler base class, which
 * decides what that state means. Payloads that match no branch are only logged as errors.
 */
package unnamed;

import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

public class CertActionReceiver extends MessageHandler {
    private static final String TAG = "nj";

    /**
     * Concatenates with an underscore between the parts: ("A", "B") gives "A_B", and a null
     * operand becomes the text "null".
     */
    public static final String joinWithUnderscore(String str, String str2) {
        return str + "_" + str2;
    }

    /**
     * Prefix test that accepts null: a null str gives false instead of throwing.
     */
    public static final boolean matchesPrefix(String str, String str2) {
        return str != null && str.startsWith(str2);
    }

    CertActionReceiver(String str) {
        super(str, ThreadState.SECURE_DB_READY);
    }

    @Override
    protected void onMessageReceived(Message message, String messageData) {
        FileLogger.logInfoMessages(TAG, "Received msg ", messageData);
        // All three singletons are fetched before the branch runs, so every message looks them up,
        // even messages whose branch uses none of them.
        UserAttributesManager instance = UserAttributesManager.getInstance();
        CertsServiceImpl instance2 = CertsServiceImpl.getInstance();
        SecondaryAccountServiceImpl initializedInstance = SecondaryAccountServiceImpl.getInitializedInstance();
        // Some actions must match exactly and others only by prefix. For example,
        // "GET_ID_CERT_WS_INTENT" followed by any suffix still reaches enqueueFromBundle, but a
        // suffixed "CERT_CHANGE_INTENT" falls through to the unknown-action log.
        if ("FETCH_USER_CUSTOM_ATTRIBUTES".equals(messageData)) {
            instance.fetchUserAttributes(message.getData());
        } else if (matchesPrefix(messageData, "GET_ID_CERT_WS_INTENT")) {
            instance2.enqueueFromBundle(message.getData());
        } else if (matchesPrefix(messageData, "CERT_ID_RECEIVED_ACTION_INTENT")) {
            instance2.fetchCertData(message.getData());
        } else if ("SECONDARY_CERT_ID_RECEIVED_ACTION_INTENT".equals(messageData)) {
            initializedInstance.onPushNotification(message.getData());
        } else if (matchesPrefix(messageData, "SECONDARY_CERT_REQUEST_ID_REFRESH_ACTION_INTENT")) {
            initializedInstance.scheduleGetCertDataAsync(message.getData());
        } else if ("PERSONA_IDCERTS_DOWNLOAD_INTENT".equals(messageData)) {
            instance2.downloadPersonaIdCert(false);
        } else if ("CERT_CHANGE_INTENT".equals(messageData)) {
            instance2.onUserCertChanged(message.getData());
        } else if ("SECONDARY_USER_CERT_CHANGE_INTENT".equals(messageData)) {
            initializedInstance.applyStoredCertToTemplate(message.getData());
        } else if ("DELETE_ALL_USER_CUSTOM_ATTRIBUTES".equals(messageData)) {
            instance.refreshUserData();
        } else if ("GET_WORKPLACE_ACCOUNT_INFO_FROM_CHAT".equals(messageData)) {
            SuiteAppMessenger.syncWorkplaceAccount();
        } else if ("GET_RULES_OOC_INFORMATION".equals(messageData)) {
            ControlApplication.getInstance().getAnalytics().requestRulesOocInformation(false);
        } else {
            FileLogger.logErrorMessages(TAG, "Received Unknown Action ", messageData);
        }
    }
}
