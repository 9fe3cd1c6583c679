/*
 * Sends the device's FCM notification id to the MDM portal as a NOTIFICATION_ID_SYNCH_REQUEST form
 * post and turns the reply into a ManagerEndpoint carrying a result code. A Builder collects the
 * application, credential store, executor and a flag, and build() creates the task. call()
 * resolves the server URL, builds parameters from stored credentials, runs the request with long
 * timeouts and passes the response to handleResponse. Success is code -1. Failures carry the
 * response's own code, the portal's error code and string, or the fixed codes 3, 1005 or 2001.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.Map;

public class NotificationRegistrationTask extends RequestParamLogger {
    private static final String TAG = "ep4";
    /**
     * Executes the built FormUploadRequest and returns the SettingValue that handleResponse reads.
     */
    private final ExecutorControl client;
    private final ControlApplication application;
    private final boolean secure;
    /**
     * Supplies the CSN, security key and billing id, and also receives the push type written in
     * buildParams.
     */
    private final SettingsStore7 credentialStore;

    /**
     * Fields are read through the Builder's static accessors, so builder fields that were never
     * set arrive here as null or false.
     */
    private NotificationRegistrationTask(Builder builder) {
        this.client = Builder.getClient(builder);
        this.application = Builder.getApplication(builder);
        this.credentialStore = Builder.getCredentialStore(builder);
        this.secure = Builder.isSecure(builder);
    }

    private ManagerEndpoint handleResponse(SettingValue response) {
        // A null response from the executor maps to code 1005 with an empty path.
        if (response == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: Notification Registration: Empty response");
            return ManagerEndpoint.createConnectionManagerWithPath("NOTIFICATION_ID_SYNCH_REQUEST", 1005, "");
        } else {
            FileLogger.logInfoMessages(TAG, "Portal WS: Notification Registration: response code " + response.getCode());
            // -1 is the only code treated as a usable reply; any other code is returned unchanged
            // as the result.
            if (response.getCode() != -1) {
                FileLogger.logErrorMessages(TAG, "Portal WS: Notification Registration: Error response code: " + response.getCode());
                return ManagerEndpoint.createConnectionManagerWithPath("NOTIFICATION_ID_SYNCH_REQUEST", response.getCode(),"");
            } else if (response.isInvalid()) {
                String responseString = response.getDataAsString();
                if (TextUtils.isEmpty(responseString)) {
                    FileLogger.logErrorMessages(TAG, "Portal WS: Notification Registration: Empty response");
                    return ManagerEndpoint.createConnectionManagerWithPath("NOTIFICATION_ID_SYNCH_REQUEST", 3, "");
                } else {
                    // A null parse result is reported the same way as an empty body, with code 3.
                    ResponseStatus status = ResponseStatus.parse(responseString);
                    if (status == null) {
                        FileLogger.logErrorMessages(TAG, "Portal WS: Notification Registration: Empty response");
                        return ManagerEndpoint.createConnectionManagerWithPath("NOTIFICATION_ID_SYNCH_REQUEST", 3, "");
                    } else if (status.getType().equals("NOTIFICATION_ID_SYNCH_REQUEST") && status.isStatus()) {
                        FileLogger.logInfoMessages(TAG, "Portal WS: Notification Registration: Success");
                        return ManagerEndpoint.createConnectionManager("NOTIFICATION_ID_SYNCH_REQUEST", -1);
                    } else {
                        int errorCode = status.getErrorCode();
                        String errorString = status.getErrorString();
                        FileLogger.logErrorMessages(TAG, new String[]{"Portal WS: Notification Registration: Portal error code" + errorCode + " error string " + errorString});
                        return ManagerEndpoint.createConnectionManagerWithPath("NOTIFICATION_ID_SYNCH_REQUEST", errorCode, errorString);
                    }
                }
            } else {
                FileLogger.logErrorMessages(TAG, "Portal WS: Notification Registration: error: " + response.getCode());
                return ManagerEndpoint.createConnectionManager("NOTIFICATION_ID_SYNCH_REQUEST", 3);
            }
        }
    }

    /**
     * All reads come before any put, so if reading a value throws, an empty map is logged and
     * returned.
     */
    Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        try {
            String csn = credentialStore.getValue("CSN");
            String secKey = credentialStore.getValue(SettingsStore7.SEC_KEY);
            String billingId = credentialStore.getValue("BILLING_ID");
            String notificationDeviceId = FcmConfigStore.getInstance(application).getDeviceNotificationId();
            String mdmApiVersion = CryptoProvider.getMdmApiVersion();

            // Every parameter build records FCM as the push notification type in the credential
            // store, before the request is sent.
            credentialStore.setValue("pushNotification.type", "FCM");

            params.put("RP_REQUEST_TYPE", "NOTIFICATION_ID_SYNCH_REQUEST");
            params.put("RP_REQUEST_VERSION", "1.0");
            params.put("RP_BILLING_ID", billingId);
            params.put("RP_PLATFORM_ID", "5");
            params.put("RP_CSN", csn);
            params.put("RP_SEC_KEY", secKey);
            params.put("RP_MDM_API_VERSION", mdmApiVersion);
            params.put("RP_DEVICE_NOTIFICATION_ID", notificationDeviceId);
            params.put("RP_NOTIFICATION_TYPE", "FCM");

        } catch (Exception exception) {
            FileLogger.logError(TAG, exception);
        }


        logRequestParameters("notificationRegistration", params);
        return params;
    }

    @Override
    public ManagerEndpoint call() {
        try {
            boolean useEnterpriseServer = EnrollmentHelper.hasMdmServers();
            String url = EnrollmentHelper.getMdmServerUrl(application);

            // An empty or null URL ends the call with code 2001 before any parameters are built or
            // stored.
            if (TextUtils.isEmpty(url)) {
                FileLogger.logErrorMessages(TAG, "Portal WS: Notification Registration: Server URL empty");
                return ManagerEndpoint.createConnectionManager("NOTIFICATION_ID_SYNCH_REQUEST", 2001);
            }

            FormUploadRequest request = FormUploadRequest.create("NOTIFICATION_ID_SYNCH_REQUEST", url, EnrollmentHelper.toNameValuePairs(buildParams()), useEnterpriseServer);
            if (request != null) {
                request.useLongTimeouts();
                return handleResponse(client.execute(request));
            }

            // no request
            FileLogger.logErrorMessages(TAG, "Portal WS: Registration: Can't create request");
            return ManagerEndpoint.createConnectionManagerWithPath("NOTIFICATION_ID_SYNCH_REQUEST", 1005, "");
        } catch (Exception exception) {
            FileLogger.logError(TAG, exception);
            return ManagerEndpoint.createConnectionManager("NOTIFICATION_ID_SYNCH_REQUEST", 3);
        }
    }


    /**
     * Setters return the builder for chaining, and nothing is validated, so build() accepts
     * missing fields.
     */
    public static class Builder {
        private ControlApplication application;
        private SettingsStore7 credentialStore;
        private boolean secure;
        private ExecutorControl client;

        public ResultSupplier2 build() {
            return new NotificationRegistrationTask(this);
        }

        /**
         * These static accessors let the task's private constructor read the builder's fields.
         */
        static ControlApplication getApplication(Builder builder) {
            return builder.application;
        }

        static ExecutorControl getClient(Builder builder) {
            return builder.client;
        }

        static boolean isSecure(Builder builder) {
            return builder.secure;
        }

        static SettingsStore7 getCredentialStore(Builder builder) {
            return builder.credentialStore;
        }

        public Builder setApplication(ControlApplication controlApplication) {
            this.application = controlApplication;
            return this;
        }

        public Builder setClient(ExecutorControl executorControl) {
            this.client = executorControl;
            return this;
        }


        public Builder setSecure(boolean secure) {
            this.secure = secure;
            return this;
        }

        public Builder setCredentialStore(SettingsStore7 credentialStore) {
            this.credentialStore = credentialStore;
            return this;
        }
    }

}
