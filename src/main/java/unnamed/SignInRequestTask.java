/*
 * Sends a portal sign-in request and turns the reply into an AuthResult. A Builder collects the
 * client, credentials, server URL, portal flag and settings store, and build creates a task whose
 * fields are fixed from then on. call reads billing and device values from the store into a
 * parameter map, sends the map as a form upload to the server URL, and passes the PortalResponse
 * to parseSignInResponse. On success the parser writes the returned user details back into the
 * same store, so the store is both the source of the request and the sink for the reply.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInRequestTask extends RequestParamLogger {
    private static final String TAG = "md6";
    private final ExecutorControl httpClient;
    private final String userDomain;
    private final String username;
    private final SettingsStore7 storage;

    private final String serverUrl;

    private final boolean portalAction;

    /**
     * Gives each failure stage its own code: 1005 for no response, the portal's own code when it
     * is not -1, 3 for an empty or unparsable body, and the status's error code when the status is
     * false. The value -1 is the only portal code that lets parsing go on, and it is also the code
     * returned on success.
     */
    private AuthResult parseSignInResponse(PortalResponse portalResponse) {
        if (portalResponse == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: SignIn: Empty response");
            return AuthResult.createConnectionManagerWithPath("ACTION_SIGN_IN",
                    1005, "");
        }

        FileLogger.logInfoMessages(TAG, "Portal WS: SignIn: response code " + portalResponse.getCode());
        // Any code other than -1 ends parsing here and is passed through unchanged; for example, a
        // response code of 401 yields a result carrying 401 and an empty error string.
        if (portalResponse.getCode() != -1) {
            FileLogger.logErrorMessages(TAG, "Portal WS: SignIn: Error response code: " + portalResponse.getCode());
            return AuthResult.createConnectionManagerWithPath("ACTION_SIGN_IN", portalResponse.getCode(), "");
        }
        if (TextUtils.isEmpty(portalResponse.getDataAsString())) {
            FileLogger.logErrorMessages(TAG, "Portal WS: SignIn: Empty response");
            return AuthResult.createConnectionManagerWithPath("ACTION_SIGN_IN", 3, "");
        }
        ResponseStatus status = ResponseStatus.parse(portalResponse.getDataAsString());
        // A null parse result is treated like an empty body, and both give code 3.
        if (status == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: SignIn: Empty response");
            return AuthResult.createConnectionManagerWithPath("ACTION_SIGN_IN", 3, "");
        } else if (status.isStatus()) {
            FileLogger.logInfoMessages(TAG, "SignIn Complete");
            // Each returned field is stored only when it is non-empty, so a missing or blank value
            // leaves any previously saved value in place.
            Map<String, String> params = status.getParamMap();
            String paramValue = params.get("Username");
            // The username is saved under a key different from its response field name, unlike the
            // email address and domain, which keep their own names.
            if (!TextUtils.isEmpty(paramValue)) storage.setValue("shareDevice.username", paramValue);
            paramValue = params.get("EmailAddress");
            if (!TextUtils.isEmpty(paramValue))
                storage.setValue("EmailAddress", paramValue);

            paramValue = params.get("UserDomain");
            if (!TextUtils.isEmpty(paramValue))
                storage.setValue("UserDomain", paramValue);

            // A successful result still carries the status's error string.
            return AuthResult.createConnectionManagerWithPath("ACTION_SIGN_IN",
                    -1, status.getErrorString());
        }
        return AuthResult.createConnectionManagerWithPath("ACTION_SIGN_IN",
                status.getErrorCode(), status.getErrorString());
    }

    /**
     * Any exception while reading the store is logged and swallowed, and the method returns
     * whatever entries were put before it. Because all three reads come before the first put, a
     * failure there yields an empty map.
     */
    private Map<String, String> buildRequestParams(String userName, String domain) {
        String billingId;
        String crn, rpSecKey;
        Map<String, String> requestParams = new HashMap<String, String>();
        try {
            billingId = storage.getValue("BILLING_ID");
            crn = storage.getValue("CSN");
            rpSecKey = storage.getValue(SettingsStore7.SEC_KEY_SETTING);
            requestParams.put("RP_REQUEST_TYPE", "ACTION_SIGN_IN");
            requestParams.put("RP_REQUEST_VERSION", "1.0");
            requestParams.put("RP_BILLING_ID", billingId);
            requestParams.put("RP_PLATFORM_ID", "5");
            requestParams.put("RP_CSN", crn);
            requestParams.put("RP_SEC_KEY", rpSecKey);
            requestParams.put("RP_USERNAME", userName);
            requestParams.put("RP_USER_DOMAIN", domain);
            // Apart from the three stored values, the user name and the domain, every entry is a
            // fixed string; the portal flag is sent as Yes or No.
            requestParams.put("RP_IS_PORTAL_ACTION", this.portalAction ? "Yes" : "No");
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return requestParams;
    }

    @Override
    public AuthResult call() {

        // The map is built before the URL check, so the store is read even when the URL turns out
        // to be empty.
        Map<String, String> requestParamsMap = buildRequestParams(this.username, this.userDomain);
        List<Pair<String, String>> paramsList = EnrollmentHelper.toNameValuePairs(requestParamsMap);
        // The request type is read back from the map, so it is null when building the map failed
        // and left the map empty.
        String requestType = requestParamsMap.get("RP_REQUEST_TYPE");
        // A null or empty URL returns code 2001 without sending any request.
        if (TextUtils.isEmpty(this.serverUrl)) {
            FileLogger.logErrorMessages(TAG, "Portal WS: SignIn: Server URL empty");
            return AuthResult.createConnectionManager("ACTION_SIGN_IN", 2001);
        } else {
            FileLogger.logInfoMessages(TAG, "Portal WS: SignIn: Download context ", this.serverUrl, " ", requestType);
            FormUploadRequest request = FormUploadRequest.create(requestType,
                    this.serverUrl,
                    paramsList,
                    EnrollmentHelper.hasMdmServers());
            request.prepare();
            // If execute returns null, the parser turns that into code 1005.
            PortalResponse portalResponse = httpClient.execute(request);
            AuthResult authResult = parseSignInResponse(portalResponse);
            return authResult;
        }
    }

    /**
     * Each setter returns the builder for chaining. A field left unset stays null, or false for
     * portalAction, and build does not check any of these values.
     */
    public static class Builder {
        private ExecutorControl client;
        private String username;
        private String userDomain;
        private boolean portalAction;
        private String serverUrl;
        private SettingsStore7 storage;

        /**
         * Each call creates a new task from the builder's current values and returns it typed as
         * ResultSupplier2.
         */
        public ResultSupplier2 build() {
            return new SignInRequestTask(this);
        }

        public Builder setClient(ExecutorControl client) {
            this.client = client;
            return this;
        }

        public Builder setUserDomain(String userDomain) {
            this.userDomain = userDomain;
            return this;
        }

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setPortalAction(boolean portalAction) {
            this.portalAction = portalAction;
            return this;
        }

        public Builder setStorage(SettingsStore7 storage) {
            this.storage = storage;
            return this;
        }

        /**
         * These static accessors are how the task's constructor reads the builder's fields.
         */
        static ExecutorControl getClient(Builder builder) {
            return builder.client;
        }

        static String getUserDomain(Builder builder) {
            return builder.userDomain;
        }

        static String getUsername(Builder builder) {
            return builder.username;
        }

        static boolean isPortalAction(Builder builder) {
            return builder.portalAction;
        }

        static String getServerUrl(Builder builder) {
            return builder.serverUrl;
        }

        static SettingsStore7 getStorage(Builder builder) {
            return builder.storage;
        }
    }

    /**
     * The builder's values are copied once here, so reassigning a builder field afterwards does
     * not change a task that was already built.
     */
    private SignInRequestTask(Builder builder) {
        this.httpClient = Builder.getClient(builder);
        this.userDomain = Builder.getUserDomain(builder);
        this.serverUrl = Builder.getServerUrl(builder);
        this.storage = Builder.getStorage(builder);
        this.username = Builder.getUsername(builder);
        this.portalAction = Builder.isPortalAction(builder);
    }
}
