/*
 * Fetches a device certificate from the auth server and turns the reply into an AuthResult. call()
 * reads identity values and the CSR from the settings store, buildRequestParams turns them into a
 * GET_DEVICE_CERT form, and the executor client sends it. parseCertificateResponse then classifies
 * the reply and passes its parameter map, together with this instance's cache, to the portal flag
 * updater. Instances come only from Builder.build(), which should be given settings and a client
 * first; without them call() throws internally and falls back to code 3.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.control.NativeHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Download Task.
 */
public class CertificateDownloadTask extends RequestParamLogger {
    private static final String TAG = "lj2";
    private final SettingsStore7 settings;
    private final ExecutorControl client;
    /**
     * Flag cache handed to PortalFlagsUpdater; the constructor seeds it with
     * DevicePublicCert=false, so each new task starts with that flag unset.
     */
    private final Map<String, Boolean> cache = new HashMap<>();

    /**
     * Parse service response.
     *
     * @param response Service response.
     * @return Successful result if the certificate response in {@code data} is well formed,
     * unsuccessful result otherwise.
     */
    private AuthResult parseCertificateResponse(final PortalResponse response) {
        // A null response becomes error 1005 with an empty message, distinct from the code 3 used
        // for the later failures.
        if (response == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: GetDeviceCert: Empty response");
            return AuthResult.forError("GET_DEVICE_CERT",
                    1005, "");
        }
        // When isInvalid() returns false the portal code is logged and the result is code 3,
        // without the body ever being read.
        if (!response.isInvalid()) {
            FileLogger.logErrorMessages(TAG, "Portal WS: GetDeviceCert: error: "
                    + response.getCode());
            return AuthResult.forCode("GET_DEVICE_CERT",
                    3);
        }

        String data = response.getDataAsString();
        // An empty data string, and below a parse that yields null, both become error 3 with an
        // empty message, so callers cannot tell them apart by code.
        if (TextUtils.isEmpty(data)) {
            FileLogger.logErrorMessages(TAG, "Portal WS: GetDeviceCert: Empty response");
            return AuthResult.forError("GET_DEVICE_CERT",
                    3, "");
        }

        PortalMessage delSyncData = PortalMessage
                .parse(data);
        if (delSyncData == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: GetDeviceCert: Empty response");
            return AuthResult.forError("GET_DEVICE_CERT",
                    3, "");
        }

        // Success needs both the GET_DEVICE_CERT type and a true status; anything else goes to the
        // else branch, which reports the portal's own error code and string.
        if (delSyncData.getType().equals("GET_DEVICE_CERT") && delSyncData.isStatus()) {
            FileLogger.logInfoMessages(TAG,
                    "Get customer context succeeded ");
            Map<String, String> portalFlags = delSyncData.getParamMap();
            // Flags are applied before the error code is checked, so a reply with status true but
            // a non-zero error code still updates settings.
            PortalFlagsUpdater.updateFlags(settings,
                    portalFlags, cache, "GET_DEVICE_CERT");
            if (delSyncData.getErrorCode() != 0) {
                FileLogger.logErrorMessages(TAG,
                        "Portal WS: GetDeviceCert: Portal error code"
                                + delSyncData.getErrorCode() + " error string "
                                + delSyncData.getErrorString());
                return AuthResult.forError("GET_DEVICE_CERT",
                        delSyncData.getErrorCode(), delSyncData.getErrorString());
            } else {
                // -1 marks success: for example type GET_DEVICE_CERT, status true and error code 0
                // yield forCode("GET_DEVICE_CERT", -1).
                return AuthResult.forCode("GET_DEVICE_CERT",
                        -1);
            }
        } else {
            FileLogger.logErrorMessages(TAG,
                    "Portal WS: GetDeviceCert: Portal error code"
                            + delSyncData.getErrorCode() + " error string "
                            + delSyncData.getErrorString());
            return AuthResult.forError("GET_DEVICE_CERT",
                    delSyncData.getErrorCode(), delSyncData.getErrorString());
        }
    }

    private void resetCacheFlags() {
        cache.put("DevicePublicCert", Boolean.FALSE);
    }

    @Override
    public AuthResult call() {
        try {
            // All six values are read up front; a null settings store throws here, the exception
            // is caught below, and the result is code 3.
            String emailId = settings
                    .getValue("EmailAddress");
            String corpId = settings
                    .getValue("CorporateId");
            String securityKey = settings
                    .getValue(SettingsStore7.SEC_KEY);
            String enrollmentId = settings
                    .getValue("EnrollmentID");
            String csrString = settings
                    .getValue("certCSR");
            String agentCSN = settings
                    .getValue("CSN");

            String url = settings
                    .getValue("AUTH_SERVER");
            List<Pair<String, String>> params = EnrollmentHelper.toNameValuePairs(
                    buildRequestParams(emailId, corpId, securityKey, enrollmentId, csrString, agentCSN));
            PortalResponse serviceResponse = null;

            FileLogger.logInfoMessages(TAG, "Download context ", url, " ", "GET_DEVICE_CERT");

            // A missing or empty AUTH_SERVER skips the network call and substitutes a local
            // PortalResponse with code 2001, which then goes through the same parser as a real
            // reply.
            if (null != url && url.length() > 0) {
                final FormUploadRequest form = FormUploadRequest.create("GET_DEVICE_CERT",
                        url, params, false);

                // prepare() runs before execute, so the form is fully built before the client
                // sends it.
                form.prepare();
                serviceResponse = client.execute(form);
            } else {
                FileLogger.logErrorMessages(TAG, "Portal WS: GetDeviceCert: Invalid server url");
                serviceResponse = new PortalResponse("GET_DEVICE_CERT",
                        2001);
            }
            // Check if the certificate response has a valid code
            return parseCertificateResponse(serviceResponse);

        } catch (final Exception e) {
            FileLogger.logError(TAG, e);
        }
        // Reached only when an exception escaped the try block; every such failure collapses to
        // code 3 after logging.
        return AuthResult.forCode("GET_DEVICE_CERT",
                3);
    }

    public Map<String, String> buildRequestParams(String emailId, String corpId, String securityKey, String enrollmentId, String csrString, String agentCSN) {
        Map<String, String> reqParams = new HashMap<String, String>();
        try {
            reqParams.put("RP_REQUEST_TYPE", "GET_DEVICE_CERT");
            reqParams.put("RP_REQUEST_VERSION", "1.0");
            reqParams.put("RP_EMAIL_ADDRESS", emailId);

            reqParams.put("RP_PLATFORM_ID", "5");
            reqParams.put("RP_AGENT_SEC_STRING",
                    NativeHelper.getCachedId());
            reqParams.put("RP_MDM_API_VERSION", CryptoProvider
                    .getMdmApiVersion());
            reqParams.put("RP_CORP_ID", corpId);
            reqParams.put("RP_SEC_KEY", securityKey);
            reqParams.put("RP_CERT_CSR", csrString);
            // The enrollment ID is sent only when no security key is present: with securityKey ""
            // and enrollmentId "E1" it is added, with securityKey "k" it is omitted.
            if (TextUtils.isEmpty(securityKey) && !TextUtils.isEmpty(enrollmentId)) {
                reqParams.put("RP_ENROLLMENT_ID",
                        enrollmentId);
            }
            reqParams.put("RP_AGENT_CSN", agentCSN);
        } catch (Exception e) {
            // A failure partway through leaves the map holding only the entries added so far; that
            // partial map is still logged and returned.
            FileLogger.logError(TAG, e);
        }
        logRequestParameters("getDeviceCert", reqParams);
        return reqParams;
    }

    /**
     * Builder class for CertificateDownloadTask
     */
    public static class Builder {

        private ExecutorControl client;
        private SettingsStore7 settings;

        public Builder() {

        }

        /**
         * Static accessors let the private constructor read builder state without adding getters
         * to the built object.
         */
        static ExecutorControl getClient(Builder builder) {
            return builder.client;
        }

        static SettingsStore7 getSettings(Builder builder) {
            return builder.settings;
        }

        public Builder setClient(ExecutorControl client) {
            this.client = client;
            return this;
        }

        public Builder setSettings(SettingsStore7 settings) {
            this.settings = settings;
            return this;
        }

        /**
         * The return type is ResultSupplier2, so callers see only that interface; settings and
         * client are taken as they are, including null.
         */
        public ResultSupplier2 build() {
            return new CertificateDownloadTask(this);
        }
    }

    private CertificateDownloadTask(Builder builder) {
        // Seeding the cache before the fields are assigned is harmless because resetCacheFlags
        // touches only the cache.
        resetCacheFlags();
        this.settings = Builder.getSettings(builder);
        this.client = Builder.getClient(builder);
    }
}
