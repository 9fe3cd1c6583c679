/*
 * Fetches registration parameters from the server and saves the returned settings in the local
 * store. call builds the form fields from stored enrollment, corporate and agent values plus
 * device-owner, profile-owner and zero-touch state. It posts them through the injected client to
 * the stored DE_URL followed by getRegistrationParameters.htm, then hands the response to
 * toRegistrationResult. That method maps each outcome to a ManagerEndpoint status code and writes
 * the parsed fields through storeRegistrationParams. Instances come only from the Builder, and the
 * constructor copies its three fields as set, so any field left unset stays null.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.control.NativeHelper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RegistrationParamsTask2 extends RequestParamLogger {
    private static final String TAG = "bk2";
    private final SettingsStore7 store;
    private final ExecutorControl httpClient;
    /**
     * buildRegistrationParams reads the account type from the zero_touch section of this store and
     * also passes the store to EnrollmentHelper for the zero-touch JSON.
     */
    private final IPreferenceStore zeroTouchConfig;

    /**
     * Each setter returns the same builder, and build exposes the finished task only as a
     * ResultSupplier2.
     */
    public static class Builder {
        private SettingsStore7 store;
        private ExecutorControl httpClient;
        private IPreferenceStore config;

        public Builder withHttpClient(ExecutorControl client) {
            this.httpClient = client;
            return this;
        }

        public Builder withConfig(IPreferenceStore config) {
            this.config = config;
            return this;
        }

        public Builder withStore(SettingsStore7 store) {
            this.store = store;
            return this;
        }

        public ResultSupplier2 build() {
            return new RegistrationParamsTask2(this);
        }
    }

    /**
     * Status codes: 1005 when there is no response, 2027 when the server reports that enrollments
     * are blocked, -1 after the parameters are stored, and 3 for every other failure. The body is
     * parsed only when isInvalid() returns true; otherwise the code is logged and 3 is returned.
     */
    private ManagerEndpoint toRegistrationResult(SettingValue response) {
        // This is declared outside the try so that the catch block can log the raw data that
        // failed to parse.
        String serverResponse = "";
        if (response == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: GetRegParams: Empty response");
            return ManagerEndpoint.createConnectionManagerWithPath("GET_REGISTRATION_PARAMS", 1005, "");
        }
        FileLogger.logInfoMessages(TAG, "Portal WS: GetRegParams: response code " + response.getCode());
        if (response.isInvalid()) {
            serverResponse = response.getDataAsString();
            if (TextUtils.isEmpty(serverResponse)) {
                FileLogger.logErrorMessages(TAG, "Portal WS: GetRegParams: Empty response");
                return ManagerEndpoint.createConnectionManagerWithPath("GET_REGISTRATION_PARAMS", 3, "");
            }
            try {
                // A malformed body makes Gson throw and lands in the catch. A null result also
                // ends up there, because getErrorCode then throws.
                EnrollmentConfig2 registrationResponse = new Gson().fromJson(serverResponse, EnrollmentConfig2.class);
                // Any error code other than 2027 counts as success, so the fields are stored even
                // when the reply carries some other error code.
                if (registrationResponse.getErrorCode() != 2027) {
                    storeRegistrationParams(registrationResponse);
                    return ManagerEndpoint.createConnectionManager("GET_REGISTRATION_PARAMS", -1);
                }
                FileLogger.logErrorMessages(TAG, "Portal WS: GetRegParams: DA enrollments are blocked. ", registrationResponse.getErrorMessage());
                return ManagerEndpoint.createConnectionManager("GET_REGISTRATION_PARAMS", 2027);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Portal WS: GetRegParams: exception occurred. data=" + serverResponse);
                return ManagerEndpoint.createConnectionManagerWithPath("GET_REGISTRATION_PARAMS", 3, "");
            }
        } else {
            FileLogger.logErrorMessages(TAG, "Portal WS: GetRegParams: error: " + response.getCode());
            return ManagerEndpoint.createConnectionManager("GET_REGISTRATION_PARAMS", 3);
        }
    }

    /**
     * Copies each non-empty field under its storage key, for example senderId, BILLING_ID or
     * Ownership, and writes the map with one putMap call. Null or empty fields are skipped, and a
     * null argument writes nothing at all.
     */
    private void storeRegistrationParams(EnrollmentConfig2 rt) {
        Map<String, String> params = new HashMap<>();
        if (rt != null) {
            if (!TextUtils.isEmpty(rt.getCertBasedConfig())) {
                params.put("CertBasedConfiguration", rt.getCertBasedConfig());
            }
            if (!TextUtils.isEmpty(rt.getCertChallenge())) {
                params.put("CertChallenge", rt.getCertChallenge());
            }
            if (!TextUtils.isEmpty(rt.getCertDevId())) {
                params.put("CertDeviceIdentifier", rt.getCertDevId());
            }
            if (!TextUtils.isEmpty(rt.getDomain())) {
                params.put("Domain", rt.getDomain());
            }
            if (!TextUtils.isEmpty(rt.getEmail())) {
                params.put("EmailAddress", rt.getEmail());
            }
            if (!TextUtils.isEmpty(rt.getEnableDeviceOwnershipEndusers())) {
                params.put("EnableDeviceOwnershipEndusers", rt.getEnableDeviceOwnershipEndusers());
                // Only the ownership, request-type, Android-work, user-type and ELM fields are
                // logged with their values. The cert, license, key, email and username fields are
                // stored without logging.
                FileLogger.logXEntry(TAG, "Portal WS: GetRegParams: key: EnableDeviceOwnershipEndusers value: " + rt.getEnableDeviceOwnershipEndusers());
            }
            if (!TextUtils.isEmpty(rt.getRequestType())) {
                params.put("RequestType", rt.getRequestType());
                FileLogger.logXEntry(TAG, "Portal WS: GetRegParams: key: RequestType value: " + rt.getRequestType());
            }
            if (!TextUtils.isEmpty(rt.getLicenseKey())) {
                params.put("LicenseKey", rt.getLicenseKey());
            }
            if (!TextUtils.isEmpty(rt.getSenderId())) {
                params.put("senderId", rt.getSenderId());
            }
            if (!TextUtils.isEmpty(rt.getFcmApplicationId())) {
                params.put("fcmApplicationId", rt.getFcmApplicationId());
            }
            if (!TextUtils.isEmpty(rt.getProjectId())) {
                params.put("ProjectId", rt.getProjectId());
            }
            if (!TextUtils.isEmpty(rt.getCurrentApiKey())) {
                params.put("CurrentApiKey", rt.getCurrentApiKey());
            }
            if (!TextUtils.isEmpty(rt.getUserName())) {
                params.put("Username", rt.getUserName());
            }
            if (!TextUtils.isEmpty(rt.getUseAndroidWork())) {
                params.put("UseAndroidWork", rt.getUseAndroidWork());
                FileLogger.logXEntry(TAG, "Portal WS: GetRegParams: key: UseAndroidWork value: " + rt.getUseAndroidWork());
            }
            if (!TextUtils.isEmpty(rt.getEmmUserType())) {
                params.put("emmUserType", rt.getEmmUserType());
                FileLogger.logXEntry(TAG, "Portal WS: GetRegParams: key: emmUserType value: " + rt.getEmmUserType());
            }
            if (!TextUtils.isEmpty(rt.getBillingId())) {
                params.put("BILLING_ID", rt.getBillingId());
            }
            if (!TextUtils.isEmpty(rt.getElmEnabled())) {
                params.put("ELM_ENABLED", rt.getElmEnabled());
                FileLogger.logXEntry(TAG, "Portal WS: GetRegParams: key: ELM_ENABLED value: " + rt.getElmEnabled());
            }
            if (!TextUtils.isEmpty(rt.getDeviceOwnership())) {
                params.put("Ownership", rt.getDeviceOwnership());
                FileLogger.logXEntry(TAG, "Portal WS: GetRegParams: key: Ownership value: " + rt.getDeviceOwnership());
            }
            // This runs once, after every key has been collected, and it still runs when the map
            // is empty.
            this.store.putMap(params);
        }
    }

    /**
     * If any step throws, the exception is logged and the partly filled map is still logged and
     * returned, so the request can go out with only some of its fields.
     */
    private Map<String, String> buildRegistrationParams() {
        Map<String, String> params = new HashMap<>();
        try {
            String enrollmentId;
            // During a migration the ID comes from the migration data and is saved back, so later
            // reads from the store see the same ID.
            if (InstanceMigration.isMigrationInProgress()) {
                enrollmentId = InstanceMigration.getMigrationData();
                this.store.putString("EnrollmentID", enrollmentId);
            } else {
                enrollmentId = this.store.getValue("EnrollmentID");
            }
            String corpId = BulkEnrollmentHelper.normalizeCorpId(this.store.getValue("CorporateId"));
            String agentCSN = this.store.getValue("CSN");
            String version = CryptoProvider.getMdmApiVersion();
            // A missing ID is sent as "0". The migration branch has already stored the raw value,
            // so the store keeps the empty one.
            if (TextUtils.isEmpty(enrollmentId)) {
                enrollmentId = "0";
            }
            // RP_USE_ANDROID_WORK is sent only for a stored Yes or No in any case, and it is
            // normalized to that exact spelling. Null or any other value leaves the field out.
            String useAndroidWork = this.store.getValue("UseAndroidWork", null);
            if ("Yes".equalsIgnoreCase(useAndroidWork)) {
                FileLogger.logInfoMessages(TAG, "Android for work already yes ");
                params.put("RP_USE_ANDROID_WORK", "Yes");
            } else if ("No".equalsIgnoreCase(useAndroidWork)) {
                FileLogger.logInfoMessages(TAG, "Android for work already no ");
                params.put("RP_USE_ANDROID_WORK", "No");
            } else {
                FileLogger.logInfoMessages(TAG, "Android for work not available");
            }
            // The device-owner and profile-owner checks are independent, so both flags can be sent
            // together.
            if (OwnerModeUtils.isDeviceOwner()) {
                FileLogger.logDebugMessages(TAG, "Setting RP_ANDROID_DEVICE_OWNER_APP to Yes as device already in DO mode");
                params.put("RP_ANDROID_DEVICE_OWNER_APP", "Yes");
            }
            if (OwnerModeUtils.isProfileOwner()) {
                FileLogger.logDebugMessages(TAG, "Setting RP_ANDROID_PROFILE_OWNER_APP to Yes as device already in PO mode");
                params.put("RP_ANDROID_PROFILE_OWNER_APP", "Yes");
            }
            String acType = this.zeroTouchConfig.getValue("zero_touch", "enrollment_account_type");
            if (!TextUtils.isEmpty(acType)) {
                FileLogger.logInfoMessages(TAG, "Sending account type during registration: ", acType);
                params.put("RP_AFW_ACCOUNT_TYPE", acType);
            }
            String zeroTouchJson = EnrollmentHelper.getZeroTouchJson(this.store, this.zeroTouchConfig);
            if (!TextUtils.isEmpty(zeroTouchJson)) {
                params.put("RP_ZERO_TOUCH_JSON", zeroTouchJson);
            }
            // The six fields from here on are always put, even when a value is null. This differs
            // from the optional fields above, which are skipped when empty.
            params.put("RP_AGENT_SEC_STRING", NativeHelper.getCachedId());
            params.put("RP_CORP_ID", corpId);
            params.put("RP_ENROLLMENT_ID", enrollmentId);
            params.put("RP_AGENT_CSN", agentCSN);
            params.put("RP_PLATFORM_ID", "5");
            params.put("RP_MDM_API_VERSION", version);
            if (ControlUtils.hasManagedDeviceType()) {
                params.put("RP_IS_AMAPI_DEVICE", "Yes");
            }
        } catch (Exception exe) {
            FileLogger.logError(TAG, exe);
        }
        // The map is logged under the getRegParams label whether it is full or partial.
        logRequestParameters("getRegParams", params);
        return params;
    }

    @Override
    public ManagerEndpoint call() {
        try {
            List<Pair<String, String>> pairs = EnrollmentHelper.toNameValuePairs(buildRegistrationParams());
            String deUrl = this.store.getValue("DE_URL");
            String endpoint = deUrl + "getRegistrationParameters.htm";
            if (TextUtils.isEmpty(deUrl)) {
                FileLogger.logErrorMessages(TAG, "Portal WS: GetRegParams: Server URL empty");
                return ManagerEndpoint.createConnectionManager("GET_REGISTRATION_PARAMS", 2001);
            }
            FormUploadRequest request = FormUploadRequest.create("GET_REGISTRATION_PARAMS", endpoint, pairs, false);
            // The request is prepared before it is handed to the client; the response, which may
            // be null, goes straight to toRegistrationResult.
            request.prepare();
            return toRegistrationResult(this.httpClient.execute(request));
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return ManagerEndpoint.createConnectionManager("GET_REGISTRATION_PARAMS", 3);
        }
    }

    private RegistrationParamsTask2(Builder builder) {
        this.store = builder.store;
        this.httpClient = builder.httpClient;
        this.zeroTouchConfig = builder.config;
    }
}
