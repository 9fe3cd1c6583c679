package unnamed;

/**
 * Enrollment payload read through the JsonKey names; there are no setters. Every value is a String
 * except errorCode, so flags such as elmEnabled and useAndroidWork are left for callers to parse.
 */
public class EnrollmentConfig2 {

    /**
     * The JsonKey values mix capitalisation, such as BillingId and certBasedConfig. Change a key
     * only together with the payload it reads.
     */
    @JsonKey("BillingId")
    private String BillingId;

    @JsonKey("UserName")
    private String UserName;

    @JsonKey("Domain")
    private String Domain;

    @JsonKey("Email")
    private String Email;

    @JsonKey("certBasedConfig")
    private String certBasedConfig;

    @JsonKey("elmEnabled")
    private String elmEnabled;

    @JsonKey("useAndroidWork")
    private String useAndroidWork;

    @JsonKey("senderId")
    private String senderId;

    @JsonKey("fcmApplicationId")
    private String fcmApplicationId;

    @JsonKey("projectId")
    private String projectId;

    @JsonKey("certDevId")
    private String certDevId;

    @JsonKey("certChallenge")
    private String certChallenge;

    @JsonKey("RequestType")
    private String RequestType;

    @JsonKey("EnableDeviceOwnershipEndusers")
    private String EnableDeviceOwnershipEndusers;

    @JsonKey("LicenseKey")
    private String LicenseKey;

    @JsonKey("DeviceOwnership")
    private String DeviceOwnership;

    /**
     * Primitive int, so it reads 0 when never assigned, never null.
     */
    @JsonKey("errorCode")
    private int errorCode;

    @JsonKey("errorMessage")
    private String errorMessage;

    @JsonKey("currentApiKey")
    private String currentApiKey;

    @JsonKey("emmUserType")
    private String emmUserType;

    public String getBillingId() {
        return BillingId;
    }

    public String getCertBasedConfig() {
        return certBasedConfig;
    }

    public String getCertChallenge() {
        return certChallenge;
    }

    public String getCertDevId() {
        return certDevId;
    }

    public String getCurrentApiKey() {
        return currentApiKey;
    }

    public String getDomain() {
        return Domain;
    }

    public String getElmEnabled() {
        return elmEnabled;
    }

    public String getEmail() {
        return Email;
    }

    public String getEmmUserType() {
        return emmUserType;
    }

    public String getEnableDeviceOwnershipEndusers() {
        return EnableDeviceOwnershipEndusers;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFcmApplicationId() {
        return fcmApplicationId;
    }

    public String getLicenseKey() {
        return LicenseKey;
    }

    public String getDeviceOwnership() {
        return DeviceOwnership;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getRequestType() {
        return RequestType;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getUseAndroidWork() {
        return useAndroidWork;
    }

    public String getUserName() {
        return UserName;
    }
}
