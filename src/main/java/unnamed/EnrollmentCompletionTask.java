/*
 * Gathers device and enrollment details through a fluent builder and, when called, sends them as
 * one enrollment completion request, then turns the reply into a result endpoint tagged ENCOMP.
 * The Builder only stores values, and the private constructor copies each into a final field, so a
 * built task keeps the same input and can be called more than once. call() adds the billing id and
 * CSN read from the settings store at call time. It passes the filled resource first through the
 * service invoker's auth step and then through the portal client's transform. It maps the outcome
 * to a code: 0, the server's error code, or 999 when there is no reply.
 */
package unnamed;

import com.zalrenex.maas360.android.webservices.resources.v20.enrollment.EnrollmentCompletionWSResource;

public class EnrollmentCompletionTask extends RequestParamLogger {

    private static final String LOG_TAG = "uw1";
    /**
     * This and the string fields below are copied onto the request unchanged; none is checked for
     * null or empty in this class.
     */
    private final String androidDeviceId;
    /**
     * Read in call() for BILLING_ID and CSN; it must be set before call(), which dereferences it
     * without a check.
     */
    private final SettingsStore7 settings;
    /**
     * Must be set before call(), which uses it without a null check to turn the authorised request
     * into the response.
     */
    private final SafeResourceTransformer portalClient;
    /**
     * Must be set before call(); it receives the freshly filled resource before the portal client
     * sees it.
     */
    private final WebservicesResourceManager<EnrollmentCompletionWSResource> serviceInvoker;
    private final String containerType;
    private final String enrollmentMode;
    private final String manufacturer;
    private final String model;
    private final String operatingSystemVersion;
    private final String udid;
    private final String imei;
    private final String platformSerialNumber;
    private final String deviceType;
    private final String operatingSystem;
    private final String screenResolution;
    private final String apiLevel;
    private final String currentAgentVersion;
    private final String screenWidth;
    private final String buildNumber;
    private final String oemDeviceType;

    /**
     * Every setter stores its argument and returns this, so calls chain in any order; a field
     * never set stays null, and build() enforces no required values.
     */
    public static class Builder {
        private String containerType;
        private String enrollmentMode;
        private String manufacturer;
        private String model;
        private String operatingSystemVersion;
        private String udid;
        private String imei;
        private String platformSerialNumber;
        private String deviceType;
        private String operatingSystem;
        private String screenResolution;
        private String apiLevel;
        private String currentAgentVersion;
        private String screenWidth;
        private String buildNumber;
        private String oemDeviceType;
        private SettingsStore7 settings;
        private SafeResourceTransformer portalClient;
        private WebservicesResourceManager<EnrollmentCompletionWSResource> serviceInvoker;
        private String androidDeviceId;

        public Builder setAndroidDeviceId(String androidDeviceId) {
            this.androidDeviceId = androidDeviceId;
            return this;
        }

        public Builder setContainerType(String containerType) {
            this.containerType = containerType;
            return this;
        }

        public Builder setEnrollmentMode(String enrollmentMode) {
            this.enrollmentMode = enrollmentMode;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setOemDeviceType(String oemDeviceType) {
            this.oemDeviceType = oemDeviceType;
            return this;
        }
        public Builder setOperatingSystemVersion(String operatingSystemVersion) {
            this.operatingSystemVersion = operatingSystemVersion;
            return this;
        }

        public Builder setUdid(String udid) {
            this.udid = udid;
            return this;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setPlatformSerialNumber(String platformSerialNumber) {
            this.platformSerialNumber = platformSerialNumber;
            return this;
        }

        public Builder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setOperatingSystem(String operatingSystem) {
            this.operatingSystem = operatingSystem;
            return this;
        }

        public Builder setScreenResolution(String screenResolution) {
            this.screenResolution = screenResolution;
            return this;
        }

        public Builder setApiLevel(String apiLevel) {
            this.apiLevel = apiLevel;
            return this;
        }

        public Builder setCurrentAgentVersion(String currentAgentVersion) {
            this.currentAgentVersion = currentAgentVersion;
            return this;
        }



        public Builder setScreenWidth(String screenWidth) {
            this.screenWidth = screenWidth;
            return this;
        }
        public Builder setBuildNumber(String buildNumber) {
            this.buildNumber = buildNumber;
            return this;
        }

        public Builder setSettings(SettingsStore7 settings) {
            this.settings = settings;
            return this;
        }

        public Builder setPortalClient(SafeResourceTransformer portalClient) {
            this.portalClient = portalClient;
            return this;
        }

        public Builder setServiceInvoker(WebservicesResourceManager<EnrollmentCompletionWSResource> serviceInvoker) {
            this.serviceInvoker = serviceInvoker;
            return this;
        }

        /**
         * Returns the task typed as WebserviceTask; settings, portal client and service invoker
         * should already be set, because only call() uses them and it does not check for null.
         */
        public WebserviceTask build() {
            return new EnrollmentCompletionTask(this);
        }
    }

    /**
     * Copies all twenty builder values, so later setter calls on the same builder do not change a
     * task that is already built; the settings, portal client and invoker objects themselves are
     * shared, not copied.
     */
    private EnrollmentCompletionTask(Builder builder) {
        this.androidDeviceId = builder.androidDeviceId;
        this.settings = builder.settings;
        this.portalClient = builder.portalClient;
        this.serviceInvoker = builder.serviceInvoker;
        this.containerType = builder.containerType;
        this.enrollmentMode = builder.enrollmentMode;
        this.manufacturer = builder.manufacturer;
        this.model = builder.model;
        this.operatingSystemVersion = builder.operatingSystemVersion;
        this.udid = builder.udid;
        this.imei = builder.imei;
        this.platformSerialNumber = builder.platformSerialNumber;
        this.deviceType = builder.deviceType;
        this.operatingSystem = builder.operatingSystem;
        this.screenResolution = builder.screenResolution;
        this.apiLevel = builder.apiLevel;
        this.currentAgentVersion = builder.currentAgentVersion;
        this.screenWidth = builder.screenWidth;
        this.buildNumber = builder.buildNumber;
        this.oemDeviceType = builder.oemDeviceType;
    }

    @Override
    public ManagerEndpoint call() {
        // Only the mode and container type go into this log line; the device identifiers are not
        // logged here.
        String mode = "Enrollment Mode : " + enrollmentMode + " Container Type : " + containerType;
        FileLogger.logInfoMessages(LOG_TAG, "Portal WS: EnrollmentCompletionWs: " + mode);

        // Both values are read on each call rather than at build time, so a settings change made
        // between building and calling is picked up.
        final String billingId = settings.getValue("BILLING_ID");
        final String csn = settings.getValue("CSN");

        // A new resource is made for every call; each builder value and both settings values are
        // set on it as they are, nulls included.
        EnrollmentCompletionWSResource resource = new EnrollmentCompletionWSResource();
        resource.setBillingId(billingId);
        resource.setCsn(csn);
        resource.setContainerType(containerType);
        resource.setEnrollmentMode(enrollmentMode);
        resource.setAndroidDeviceId(androidDeviceId);
        resource.setManufacturer(manufacturer);
        resource.setModel(model);
        resource.setOperatingSystemVersion(operatingSystemVersion);
        resource.setUdid(udid);
        resource.setImei(imei);
        resource.setPlatformSerialNumber(platformSerialNumber);
        resource.setDeviceType(deviceType);
        resource.setOperatingSystem(operatingSystem);
        resource.setScreenResolution(screenResolution);
        resource.setApiLevel(apiLevel);
        resource.setCurrentAgentVersion(currentAgentVersion);
        resource.setScreenWidth(screenWidth);
        resource.setBuildNumber(buildNumber);
        resource.setOemDeviceType(oemDeviceType);

        // Order matters: the auth configuration is applied to the request first, and the object it
        // returns, not the original resource, is what the portal client transforms into the
        // response.
        final EnrollmentCompletionWSResource destination = this.serviceInvoker.applyAuthConfig(resource);
        EnrollmentCompletionWSResource transformedResource = this.portalClient.transformSafe(destination);

        // Verify response.
        if (null != transformedResource && transformedResource.isRequestSuccessful()) {

            // If Successful.
            FileLogger.logInfoMessages(LOG_TAG, "Portal WS: EnrollmentCompletion WS successful. Response - " + transformedResource.getMessage());
            // Success needs a non-null response that reports the request successful; the result
            // then carries code 0.
            return ManagerEndpoint.createWebserviceManager("ENCOMP", 0);

        } else {
            // Reached both when the response is null and when a response reports failure.
            FileLogger.logErrorMessages(LOG_TAG, "Portal WS: EnrollmentCompletion  WS failed");
            if (transformedResource != null) {
                FileLogger.logErrorMessages(LOG_TAG, "Portal WS: EnrollmentCompletion HttpStatus:" + transformedResource.getHttpStatusCode());

                // The server's error code is passed through unchanged as the result code; for
                // example, a reply with error code 5 yields an ENCOMP result with 5.
                int errorCode = transformedResource.getErrorCode();
                FileLogger.logErrorMessages(LOG_TAG, "Portal WS: EnrollmentCompletion ErrorCode:" + errorCode);
                FileLogger.logErrorMessages(LOG_TAG, "Portal WS: EnrollmentCompletion Error Description:" + transformedResource.getErrorDescription());
                return ManagerEndpoint.createWebserviceManager("ENCOMP", errorCode);
            } else {
                // With no response there is no error code to read, so the fixed value 999 is
                // returned instead.
                return ManagerEndpoint.createWebserviceManager("ENCOMP", 999);
            }
        }
    }
}
