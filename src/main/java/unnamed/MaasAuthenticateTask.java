/*
 * Sends an authentication request to the portal and turns the reply into a ManagerEndpoint
 * carrying a result code. Builder collects the application, intent, settings, config store and
 * portal client, and build creates the task. call copies some intent extras into settings and has
 * buildRequestParams assemble the form fields from settings, intent extras, config store and
 * device-owner state. It posts them to the AUTH_SERVER address through the client and hands the
 * reply to parseAuthResponse. On a successful reply the returned parameters are written into
 * settings with keyFlags, and license checks then decide the final code; an exception anywhere in
 * call yields code 3.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.NativeHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Task to do MaaS authentication
 */
public class MaasAuthenticateTask extends RequestParamLogger {

    private static final String TAG = "g24";
    private final ControlApplication application;
    private final SettingsStore7 settings;
    private final IPreferenceStore configStore;
    private final ExecutorControl portalClient;
    private final Intent intent;

    /**
     * Maps each response setting key to a flag. It is filled once by populateDefaults and handed
     * to ResponseStore.storeResponseParams, which decides what the flags mean.
     */
    private final Map<String, Boolean> keyFlags = new HashMap<>();

    /**
     * Instantiates a new Maas authenticate task.
     *
     * @param builder builder holding the task's dependencies
     */
    private MaasAuthenticateTask(Builder builder) {
        // Field initializers run before the constructor body, so keyFlags already exists here. The
        // builder's values are copied without null checks.
        populateDefaults();
        application = Builder.getApplication(builder);
        intent = Builder.getIntent(builder);
        settings = Builder.getSettings(builder);
        configStore = Builder.getConfigStore(builder);
        portalClient = Builder.getPortalClient(builder);
    }

    private void populateDefaults() {

        keyFlags.put("BILLING_ID", false);
        keyFlags.put("CertBasedConfiguration", false);
        keyFlags.put("EnableDeviceSharing", true);
        keyFlags.put("C2DMUsername", false);
        keyFlags.put("EnableDeviceOwnershipEndusers", true);
        keyFlags.put("CertDeviceIdentifier", false);
        keyFlags.put("UserName", true);
        keyFlags.put("emmUserType", true);
        keyFlags.put("senderId", false);
        keyFlags.put("ProjectId", false);
        keyFlags.put("CurrentApiKey", false);
        keyFlags.put("EnrollmentID", false);
        keyFlags.put("UseAndroidWork", true);
        keyFlags.put("supportInformation", false);
        keyFlags.put("fcmApplicationId", false);
        keyFlags.put("EmailAddress", false);
        keyFlags.put("CertChallenge", false);
        keyFlags.put("AcceptableUsageUrl", false);
        keyFlags.put("EulaUrl", false);
        keyFlags.put("LicenseKey", false);
        keyFlags.put("CSN", true);
        keyFlags.put(SettingsStore7.DEFAULT_KEY, false);
    }

    /**
     * Checks run in a fixed order and the first match decides the code. A null reply gives 1005.
     * Reply code 0 gives 0 with the no-connectivity text. Any other non-success reply passes its
     * own code with empty text. Empty data or an unparsable status gives 3. A portal-side failure
     * passes the portal's code and text. The later checks give 107 or 1997, and only a reply that
     * passes every check returns -1.
     */
    private ManagerEndpoint parseAuthResponse(SettingValue response) {
        if (response == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: MaaSAuthenticateWS: Empty response");
            return ManagerEndpoint.createConnectionManager(
                    "AUTHENTICATE_REQUEST", 1005);
        }

        // Code 0 is tested before isSuccess, so such a reply is reported as missing connectivity
        // whatever isSuccess would say.
        if (response.getCode() == 0) {
            FileLogger.logInfoMessages(TAG, "Portal WS: MaaSAuthenticateWS: Cancelling auth request since "
                    + "network connection not available");
            return ManagerEndpoint.createConnectionManagerWithPath(
                    "AUTHENTICATE_REQUEST",
                    0,
                    application.getString(StringResourceIds.no_connectivity_for_enrollment));
        }

        if (response.isSuccess()) {
            final String responseData = response.getDataAsString();

            if (TextUtils.isEmpty(responseData)) {
                FileLogger.logErrorMessages(TAG, "Portal WS: MaaSAuthenticateWS: Empty response data");
                return ManagerEndpoint.createConnectionManagerWithPath(
                        "AUTHENTICATE_REQUEST",
                        3,
                        "");
            }

            // A status that cannot be parsed is handled the same as empty data, with code 3.
            ResponseStatus respStatus = ResponseStatus.parse(responseData);
            if (respStatus == null) {
                FileLogger.logErrorMessages(TAG, "Portal WS: MaaSAuthenticateWS: Empty response");
                return ManagerEndpoint.createConnectionManagerWithPath(
                        "AUTHENTICATE_REQUEST",
                        3,
                        "");
            }

            if (respStatus.getErrorCode() == 0) {
                if (respStatus.getType().equals("AUTHENTICATE_REQUEST")) {
                    if (respStatus.isStatus()) {
                        FileLogger.logInfoMessages(TAG, "Portal WS: MaaSAuthenticateWS: Authenticate request succeeded ");
                        Map<String, String> responseParams = respStatus.getParamMap();
                        // Parameters are stored before the checks that follow, so a later 107 or
                        // 1997 return leaves them written in settings.
                        ResponseStore.storeResponseParams(settings, responseParams, keyFlags,
                                "AUTHENTICATE_REQUEST");
                        String useAndroidWork = settings.getValue("UseAndroidWork");
                        FileLogger.logInfoMessages(TAG, "Portal WS: MaaSAuthenticateWS: Android for work on AuthenticationComplete: "
                                + useAndroidWork);

                        // A true result for the UseAndroidWork value read back from settings fails
                        // the request with code 107.
                        if (DeviceOwnerUtils.checkAfwRegParam(useAndroidWork)) {
                            FileLogger.logErrorMessages(TAG, "Portal WS: MaaSAuthenticateWS: App authorized as "
                                    + "Device owner or profile owner but "
                                    + "UseAndroidWork received as false from server");
                            return ManagerEndpoint.createConnectionManagerWithPath(
                                    "AUTHENTICATE_REQUEST",
                                    107,
                                    application.getString(StringResourceIds.android_for_work_failure));
                        }

                        String mamLicenseKey = settings.getValue("LicenseKey");
                        TypeResolver ctx = application.getDeviceState();
                        LicenseInfo maasContext;
                        // An empty license key fails with 1997 without being resolved; a key that
                        // resolves to null fails with the same code below.
                        if (!TextUtils.isEmpty(mamLicenseKey)) {
                            maasContext = ctx.resolve(mamLicenseKey);
                        } else {
                            FileLogger.logErrorMessages(TAG, "Portal WS: MaaSAuthenticateWS: Invalid license key");
                            return ManagerEndpoint.createConnectionManagerWithPath(
                                    "AUTHENTICATE_REQUEST",
                                    1997,
                                    application.getString(StringResourceIds.invalid_server_response));
                        }

                        if (maasContext != null) {
                            // Copies the value stored under BillingId to the BILLING_ID key.
                            String billingId = settings.getValue("BillingId");
                            settings.putValue("BILLING_ID", billingId);
                            FileLogger.logDebugMessages(TAG, "Portal WS: MaaSAuthenticateWS: Maas Root Id",
                                    maasContext.getRootId());
                            FileLogger.logDebugMessages(TAG,
                                    "Portal WS: MaaSAuthenticateWS: Setting up license key context " + billingId + " "
                                            + billingId);

                            return ManagerEndpoint.createConnectionManager(
                                    "AUTHENTICATE_REQUEST", -1);
                        } else {
                            FileLogger.logErrorMessages(TAG, "Portal WS: MaaSAuthenticateWS: Invalid license key");
                            return ManagerEndpoint.createConnectionManagerWithPath(
                                    "AUTHENTICATE_REQUEST",
                                    1997,
                                    application.getString(StringResourceIds.invalid_server_response));
                        }
                    } else {
                        // The status is false although the error code is 0; the portal's code and
                        // text are returned as they are.
                        FileLogger.logErrorMessages(TAG, "Portal WS: MaaSAuthenticateWS: Portal error code" + respStatus.getErrorCode() +
                                " error string " + respStatus.getErrorString());
                        return ManagerEndpoint.createConnectionManagerWithPath(
                                "AUTHENTICATE_REQUEST", respStatus.getErrorCode(),
                                respStatus.getErrorString());
                    }
                } else {
                    // A reply of any type other than AUTHENTICATE_REQUEST is returned with the
                    // portal's code and text.
                    FileLogger.logErrorMessages(TAG, "Portal WS: MaaSAuthenticateWS: Portal error code" + respStatus.getErrorCode() +
                            " error string " + respStatus.getErrorString());
                    return ManagerEndpoint.createConnectionManagerWithPath(
                            "AUTHENTICATE_REQUEST", respStatus.getErrorCode(),
                            respStatus.getErrorString());
                }
            } else {
                // A nonzero portal error code is passed through with its text.
                FileLogger.logErrorMessages(TAG, "Portal WS: MaaSAuthenticateWS: Portal error code" + respStatus.getErrorCode() +
                        " error string " + respStatus.getErrorString());
                return ManagerEndpoint.createConnectionManagerWithPath(
                        "AUTHENTICATE_REQUEST", respStatus.getErrorCode(),
                        respStatus.getErrorString());
            }
        } else {
            // A non-success reply returns its own code with empty text.
            FileLogger.logErrorMessages(TAG, "Portal WS: MaaSAuthenticateWS: Error response code: " + response.getCode());
            return ManagerEndpoint.createConnectionManagerWithPath(
                    "AUTHENTICATE_REQUEST", response.getCode(), "");
        }
    }

    @Override
    public ManagerEndpoint call() {
        try {
            FileLogger.logInfoMessages(TAG, "Do maas authentication");
            String authType = intent.getStringExtra("AuthType");
            // For AD and TWO_FACTOR the credentials are also kept in settings; buildRequestParams
            // reads them from the intent, not from settings.
            if ("AD".equals(authType) || "TWO_FACTOR".equals(authType)) {
                settings.putValue("Username",
                        intent.getStringExtra("Username"));
                settings.putValue("Domain",
                        intent.getStringExtra("Domain"));
                settings.putValue("Password",
                        intent.getStringExtra("Password"));
            }

            String ownership = intent.getStringExtra("Ownership");
            if (!TextUtils.isEmpty(ownership)) {
                // Stored before buildRequestParams, so its read of Ownership from settings picks
                // up this value. For example, an extra of "Corporate" ends up as RP_OWNERSHIP
                // "Corporate".
                settings.putValue("Ownership", ownership);
                FileLogger.logXError(TAG, new Exception("Portal WS: MaaSAuthenticateWS: Device Ownership set to " + ownership));
            }

            Map<String, String> requestParams = buildRequestParams(intent, settings, configStore);

            if (TextUtils.isEmpty(ownership)) {
                requestParams.put("RP_OWNERSHIP", ownership);
            }

            List<Pair<String, String>> requestParamList = EnrollmentHelper.toNameValuePairs(requestParams);
            String authServer = settings.getValue("AUTH_SERVER");
            // buildRequestParams sets RP_REQUEST_TYPE to AUTHENTICATE_REQUEST, so op normally
            // carries that value into the request.
            String op = requestParams.get("RP_REQUEST_TYPE");
            FileLogger.logInfoMessages(TAG, "Portal WS: MaaSAuthenticateWS: Download context ", op);

            // Without a server address no request is made and 2001 is returned.
            if (TextUtils.isEmpty(authServer)) {
                FileLogger.logErrorMessages(TAG, "Portal WS: MaaSAuthenticateWS: Server URL empty");
                return ManagerEndpoint.createConnectionManagerWithPath(
                        "AUTHENTICATE_REQUEST",
                        2001,
                        application.getString(StringResourceIds.unknown_error));
            }

            FormUploadRequest request = FormUploadRequest.create(op, authServer, requestParamList,
                    false);
            request.prepare();
            SettingValue response = portalClient.execute(request);
            return parseAuthResponse(response);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return ManagerEndpoint.createConnectionManager("AUTHENTICATE_REQUEST",
                3);
    }

    /**
     * Builds the form fields for the request. The settings reads come before the try, so a failing
     * read goes to the caller. An exception inside the try stops the filling, and the partial map
     * is still logged and returned. Settings values may be null, and HashMap stores a null value
     * under its key.
     */
    public Map<String, String> buildRequestParams(Intent intent,
                                                  SettingsStore7 settings,
                                                  IPreferenceStore configStore) {

        String mEmailAddress = settings.getValue("EmailAddress");
        String mCorpId =
                settings.getValue("CorporateId");
        String mOwnership = settings.getValue("Ownership");
        String mCSN = settings.getValue("CSN");
        String mReqType = settings.getValue("RequestType");
        String useAndroidForWork = settings
                .getValue("UseAndroidWork", null);
        Map<String, String> requestParamMap = new HashMap<>();

        try {

            // These base fields are put on every call, before any optional ones.
            requestParamMap.put("RP_REQUEST_TYPE",
                    "AUTHENTICATE_REQUEST");
            requestParamMap.put("RP_REQUEST_VERSION",
                    "1.0");
            requestParamMap.put("RP_EMAIL_ADDRESS",
                    mEmailAddress);
            requestParamMap.put("RP_PLATFORM_ID",
                    "5");
            requestParamMap.put("RP_AGENT_SEC_STRING",
                    NativeHelper.getCachedId());
            requestParamMap.put("RP_MDM_API_VERSION", CryptoProvider.getMdmApiVersion());
            requestParamMap.put("RP_CORP_ID",
                    mCorpId);
            requestParamMap.put("RP_OWNERSHIP",
                    mOwnership);
            requestParamMap.put("RP_AGENT_CSN",
                    mCSN);
            requestParamMap.put("RP_ENROL_MODE", mReqType);

            String enrollmentId = settings.getValue("ZeroTouch.Initiation.EnrollmentID");
            // Only a nonempty zero-touch enrollment id is sent.
            if (!TextUtils.isEmpty(enrollmentId)) {
                requestParamMap.put("RP_ENROLLMENT_ID",
                        enrollmentId);
            }

            String authType = intent.getStringExtra("AuthType");
            requestParamMap.put("RP_AUTH_TYPE", authType);

            // AD sends user, password and domain, and TWO_FACTOR sends those plus the passcode.
            // MAAS_AUTH sends user and password, and REG_CODE sends only the passcode. Any other
            // or null auth type adds none of these fields.
            if ("AD".equals(authType) || "TWO_FACTOR".equals(authType)
                    || "MAAS_AUTH".equals(authType)) {
                String user = intent.getStringExtra("Username");
                String password = intent.getStringExtra("Password");

                requestParamMap.put("RP_LAST_USER", user);
                requestParamMap.put("RP_PASSWORD", password);
            }

            if ("AD".equals(authType) || "TWO_FACTOR".equals(authType)) {
                String domain = intent.getStringExtra("Domain");
                requestParamMap.put("RP_DEVICE_DOMAIN", domain);
            }

            if ("REG_CODE".equals(authType) || "TWO_FACTOR".equals(authType)) {
                String passCode = intent.getStringExtra("RegistraionCode");
                requestParamMap.put("RP_PASSCODE", passCode);
            }

            if ("BULK_ENROL".equals(authType)) {
                // The shared secret is added only when a bulk config was loaded.
                EnrollmentConfig bulkConfig = BulkEnrollmentHelper.loadBulkConfig();
                if (bulkConfig != null) {
                    requestParamMap.put("RP_SHARED_SECRET", bulkConfig.getSharedSecret());
                }
                // When the device admin reports that enrollment has started, the RP_AUTH_TYPE set
                // above is replaced and a bulk enrol mode is added.
                if (application.getDeviceAdmin().isEnrollmentStarted()) {
                    requestParamMap.put("RP_BULK_ENROL_MODE", "SAMSUNG_MOBILE_ENROLLMENT");
                    requestParamMap.put("RP_AUTH_TYPE", "KNOX_ENROL");
                }
            }

            if ("AE_BULK_ENROL".equals(authType)) {
                requestParamMap.put("RP_SHARED_SECRET", configStore.getValue("zero_touch", "ae_shared_secret"));
                // Device owner takes precedence over profile owner; with neither, no enrollment
                // flow is sent.
                if (DeviceOwnerUtils.isDeviceOwner()) {
                    requestParamMap.put("RP_ENROLLMENT_FLOW",
                            EnrollmentFlow.getFlowValue("ae_do_enrollment_flow"));
                } else if (DeviceOwnerUtils.isProfileOwner()) {
                    requestParamMap.put("RP_ENROLLMENT_FLOW",
                            configStore.getValue("category_ae_enrollment_flow", "ae_po_enrollment_flow"));
                }
                requestParamMap.put("RP_BULK_ENROL_MODE", settings.getValue("RequestParam.BulkEnrollmentMode"));
            }

            // Matched case-insensitively and sent as "Yes" or "No". For example "yes" becomes
            // "Yes", while null or any other text leaves the field out.
            if ("Yes".equalsIgnoreCase(useAndroidForWork)) {
                FileLogger.logInfoMessages(TAG, "Android for work already yes ");
                requestParamMap.put("RP_USE_ANDROID_WORK",
                        "Yes");
            } else if ("No"
                    .equalsIgnoreCase(useAndroidForWork)) {
                FileLogger.logInfoMessages(TAG, "Android for work already no ");
                requestParamMap.put("RP_USE_ANDROID_WORK",
                        "No");
            } else {
                FileLogger.logInfoMessages(TAG, "Android for work not available");
            }

            // Device owner and profile owner are checked separately, so each may add its own
            // field.
            if (DeviceOwnerUtils.isDeviceOwner()) {
                FileLogger.logDebugMessages(TAG,
                        "Setting RP_ANDROID_DEVICE_OWNER_APP to Yes as device already in DO mode");
                requestParamMap.put("RP_ANDROID_DEVICE_OWNER_APP",
                        "Yes");
            }

            if (DeviceOwnerUtils.isProfileOwner()) {
                FileLogger.logDebugMessages(TAG,
                        "Setting RP_ANDROID_PROFILE_OWNER_APP to Yes as device already in PO mode");
                requestParamMap.put("RP_ANDROID_PROFILE_OWNER_APP",
                        "Yes");
            }

            String accountType = configStore.getValue("zero_touch", "enrollment_account_type");
            // Account type and zero-touch JSON are each sent only when nonempty.
            if (!TextUtils.isEmpty(accountType)) {
                FileLogger.logInfoMessages(TAG, "Sending account type while authenticating: ", accountType);
                requestParamMap.put("RP_AFW_ACCOUNT_TYPE", accountType);
            }

            String zeroTouchJson = EnrollmentHelper.getZeroTouchJson(settings, configStore);
            if (!TextUtils.isEmpty(zeroTouchJson)) {
                requestParamMap.put("RP_ZERO_TOUCH_JSON", zeroTouchJson);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }

        // Runs after the try, so even a map cut short by an exception is logged.
        logRequestParameters("authenticate", requestParamMap);
        return requestParamMap;
    }

    /**
     * Collects the task's dependencies through chained setters without validation. The static
     * getters let the task's constructor read them, and build returns the new task as a
     * ResultSupplier2.
     */
    public static class Builder {
        private ControlApplication application;
        private SettingsStore7 settings;
        private IPreferenceStore configStore;
        private ExecutorControl portalClient;
        private Intent intent;

        public Builder() {
        }

        public Builder setApplication(ControlApplication application) {
            this.application = application;
            return this;
        }

        public Builder setPortalClient(ExecutorControl portalClient) {
            this.portalClient = portalClient;
            return this;
        }

        public Builder setConfigStore(IPreferenceStore configStore) {
            this.configStore = configStore;
            return this;
        }

        public Builder setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public Builder setSettings(SettingsStore7 settings) {
            this.settings = settings;
            return this;
        }

        public ResultSupplier2 build() {
            return new MaasAuthenticateTask(this);
        }

        static ControlApplication getApplication(Builder builder) {
            return builder.application;
        }

        static SettingsStore7 getSettings(Builder builder) {
            return builder.settings;
        }

        static IPreferenceStore getConfigStore(Builder builder) {
            return builder.configStore;
        }

        static ExecutorControl getPortalClient(Builder builder) {
            return builder.portalClient;
        }

        static Intent getIntent(Builder builder) {
            return builder.intent;
        }
    }
}
