/*
 * Holds enrollment settings that Gson fills from JSON by the keys in the annotations, or that
 * callers fill through the setters. Two checks combine several fields: one tells whether default
 * sign-in can go ahead, the other whether the core enrollment identifiers are all present.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

public class EnrollmentConfig {

    @SerializedName("apkUrl")
    private String apkUrl;

    @SerializedName("corpId")
    private String corpId;

    /**
     * The JSON key customAttributes maps to a field holding raw JSON text, not parsed attributes.
     */
    @SerializedName("customAttributes")
    private String customAttributesJson;

    /**
     * Has no plain getter and is read only through isDefaultSignInReady; booleans missing from the
     * JSON stay false.
     */
    @SerializedName("defaultSignIn")
    private boolean defaultSignIn;

    @SerializedName("disablePin")
    private boolean disablePin;

    @SerializedName("enrollmentMode")
    private String enrollmentMode;

    @SerializedName("hiddenWifi")
    private boolean hiddenWifi;

    @SerializedName("isAdmin")
    private boolean isAdmin;

    @SerializedName("maasRootId")
    private String maasRootId;

    @SerializedName("promptForDeviceName")
    private boolean promptForDeviceName;

    @SerializedName("serverUrl")
    private String serverUrl;

    @SerializedName("sharedSecret")
    private String sharedSecret;

    @SerializedName("signInDomain")
    private String signInDomain;

    @SerializedName("signInPassword")
    private String signInPassword;

    @SerializedName("signInUsername")
    private String signInUsername;

    /**
     * Kept as a String rather than a boolean, so callers must parse or compare the text
     * themselves.
     */
    @SerializedName("useNewEnrollmentFlow")
    private String useNewEnrollmentFlow;

    @SerializedName("wifiPassword")
    private String wifiPassword;

    @SerializedName("wifiSSID")
    private String wifiSSID;

    @SerializedName("wifiSecurityType")
    private String wifiSecurityType;

    public void setHiddenWifi(boolean hiddenWifi) {
        this.hiddenWifi = hiddenWifi;
    }

    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setMaasRootId(String maasRootId) {
        this.maasRootId = maasRootId;
    }

    public void setPromptForDeviceName(boolean promptForDeviceName) {
        this.promptForDeviceName = promptForDeviceName;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setSharedSecret(String sharedSecret) {
        this.sharedSecret = sharedSecret;
    }

    public void setSignInDomain(String signInDomain) {
        this.signInDomain = signInDomain;
    }

    public void setSignInPassword(String signInPassword) {
        this.signInPassword = signInPassword;
    }

    public void setSignInUsername(String signInUsername) {
        this.signInUsername = signInUsername;
    }

    public void setUseNewEnrollmentFlow(String useNewEnrollmentFlow) {
        this.useNewEnrollmentFlow = useNewEnrollmentFlow;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public void setWifiSecurityType(String wifiSecurityType) {
        this.wifiSecurityType = wifiSecurityType;
    }


    public String getApkUrl() {
        return apkUrl;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getCustomAttributesJson() {
        return customAttributesJson;
    }

    public String getEnrollmentMode() {
        return enrollmentMode;
    }

    public String getMaasRootId() {
        return maasRootId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getSharedSecret() {
        return sharedSecret;
    }

    public String getSignInDomain() {
        return signInDomain;
    }

    public String getSignInPassword() {
        return signInPassword;
    }

    public String getSignInUsername() {
        return signInUsername;
    }

    public String getUseNewEnrollmentFlow() {
        return useNewEnrollmentFlow;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public String getWifiSecurityType() {
        return wifiSecurityType;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    /**
     * True only when the flag is set and both credentials are non-empty; TextUtils.isEmpty treats
     * null and "" alike. For example, defaultSignIn true with username "u" and a null password
     * gives false.
     */
    public boolean isDefaultSignInReady() {
        return defaultSignIn && !TextUtils.isEmpty(signInUsername) && !TextUtils.isEmpty(signInPassword);
    }

    public boolean isDisablePin() {
        return disablePin;
    }

    public boolean isHiddenWifi() {
        return hiddenWifi;
    }

    public boolean isPromptForDeviceName() {
        return promptForDeviceName;
    }

    /**
     * Checks only four fields; apkUrl, serverUrl and the Wi-Fi fields play no part. For example,
     * corpId, enrollmentMode and maasRootId set with sharedSecret "" gives false.
     */
    public boolean isEnrollmentComplete() {
        return (!TextUtils.isEmpty(corpId) && !TextUtils.isEmpty(sharedSecret) && !TextUtils.isEmpty(enrollmentMode) && !TextUtils.isEmpty(maasRootId));
    }
    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setCustomAttributesJson(String customAttributesJson) {
        this.customAttributesJson = customAttributesJson;
    }

    public void setDefaultSignIn(boolean defaultSignIn) {
        this.defaultSignIn = defaultSignIn;
    }

    public void setDisablePin(boolean disablePin) {
        this.disablePin = disablePin;
    }

    public void setEnrollmentMode(String enrollmentMode) {
        this.enrollmentMode = enrollmentMode;
    }
}
