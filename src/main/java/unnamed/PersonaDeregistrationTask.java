/*
 * Builds, encrypts and posts a Persona deregistration request, then maps the reply to a
 * ManagerEndpoint result. call() checks the server URL, collects request parameters from
 * buildRequestParams, encrypts them with an IV and key string, gets a certificate value from the
 * native helper, wraps everything in a FormUploadRequest and hands it to the portal service.
 * parseResponse turns the reply into a result code, with -1 meaning success and other codes coming
 * from the transport, the portal, or fixed values such as 1005 and 3. Instances are created only
 * through Builder, whose values are copied once into final fields.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Task that sends the Persona deregistration request to the portal.
 *
 */
public class PersonaDeregistrationTask extends RequestParamLogger {

    private static final String TAG = "vc1";

    /**
     * All five fields are copied from the Builder in the constructor and never change; any the
     * Builder left unset stay null.
     */
    private final ControlApplication application;
    private final ExecutorControl portalService;
    private final ComponentProvider credentials;
    private final CryptoProvider zoStore;
    private final String serverUrl;

    /**
     * This function starts the Persona deregistration process.
     * 
     * @return the result of the deregistration request.
     */
    @Override
    public ManagerEndpoint call() {
        // An empty or null URL ends the task with code 2001 before any request work is done.
        if (TextUtils.isEmpty(serverUrl)) {
            FileLogger.logErrorMessages(TAG, "Portal WS: DeRegistration: Server URL empty");
            return ManagerEndpoint.createConnectionManager(
                    "PERSONA.DEREGISTRATION_REQUEST",
                    2001);
        }

        FileLogger.logDebugMessages(TAG, "DeRegServer v2 URL ", serverUrl);

        // The parameter map becomes a list of name-value pairs, which formatPairsToDelimited turns
        // into the plaintext that is encrypted.
        List<Pair<String, String>> reqParams = EnrollmentHelper
                .toNameValuePairs(buildRequestParams());

        int GCM_IV_LENGTH = 8;
        // The IV and key strings come from CryptoHelper.intToString with lengths 8 and 16; the
        // same two strings go both to the encryption and to the form request, so they must stay
        // paired.
        String iv = CryptoHelper.intToString(GCM_IV_LENGTH);
        int GCM_KEY_LENGTH = 16;
        String secretKey = CryptoHelper.intToString(GCM_KEY_LENGTH);
        byte[] payload = RequestCrypto.encryptRequestToBytes(
                DeviceUtils2.formatPairsToDelimited(reqParams), iv, secretKey, 5000);
        // The form request carries both the raw encrypted bytes and this encoded string form.
        String data = DeviceUtils2.encodeBytesToString(payload);

        String contentType = "text/plain";
        String deviceId = DeviceUtils2.getDeviceIdentifier();
        String requestUrl = RequestCrypto.getRegistrationPath();

        // The native helper gets the method, encoded body, content type, device id and
        // registration path; its return value is sent as eaCert.
        String eaCert = DeviceUtils2.callNativeHelper("POST", data, contentType, deviceId,
                requestUrl);

        FormUploadRequest formUploadRequest = FormUploadRequest3.createFormRequest(
                credentials.getPreferences(), "PERSONA.DEREGISTRATION_REQUEST", serverUrl, payload,
                data, eaCert, deviceId, iv, contentType, secretKey, false,
                5000);

        // A null request gives code 1005 with an empty string, the same result as a null reply in
        // parseResponse.
        if (formUploadRequest == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: DeRegistration: Can't create request");
            return ManagerEndpoint.createConnectionManagerWithPath(
                    "PERSONA.DEREGISTRATION_REQUEST",
                    1005,
                    "");
        }
        formUploadRequest.useLongTimeouts();

        // Execute the request and parse the response
        SettingValue dataReceived = portalService.execute(formUploadRequest);
        return parseResponse(dataReceived);
    }

    private ManagerEndpoint parseResponse(SettingValue dataReceived) {
        // Null means no reply at all, reported as 1005.
        if (dataReceived == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: DeRegistration: Empty response");
            return ManagerEndpoint.createConnectionManagerWithPath(
                    "PERSONA.DEREGISTRATION_REQUEST",
                    1005,
                    "");
        }
        FileLogger.logInfoMessages(TAG, "Portal WS: DeRegistration: response code "
                + dataReceived.getCode());
        int responseCode = dataReceived.getCode();
        // Here -1 is the only code that lets parsing continue; any other value, for example 404,
        // is returned unchanged as the result code with an empty string.
        if (responseCode != -1) {
            FileLogger.logErrorMessages(TAG, "Portal WS: DeRegistration: Error response code: "
                    + responseCode);
            return ManagerEndpoint.createConnectionManagerWithPath(
                    "PERSONA.DEREGISTRATION_REQUEST",
                    responseCode,
                    "");
        }
        // Only when isInvalid() is true is the body read and parsed; otherwise the method falls
        // through to code 3.
        if (dataReceived.isInvalid()) {
            String response = dataReceived.getDataAsString();
            if (TextUtils.isEmpty(response)) {
                FileLogger.logErrorMessages(TAG, "Portal WS: DeRegistration: Empty response");
                return ManagerEndpoint.createConnectionManagerWithPath(
                        "PERSONA.DEREGISTRATION_REQUEST",
                        3,
                        "");
            }
            ResponseStatus status = ResponseStatus.parse(response);
            if (status == null) {
                FileLogger.logErrorMessages(TAG, "Portal WS: DeRegistration: Empty response");
                return ManagerEndpoint.createConnectionManagerWithPath(
                        "PERSONA.DEREGISTRATION_REQUEST",
                        3,
                        "");
            }
            // Success needs both the matching request type and a true status; a matching type with
            // a false status, or another type, returns the portal's error code and string.
            if (status.getType().equals("PERSONA.DEREGISTRATION_REQUEST")
                    && status.isStatus()) {
                FileLogger.logInfoMessages(TAG, "Portal WS: DeRegistration: Success");
                return ManagerEndpoint.createConnectionManager(
                        "PERSONA.DEREGISTRATION_REQUEST",
                        -1);
            }
            int errorCode = status.getErrorCode();
            String errorString = status.getErrorString();
            FileLogger.logErrorMessages(TAG, "Portal WS: DeRegistration: Portal error code"
                    + errorCode + " error string " + errorString);
            return ManagerEndpoint.createConnectionManagerWithPath(
                    "PERSONA.DEREGISTRATION_REQUEST",
                    errorCode,
                    errorString);
        }
        FileLogger.logErrorMessages(TAG, "Portal WS: DeRegistration: error: "
                + dataReceived.getCode());
        return ManagerEndpoint.createConnectionManager(
                "PERSONA.DEREGISTRATION_REQUEST",
                3);
    }

    private Map<String, String> buildRequestParams() {
        // The map is returned even if an exception stops it partway, so it may hold only the type
        // and version, and it is always logged first.
        Map<String, String> map = new HashMap<String, String>();
        try {

            map.put("RP_REQUEST_TYPE", "PERSONA.DEREGISTRATION_REQUEST");
            map.put("RP_REQUEST_VERSION", "1.0");
            String requestData =
                    EnrollmentHelper.buildRegistrationXml(application, credentials,
                            zoStore);
            // When the registration XML is null or empty, RP_REQUEST_DATA is left out rather than
            // sent empty.
            if (!DeviceUtils2.isNullOrEmpty(requestData)) {
                map.put("RP_REQUEST_DATA", requestData);
            } else {
                FileLogger.logErrorMessages(TAG,
                        "error while creating Persona registration Request data");
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        logRequestParameters("de-registration", map);
        return map;
    }

    /**
     * Values are copied without checks; call() tests only the server URL.
     */
    private PersonaDeregistrationTask(Builder builder) {
        application = Builder.getApplication(builder);
        portalService = Builder.getPortalService(builder);
        credentials = Builder.getCredentials(builder);
        zoStore = Builder.getZoStore(builder);
        serverUrl = Builder.getServerUrl(builder);
    }

    /**
     * 
     * Class to build the instance.
     */

    public static class Builder {

        /**
         * Each field stays null until its setter runs; setters return this so calls can be chained
         * in any order.
         */
        private String serverUrl;
        private ControlApplication application;
        private ExecutorControl portalService;
        private ComponentProvider credentials;
        private CryptoProvider zoStore;

        /**
         * Set ControlApplication instance.
         * 
         * @return instance of Builder.
         */
        public Builder setApplication(ControlApplication application) {
            this.application = application;
            return this;
        }

        /**
         * Set the service that executes the request.
         * 
         * @return instance of Builder.
         */
        public Builder setPortalService(ExecutorControl portalService) {
            this.portalService = portalService;
            return this;
        }

        /**
         * Set the credentials instance.
         * 
         * @return instance of Builder.
         */
        public Builder setCredentials(ComponentProvider credentials) {
            this.credentials = credentials;
            return this;
        }

        /**
         * Set the store used to build the request data.
         * 
         * @return instance of Builder.
         */
        public Builder setZoStore(CryptoProvider zoStore) {
            this.zoStore = zoStore;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        private static ControlApplication getApplication(Builder builder) {
            return builder.application;
        }

        private static ExecutorControl getPortalService(Builder builder) {
            return builder.portalService;
        }

        private static ComponentProvider getCredentials(Builder builder) {
            return builder.credentials;
        }

        private static CryptoProvider getZoStore(Builder builder) {
            return builder.zoStore;
        }

        private static String getServerUrl(Builder builder) {
            return builder.serverUrl;
        }

        /**
         * This function creates an instance of PersonaDeregistrationTask.
         * 
         * @return the instance.
         */
        public ResultSupplier2 build() {
            // Each call builds a new task from the Builder's current values, returned as a
            // ResultSupplier2.
            return new PersonaDeregistrationTask(this);
        }
    }
}
