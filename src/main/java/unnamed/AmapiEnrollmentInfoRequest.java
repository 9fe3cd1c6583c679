/*
 * Fetches AMAPI enrollment details from the portal and stores them in settings. call() reads the
 * base URL, billing ID and CSN from SettingsStore7, encrypts the two parameters, signs the request
 * and hands it to ExecutorControl. parseEnrollmentResponse then turns the reply into a
 * ManagerEndpoint result. A result code of -1 marks success, while 1005, 3 or a code taken from
 * the response or its JSON marks failure. Both the executor and the settings store come from the
 * nested builder and must be set before call() runs.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AmapiEnrollmentInfoRequest extends BaseTask {

    private static final String TAG = AmapiEnrollmentInfoRequest.class.getSimpleName();

    /**
     * Both fields are copied once from the builder and never reassigned; each is null if the
     * matching builder setter was never called.
     */
    private final ExecutorControl portal;
    private final SettingsStore7 settings;

    public AmapiEnrollmentInfoRequest(final AmapiEnrollmentInfoRequestBuilder builder) {
        portal = AmapiEnrollmentInfoRequestBuilder.getPortal(builder);
        settings = AmapiEnrollmentInfoRequestBuilder.getSettings(builder);
    }

    /**
     * Checks run in a fixed order and the first failure returns at once: null response, response
     * status, empty body, JSON parse, JSON error code, then required fields.
     */
    private ManagerEndpoint parseEnrollmentResponse(final PortalResponse response) {
        if (response == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: Get AMAPI Enrollment Info: null requestResponse");
            return ManagerEndpoint.createConnectionManagerWithPath("AMAPI_ENROLLMENT_INFO_REQUEST", 1005, "");
        }

        FileLogger.logInfoMessages(TAG, "Portal WS: Get AMAPI Enrollment Info: response code " + response.getCode());

        // Only a response for which isInvalid() reports true reaches the body; any other returns
        // with its own response code and an empty message.
        if (!response.isInvalid()) {
            FileLogger.logErrorMessages(TAG, "Portal WS: Get AMAPI Enrollment Info: Error response code: " + response.getCode());
            return ManagerEndpoint.createConnectionManagerWithPath("AMAPI_ENROLLMENT_INFO_REQUEST", response.getCode(), "");
        }

        final String data = response.getDataAsString();
        if (TextUtils.isEmpty(data)) {
            FileLogger.logErrorMessages(TAG, "Portal WS: Get AMAPI Enrollment Info: Empty response data");
            return ManagerEndpoint.createConnectionManagerWithPath("AMAPI_ENROLLMENT_INFO_REQUEST", 3, "");
        }

        try {
            // Any exception from here to the end, including a malformed body or a failing settings
            // write, is mapped to code 3 by the catch below.
            final AmapiEnrollmentInfo amapiEnrollmentInfo = new Gson().fromJson(data, AmapiEnrollmentInfo.class);
            FileLogger.logInfoMessages(TAG, "AMAPI enrollment info object: " + amapiEnrollmentInfo);

            // A nonzero error code in the JSON is passed through as the result code together with
            // the server's message, and nothing is stored.
            if (amapiEnrollmentInfo.getErrorCode() != 0) {
                FileLogger.logErrorMessages(TAG, "Error received in AMAPI enrollment info JSON: code=" +
                        amapiEnrollmentInfo.getErrorCode() + " message=" + amapiEnrollmentInfo.getErrorString());
                return ManagerEndpoint.createConnectionManagerWithPath("AMAPI_ENROLLMENT_INFO_REQUEST", amapiEnrollmentInfo.getErrorCode(), amapiEnrollmentInfo.getErrorString());
            }

            // Each pair holds the settings key under which its value is saved, so this one list
            // drives both the presence check and the write.
            final List<Pair<String, String>> requiredItems = Arrays.asList(
                    new Pair<>("HeartbeatServersV2", amapiEnrollmentInfo.getHeartbeatServersV2()),
                    new Pair<>("MDMServersV2", amapiEnrollmentInfo.getMdmServersV2()),
                    new Pair<>(SettingsStore7.SECURITY_KEY, amapiEnrollmentInfo.getSecurityKey()),
                    new Pair<>("EnrollmentID", amapiEnrollmentInfo.getEnrollmentId()),
                    new Pair<>("DeviceName", amapiEnrollmentInfo.getDeviceName())
            );

            // All five values are checked before any is written, so a reply missing only
            // DeviceName still leaves every key untouched.
            for (Pair<String, String> item : requiredItems) {
                if (TextUtils.isEmpty(item.second)) {
                    FileLogger.logErrorMessages(TAG, "Not all required information is present in the AMAPI enrollment info JSON. Missing value for: " + item.first);
                    return ManagerEndpoint.createConnectionManager("AMAPI_ENROLLMENT_INFO_REQUEST", 3);
                }
            }

            for (Pair<String, String> item : requiredItems) {
                settings.setValue(item.first, item.second);
            }

            // Save additional information that is optionally present in the JSON
            saveEnrollmentConfig(amapiEnrollmentInfo);

            // -1 is the success code for this request; the failure paths use 1005, 3 or a
            // server-supplied code.
            return ManagerEndpoint.createConnectionManager("AMAPI_ENROLLMENT_INFO_REQUEST", -1);

        } catch (final Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Unable to parse JSON from server. data=" + data);
            return ManagerEndpoint.createConnectionManager("AMAPI_ENROLLMENT_INFO_REQUEST", 3);
        }
    }

    /**
     * Nothing is written when the config block is absent; the required values saved just before
     * remain stored.
     */
    private void saveEnrollmentConfig(final AmapiEnrollmentInfo amapiEnrollmentInfo) {
        final AmapiEnrollmentConfigData enrollmentConfigData = amapiEnrollmentInfo.getEnrollmentConfigData();
        if (enrollmentConfigData != null) {
            // Save the config
            settings.setValue("AMAPI_ENROLLMENT_CONFIG_DATA", new Gson().toJson(enrollmentConfigData));
            // Save specific values
            settings.setBooleanValue("AMAPI_PROMPT_FOR_DEVICE_NAME", enrollmentConfigData.isPromptForDeviceName());
            settings.setBooleanValue("AMAPI_PROMPT_FOR_ASSET_TAG", enrollmentConfigData.isAssetForTag());
            // An empty or missing ownership leaves any Ownership value already in settings as it
            // was.
            if (!TextUtils.isEmpty(enrollmentConfigData.getOwnership())) {
                settings.setValue("Ownership", enrollmentConfigData.getOwnership());
            }

            // Handle options in the additionalAttributes map
            final Map<String, String> additionalAttributes = enrollmentConfigData.getAdditionalAttributes();
            if (additionalAttributes != null) {
                // Boolean.parseBoolean gives true only for the text true in any letter case and
                // false for a missing key, so this can switch debug logging on but never off.
                if (Boolean.parseBoolean(additionalAttributes.get("enable_debug_log"))) {
                    DebugLogManager.setDebugLogState(true);
                }
            }
        }
    }

    @Override
    public ManagerEndpoint call() {
        // The full URL is built on DE_URL, while only the short methodName goes into the
        // authorization key below.
        final String postUrl = settings.getValue("DE_URL") + "/androidamapi/getAmapiEnrollmentInfo";
        final String methodName = "/getAmapiEnrollmentInfo";

        final String billingId = settings.getValue("BILLING_ID");
        final String csn = settings.getValue("CSN");
        final String contentType = "application/json";

        // The billing ID and CSN are the only request parameters; formatPairsToDelimited joins
        // them and they are encrypted together.
        final List<Pair<String, String>> paramsList = new ArrayList<>();
        final Pair<String, String> billingParam = new Pair<>("RP_BILLING_ID", billingId);
        final Pair<String, String> csnParam = new Pair<>("RP_CSN", csn);
        paramsList.add(billingParam);
        paramsList.add(csnParam);

        // sdk and sdkRefId are made fresh on each call and passed both to the encryption and to
        // the form request, so both use the same pair.
        final String sdk = RandomStrings.intToString(8);
        final String sdkRefId = RandomStrings.intToString(16);

        final byte[] encryptedData = RequestCrypto.encryptRequestToBytes(DeviceUtils2.formatPairsToDelimited(paramsList), sdk, sdkRefId, 1000);
        final String encodedData = DeviceUtils2.encodeBytesToString(encryptedData);
        final String md5Hash = DeviceUtils2.getDeviceIdentifier();
        // The authorization key covers the HTTP method, the encoded body, the content type, the
        // device identifier and the method name, so it can only be computed after encoding.
        final String authorizationKey = DeviceUtils2.callNativeHelper("POST", encodedData, contentType, md5Hash, methodName);

        final FormUploadRequest formUploadReq = FormUploadRequest3.createFormRequest(settings, "AMAPI_ENROLLMENT_INFO_REQUEST", postUrl, encryptedData, encodedData, authorizationKey, md5Hash, sdk, contentType, sdkRefId, false, 1000);

        // A request that cannot be built is reported with code 1005, the same code used for a null
        // portal response.
        if (formUploadReq == null) {
            FileLogger.logErrorMessages(TAG, "Portal WS: Get AMAPI Enrollment Info: Can't create request");
            return ManagerEndpoint.createConnectionManagerWithPath("AMAPI_ENROLLMENT_INFO_REQUEST", 1005, "");
        }

        // prepare() runs before execute so the request is complete when the executor sends it.
        formUploadReq.prepare();

        final PortalResponse requestResponse = portal.execute(formUploadReq);
        return parseEnrollmentResponse(requestResponse);
    }

    /**
     * Collects the executor and the settings store; each setter returns the builder so calls can
     * be chained before build().
     */
    public static class AmapiEnrollmentInfoRequestBuilder {

        private ExecutorControl portal;
        private SettingsStore7 settings;

        /**
         * These static accessors let the task constructor read the builder's private fields.
         */
        static ExecutorControl getPortal(AmapiEnrollmentInfoRequestBuilder builder) {
            return builder.portal;
        }

        static SettingsStore7 getSettings(AmapiEnrollmentInfoRequestBuilder builder) {
            return builder.settings;
        }

        /**
         * Each build() makes a new task that copies the builder's fields at construction, so later
         * setter calls do not change tasks already built.
         */
        public ResultSupplier2 build() {
            return new AmapiEnrollmentInfoRequest(this);
        }

        public AmapiEnrollmentInfoRequestBuilder setPortal(final ExecutorControl portal) {
            this.portal = portal;
            return this;
        }

        public AmapiEnrollmentInfoRequestBuilder setSettings(final SettingsStore7 settings) {
            this.settings = settings;
            return this;
        }

    }
}
