/*
 * Holds an enrollment response once Gson has filled it; each SerializedName maps one JSON key to
 * its field, and the getters only return what was read.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Enrollment payload read through the SerializedName keys; there are no setters. Every value is a String
 * except errorCode, so flags such as elmEnabled and useAndroidWork are left for callers to parse.
 */
public class EnrollmentConfig2 {

    /**
     * The SerializedName values mix capitalisation, such as BillingId and certBasedConfig. Change a key
     * only together with the payload it reads.
     */
    @SerializedName("BillingId")
    private String BillingId;

    /**
     * Capitalised field names match their keys letter for letter, while getter names start in
     * lower case, as getUserName does for UserName.
     */
    @SerializedName("UserName")
    private String UserName;

    @SerializedName("Domain")
    private String Domain;

    @SerializedName("Email")
    private String Email;

    @SerializedName("certBasedConfig")
    private String certBasedConfig;

    @SerializedName("elmEnabled")
    private String elmEnabled;

    @SerializedName("useAndroidWork")
    private String useAndroidWork;

    /**
     * senderId, fcmApplicationId and projectId are three separate keys, read as Strings with no
     * format check.
     */
    @SerializedName("senderId")
    private String senderId;

    @SerializedName("fcmApplicationId")
    private String fcmApplicationId;

    @SerializedName("projectId")
    private String projectId;

    @SerializedName("certDevId")
    private String certDevId;

    @SerializedName("certChallenge")
    private String certChallenge;

    @SerializedName("RequestType")
    private String RequestType;

    @SerializedName("EnableDeviceOwnershipEndusers")
    private String EnableDeviceOwnershipEndusers;

    @SerializedName("LicenseKey")
    private String LicenseKey;

    @SerializedName("DeviceOwnership")
    private String DeviceOwnership;

    /**
     * The only primitive field: a response with no errorCode key leaves it 0, so 0 cannot be told
     * apart from a missing code, while missing String keys leave null.
     */
    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("errorMessage")
    private String errorMessage;

    @SerializedName("currentApiKey")
    private String currentApiKey;

    @SerializedName("emmUserType")
    private String emmUserType;

    /**
     * Getters follow a different order from the fields; each returns its field unchanged, or null
     * for an absent key.
     */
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

    /**
     * Reads the DeviceOwnership key, which is separate from EnableDeviceOwnershipEndusers.
     */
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
