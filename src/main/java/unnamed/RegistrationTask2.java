/*
 * Sends one encrypted device registration request to a portal and turns the reply into a
 * ManagerEndpoint carrying a status code. The Builder gathers collaborators and options; call()
 * checks the server URL, builds the parameters, encrypts and encodes them into a form request,
 * runs it through the transport and hands the reply to parseRegistrationResponse. On a successful
 * reply the returned parameters are saved to preferences along with serverFlags unless skipStore
 * is set.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistrationTask2 extends RequestParamLogger {
    private static final String TAG = "vn5";
    private final ControlApplication application;
    private final ComponentProvider context;
    private final CryptoProvider crypto;
    private final String serverUrl;
    private final boolean skipStore;
    /**
     * Filled with FALSE values by initServerFlags and passed to ResponseStore.saveResponseParams
     * when a successful reply is stored.
     */
    private final Map<String, Boolean> serverFlags = new HashMap();
    private final ExecutorControl transport;

    /**
     * Setters return the builder for chaining; unset fields stay null or false, and an unset
     * server URL makes call() return 2001 without sending anything.
     */
    public static class Builder {
        private ControlApplication application;
        private ComponentProvider context;
        private CryptoProvider crypto;
        private String serverUrl;
        private boolean skipStore;
        private ExecutorControl transport;

        public ResultSupplier2 build() {
            return new RegistrationTask2(this);
        }

        public Builder setApplication(ControlApplication controlApplication) {
            this.application = controlApplication;
            return this;
        }

        public Builder setContext(ComponentProvider componentProvider) {
            this.context = componentProvider;
            return this;
        }

        public Builder setCrypto(CryptoProvider cryptoProvider) {
            this.crypto = cryptoProvider;
            return this;
        }

        public Builder setServerUrl(String str) {
            this.serverUrl = str;
            return this;
        }

        public Builder setSkipStore(boolean z) {
            this.skipStore = z;
            return this;
        }

        public Builder setTransport(ExecutorControl executorControl) {
            this.transport = executorControl;
            return this;
        }
    }

    /**
     * A null reply gives 1005; any code other than -1 is returned as the error. With -1 and
     * isInvalid() true the body is parsed: empty or unparseable gives 3, the registration type
     * with a true status gives -1, and any other parsed reply returns the portal's own code and
     * string. With -1 and isInvalid() false the result is 3.
     */
    private ManagerEndpoint parseRegistrationResponse(SettingValue allowAccountModificationValue) {
        if (allowAccountModificationValue == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: Registration: Empty response");
            return ManagerEndpoint.createConnectionManagerWithPath("PERSONA.REGISTRATION_REQUEST", 1005, "");
        }
        FileLogger.logInfoMessages(TAG, "Portal WS: Registration: response code " + allowAccountModificationValue.getCode());
        if (allowAccountModificationValue.getCode() != -1) {
            FileLogger.logErrorMessages(TAG, "Portal WS: Registration: Error response code: " + allowAccountModificationValue.getCode());
            return ManagerEndpoint.createConnectionManagerWithPath("PERSONA.REGISTRATION_REQUEST", allowAccountModificationValue.getCode(), "");
        } else if (allowAccountModificationValue.isInvalid()) {
            String dataAsString = allowAccountModificationValue.getDataAsString();
            if (TextUtils.isEmpty(dataAsString)) {
                FileLogger.logErrorMessages(TAG, "Portal WS: Registration: Empty response");
                return ManagerEndpoint.createConnectionManagerWithPath("PERSONA.REGISTRATION_REQUEST", 3, "");
            }
            ResponseStatus parse = ResponseStatus.parse(dataAsString);
            if (parse == null) {
                FileLogger.logErrorMessages(TAG, "Portal WS: Registration: Empty response");
                return ManagerEndpoint.createConnectionManagerWithPath("PERSONA.REGISTRATION_REQUEST", 3, "");
            } else if (parse.getType().equals("PERSONA.REGISTRATION_REQUEST") && parse.isStatus()) {
                // With skipStore set, success is returned without writing the reply's parameters
                // to preferences.
                if (this.skipStore) {
                    FileLogger.logInfoMessages(TAG, "Portal WS: Registration: Success");
                    return ManagerEndpoint.createConnectionManager("PERSONA.REGISTRATION_REQUEST", -1);
                }
                Map<String, String> paramMap = parse.getParamMap();
                ResponseStore.saveResponseParams(this.context.getPreferences(), paramMap, this.serverFlags, "PERSONA.REGISTRATION_REQUEST");
                FileLogger.logInfoMessages(TAG, "Portal WS: Registration: Success");
                return ManagerEndpoint.createConnectionManager("PERSONA.REGISTRATION_REQUEST", -1);
            } else {
                int errorCode = parse.getErrorCode();
                String errorString = parse.getErrorString();
                FileLogger.logErrorMessages(TAG, new String[]{"Portal WS: Registration: Portal error code" + errorCode + " error string " + errorString});
                return ManagerEndpoint.createConnectionManagerWithPath("PERSONA.REGISTRATION_REQUEST", errorCode, errorString);
            }
        } else {
            FileLogger.logErrorMessages(TAG, "Portal WS: Registration: error: " + allowAccountModificationValue.getCode());
            return ManagerEndpoint.createConnectionManager("PERSONA.REGISTRATION_REQUEST", 3);
        }
    }

    private void initServerFlags() {
        this.serverFlags.put(SettingsStore7.SERVER_FLAG_KEY, Boolean.FALSE);
        this.serverFlags.put("MDMServers", Boolean.FALSE);
        this.serverFlags.put("MDMServersV2", Boolean.FALSE);
        this.serverFlags.put("HeartbeatServers", Boolean.FALSE);
        this.serverFlags.put("HeartbeatServersV2", Boolean.FALSE);
    }

    /**
     * Returns the map even when the XML is empty or its building throws; then RP_REQUEST_DATA is
     * absent, while the type and version entries, put first, are still sent.
     */
    private Map<String, String> buildRegistrationParams() {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("RP_REQUEST_TYPE", "PERSONA.REGISTRATION_REQUEST");
            hashMap.put("RP_REQUEST_VERSION", "1.0");
            String formatXMLRequest = EnrollmentHelper.buildRegistrationXml(this.application, this.context, this.crypto);
            if (!DeviceUtils2.isNullOrEmpty(formatXMLRequest)) {
                hashMap.put("RP_REQUEST_DATA", formatXMLRequest);
            } else {
                FileLogger.logErrorMessages(TAG, "error while creating Persona registration Request data");
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        logRequestParameters("registration", hashMap);
        return hashMap;
    }

    @Override
    public ManagerEndpoint call() {
        // Checked first, so nothing is built or encrypted for an empty target.
        if (TextUtils.isEmpty(this.serverUrl)) {
            FileLogger.logErrorMessages(TAG, "Portal WS: Registration: Server URL empty");
            return ManagerEndpoint.createConnectionManager("PERSONA.REGISTRATION_REQUEST", 2001);
        }
        List<Pair<String, String>> pairs = EnrollmentHelper.toNameValuePairs(buildRegistrationParams());
        // The same two generated strings go to the encryption and to the form request, so both
        // calls must receive these exact values.
        String intToString = CryptoHelper.intToString(8);
        String intToString2 = CryptoHelper.intToString(16);
        byte[] encryptRequestToBytes = RequestCrypto.encryptRequestToBytes(DeviceUtils2.formatPairsToDelimited(pairs), intToString, intToString2, 5000);
        // The encrypted bytes go to the request both raw and encoded; the encoded form, the device
        // identifier and the registration path also feed the callNativeHelper value.
        String encodeBytesToString = DeviceUtils2.encodeBytesToString(encryptRequestToBytes);
        String deviceIdentifier = DeviceUtils2.getDeviceIdentifier();
        FormUploadRequest createFormRequest = FormUploadRequest3.createFormRequest(this.context.getPreferences(), "PERSONA.REGISTRATION_REQUEST", this.serverUrl, encryptRequestToBytes, encodeBytesToString, DeviceUtils2.callNativeHelper("POST", encodeBytesToString, "text/plain", deviceIdentifier, RequestCrypto.getRegistrationPath()), deviceIdentifier, intToString, "text/plain", intToString2, false, 5000);
        // A null request yields 1005, the same code as a null reply.
        if (createFormRequest == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: Registration: Can't create request");
            return ManagerEndpoint.createConnectionManagerWithPath("PERSONA.REGISTRATION_REQUEST", 1005, "");
        }
        createFormRequest.prepare();
        return parseRegistrationResponse(this.transport.execute(createFormRequest));
    }

    /**
     * serverFlags is already allocated by its field initialiser before initServerFlags fills it;
     * Builder values are copied once into final fields.
     */
    private RegistrationTask2(Builder builder) {
        initServerFlags();
        this.application = builder.application;
        this.skipStore = builder.skipStore;
        this.transport = builder.transport;
        this.context = builder.context;
        this.crypto = builder.crypto;
        this.serverUrl = builder.serverUrl;
    }
}
