/*
 * Sends a migration request to the portal server and stores the server lists it returns. call
 * checks the URL, builds params that include registration XML, encrypts, encodes and signs them,
 * and sends the request through the ExecutorControl. handleResponse maps the reply to a
 * ManagerEndpoint carrying -1 on success or an error code. Instances come only from Builder, and
 * the constructor seeds migrationFlags before copying the fields.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoMigrationTask extends RequestParamLogger {
    private static final String TAG = "wa1";
    private final ControlApplication application;
    private final ExecutorControl serverClient;
    private final ComponentProvider portalClient;
    private final CryptoProvider credentials;
    private final String serverUrl;
    /**
     * Keyed by the server list names seeded in initMigrationFlags, and passed to
     * ResponseStore.storeResponseParams with the response params.
     */
    private final Map<String, Boolean> migrationFlags = new HashMap<>();

    /**
     * Params always carry the request type and version. RP_REQUEST_DATA is added only when the
     * registration XML is non-empty. An exception while building it is logged, and the partial map
     * is still logged and returned.
     */
    private Map<String, String> buildMigrationParams() {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("RP_REQUEST_TYPE", "DA_TO_PO_MIGRATION_REQUEST");
            params.put("RP_REQUEST_VERSION", "1.0");
            String data = EnrollmentHelper.buildRegistrationXml(this.application, this.portalClient, this.credentials);
            if (!DeviceUtils2.isNullOrEmpty(data)) {
                params.put("RP_REQUEST_DATA", data);
            } else {
                FileLogger.logErrorMessages(TAG, "error while creating Persona registration Request data");
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        logRequestParameters("daToPoMigration", params);
        return params;
    }

    /**
     * A null reply gives 1005 and a server code other than -1 is passed through. An empty or
     * unparsable body gives 3, and a portal rejection carries the portal's code and string. Only a
     * matching successful portal response gives -1, after its params are stored.
     */
    private ManagerEndpoint handleResponse(SettingValue value) {
        if (value == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: DAToPOMigration: Empty response");
            return ManagerEndpoint.createConnectionManagerWithPath("DA_TO_PO_MIGRATION_REQUEST", 1005, "");
        }
        FileLogger.logInfoMessages(TAG, "Portal WS: DAToPOMigration: response code " + value.getCode());
        int requestCode = value.getCode();
        // Only -1 from getCode continues to body parsing.
        if (requestCode != -1) {
            FileLogger.logErrorMessages(TAG, "Portal WS: DAToPOMigration. Error response code: " + value.getCode());
            return ManagerEndpoint.createConnectionManagerWithPath("DA_TO_PO_MIGRATION_REQUEST", value.getCode(), "");
        } else if (value.isInvalid()) {
            String responseData = value.getDataAsString();
            if (TextUtils.isEmpty(responseData)) {
                FileLogger.logErrorMessages(TAG, "Portal WS: DAToPOMigration: Empty response");
                return ManagerEndpoint.createConnectionManagerWithPath("DA_TO_PO_MIGRATION_REQUEST", 3, "");
            }
            ResponseStatus portalResponse = ResponseStatus.parse(responseData);
            if (portalResponse == null) {
                FileLogger.logErrorMessages(TAG, "Portal WS: DAToPOMigration: Empty response");
                return ManagerEndpoint.createConnectionManagerWithPath("DA_TO_PO_MIGRATION_REQUEST", 3, "");
            } else if (!portalResponse.getType().equals("DA_TO_PO_MIGRATION_REQUEST") || !portalResponse.isStatus()) {
                FileLogger.logErrorMessages(TAG, "Portal WS: DAToPOMigration: Portal error code" + portalResponse.getErrorCode() + " error string " + portalResponse.getErrorString());
                return ManagerEndpoint.createConnectionManagerWithPath("DA_TO_PO_MIGRATION_REQUEST", portalResponse.getErrorCode(), portalResponse.getErrorString());
            } else {
                Map<String, String> params = portalResponse.getParamMap();
                // storeResponseParams is called only on this success path, so failed replies store
                // nothing.
                ResponseStore.storeResponseParams(this.portalClient.getPreferences(), params, this.migrationFlags, "DA_TO_PO_MIGRATION_REQUEST");
                FileLogger.logInfoMessages(TAG, "Portal WS: DAToPOMigration: Success");
                return ManagerEndpoint.createConnectionManager("DA_TO_PO_MIGRATION_REQUEST", -1);
            }
        } else {
            FileLogger.logErrorMessages(TAG, "Portal WS: Registration: error: " + value.getCode());
            return ManagerEndpoint.createConnectionManager("DA_TO_PO_MIGRATION_REQUEST", 3);
        }
    }

    /**
     * Every flag starts false; it runs first in the constructor so the map is filled before any
     * response is handled.
     */
    private void initMigrationFlags() {
        this.migrationFlags.put(SettingsStore7.SERVERS_KEY, Boolean.FALSE);
        this.migrationFlags.put("MDMServers", Boolean.FALSE);
        this.migrationFlags.put("MDMServersV2", Boolean.FALSE);
        this.migrationFlags.put("HeartbeatServers", Boolean.FALSE);
        this.migrationFlags.put("HeartbeatServersV2", Boolean.FALSE);
    }

    @Override
    public ManagerEndpoint call() {
        // An empty or null URL fails at once with 2001, before any request data is built.
        if (TextUtils.isEmpty(this.serverUrl)) {
            FileLogger.logErrorMessages(TAG, "Portal WS: DAToPOMigration: Server URL empty");
            return ManagerEndpoint.createConnectionManager("DA_TO_PO_MIGRATION_REQUEST", 2001);
        }
        List<Pair<String, String>> nameValuePairs = EnrollmentHelper.toNameValuePairs(buildMigrationParams());
        // These two strings are passed both to the encryption call and to the form request, so
        // both see identical values.
        String contentLength = CryptoHelper.intToString(8);
        String registrationRequestLength = CryptoHelper.intToString(16);
        byte[] encryptedParams = RequestCrypto.encryptRequestToBytes(DeviceUtils2.formatPairsToDelimited(nameValuePairs), contentLength, registrationRequestLength, 5000);
        // The encoded string is used as the signed body and also passed to the form request next
        // to the raw encrypted bytes.
        String params = DeviceUtils2.encodeBytesToString(encryptedParams);
        String deviceId = DeviceUtils2.getDeviceIdentifier();
        // The signature covers the method, the encoded params, the content type, the device id and
        // the registration path with "Register" replaced by "MigrateToPO".
        String authSignatureRegistration = DeviceUtils2.callNativeHelper("POST", params, "text/plain", deviceId, RequestCrypto.getRegistrationPath().replaceAll("Register", "MigrateToPO"));
        FormUploadRequest httpsConnection = FormUploadRequest3.createFormRequest(this.portalClient.getPreferences(), "DA_TO_PO_MIGRATION_REQUEST", this.serverUrl, encryptedParams, params, authSignatureRegistration, deviceId, contentLength, "text/plain", registrationRequestLength, true, 5000);
        // A null request means the form could not be built; it is reported with 1005, the same as
        // a null reply.
        if (httpsConnection == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: DAToPOMigration: Can't create request");
            return ManagerEndpoint.createConnectionManagerWithPath("DA_TO_PO_MIGRATION_REQUEST", 1005, "");
        }
        // prepare runs before execute so the request is ready when the server client sends it.
        httpsConnection.prepare();
        return handleResponse(this.serverClient.execute(httpsConnection));
    }

    private PoMigrationTask(Builder builder) {
        this.initMigrationFlags();
        this.application = Builder.getApplication(builder);
        this.serverClient = Builder.getServerClient(builder);
        this.portalClient = Builder.getPortalClient(builder);
        this.credentials = Builder.getCredentials(builder);
        this.serverUrl = Builder.getServerUrl(builder);
    }

    /**
     * Collects the collaborators and the URL without checking them, so an unset value reaches the
     * task as null; an unset URL makes call return 2001.
     */
    public static class Builder {
        private ControlApplication application;
        private String serverUrl;
        private ExecutorControl serverClient;
        private ComponentProvider portalClient;
        private CryptoProvider credentials;

        static ControlApplication getApplication(Builder builder) {
            return builder.application;
        }

        static ExecutorControl getServerClient(Builder builder) {
            return builder.serverClient;
        }

        static ComponentProvider getPortalClient(Builder builder) {
            return builder.portalClient;
        }

        static CryptoProvider getCredentials(Builder builder) {
            return builder.credentials;
        }

        static String getServerUrl(Builder builder) {
            return builder.serverUrl;
        }

        /**
         * Each call creates a new task with its own flags map, returned as a ResultSupplier2.
         */
        public ResultSupplier2 build() {
            return new PoMigrationTask(this);
        }

        public Builder setApplication(ControlApplication application) {
            this.application = application;
            return this;
        }

        public Builder setServerClient(ExecutorControl serverClient) {
            this.serverClient = serverClient;
            return this;
        }

        public Builder setPortalClient(ComponentProvider portalClient) {
            this.portalClient = portalClient;
            return this;
        }

        public Builder setCredentials(CryptoProvider credentials) {
            this.credentials = credentials;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }
    }
}
