/*
 * Builds the device registration request sent when enrollment completes. Callers fill the fields
 * through the setters, and buildRequestEntity turns them into a JSON object with snake_case keys.
 * getEndPointWithQuery puts the billing id and csn into the path. The body is assembled by hand
 * with org.json rather than through Gson, and the device auth token is returned for the call. When
 * a response is parsed into another instance, copyGsonObject takes over only the server message.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.enrollment;

import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class EnrollmentCompletionWSResource extends AbstractWebserviceResource {

    /**
     * Key names for the JSON body; each is used once in buildRequestEntity, so changing a value
     * changes the key the server receives.
     */
    public static final String API_LEVEL = "api_level";
    public static final String BUILD_NUMBER = "build_number";
    public static final String CONTAINER_TYPE = "container_type";
    public static final String CURRENT_AGENT_VERSION = "current_agent_version";
    public static final String DEVICE_TYPE = "device_type";
    public static final String ENROLLMENT_MODE = "enrollment_mode";
    public static final String IMEI = "imei";
    public static final String MANUFACTURER = "manufacturer";
    public static final String MODEL = "model";
    public static final String OPERATING_SYSTEM = "operating_system";
    public static final String OPERATING_SYSTEM_VERSION = "operating_system_version";
    public static final String ANDROID_DEVICE_ID = "android_device_id";
    public static final String OEM_DEVICE_TYPE = "oem_device_type";
    public static final String PLATFORM_SERIAL_NUMBER = "platform_serial_number";
    /**
     * Returned by getRequestType and built into TAG for log lines.
     */
    public static final String REQUEST_TYPE = "ENCOMP";

    public static final String SCREEN_RESOLUTION = "screen_resolution";
    public static final String SCREEN_WIDTH = "screen_width";
    public static final String UD_ID = "udid";

    private static final String TAG = EnrollmentCompletionWSResource.class.getSimpleName() + " | "
            + REQUEST_TYPE;

    /**
     * Every field from here to udid other than csn and message supplies one key of the body; csn
     * is used only in the endpoint path.
     */
    @ExcludeFromGsonDeSerialization
    private String androidDeviceId;
    @ExcludeFromGsonDeSerialization
    private String apiLevel;
    @ExcludeFromGsonDeSerialization
    private String buildNumber;
    @ExcludeFromGsonDeSerialization
    private String containerType;
    @ExcludeFromGsonDeSerialization
    private String csn;
    @ExcludeFromGsonDeSerialization
    private String currentAgentVersion;
    @ExcludeFromGsonDeSerialization
    private String deviceType;
    @ExcludeFromGsonDeSerialization
    private String enrollmentMode;
    @ExcludeFromGsonDeSerialization
    private String imei;
    @ExcludeFromGsonDeSerialization
    private String manufacturer;
    /**
     * The only field without the deserialization-exclusion annotation, and the only one
     * copyGsonObject copies from a response instance.
     */
    private String message;
    @ExcludeFromGsonDeSerialization
    private String model;
    @ExcludeFromGsonDeSerialization
    private String oemDeviceType;
    @ExcludeFromGsonDeSerialization
    private String operatingSystem;
    @ExcludeFromGsonDeSerialization
    private String operatingSystemVersion;
    @ExcludeFromGsonDeSerialization
    private String platformSerialNumber;

    @ExcludeFromGsonDeSerialization
    private String screenResolution;
    @ExcludeFromGsonDeSerialization
    private String screenWidth;
    @ExcludeFromGsonDeSerialization
    private String udid;

    public EnrollmentCompletionWSResource() {
        super();
        // Sets the inherited channel to JSON, the form buildRequestEntity produces.
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    /**
     * @return the androidDeviceId
     */
    private String getAndroidDeviceId() {
        // Private getters like this one exist only to feed buildRequestEntity; nothing outside the
        // class reads these values back.
        return androidDeviceId;
    }

    /**
     * @return the apiLevel
     */
    private String getApiLevel() {
        return apiLevel;
    }

    /**
     * @return the buildNumber
     */
    private String getBuildNumber() {
        return buildNumber;
    }

    /**
     * @return the containerType
     */
    private String getContainerType() {
        return containerType;
    }

    /**
     * @return the currentAgentVersion
     */
    private String getCurrentAgentVersion() {
        return currentAgentVersion;
    }

    /**
     * @return the deviceType
     */
    private String getDeviceType() {
        return deviceType;
    }

    /**
     * @return the imei
     */
    private String getImei() {
        return imei;
    }

    /**
     * @return the manufacturer
     */
    private String getManufacturer() {
        return manufacturer;
    }

    /**
     * @return the model
     */
    private String getModel() {
        return model;
    }

    /**
     * @return the oemDeviceType
     */
    private String getOemDeviceType() {
        return oemDeviceType;
    }

    /**
     * @return the operatingSystem
     */
    private String getOperatingSystem() {
        return operatingSystem;
    }

    /**
     * @return the operatingSystemVersion
     */
    private String getOperatingSystemVersion() {
        return operatingSystemVersion;
    }

    /**
     * @return the platformSerialNumber
     */
    private String getPlatformSerialNumber() {
        return platformSerialNumber;
    }

    /**
     * @return the screenResolution
     */
    private String getScreenResolution() {
        return screenResolution;
    }

    /**
     * Private like the other body getters; read only by buildRequestEntity for the screen_width
     * key.
     */
    private String getScreenWidth() {
        return screenWidth;
    }

    /**
     * @return the udid
     */
    private String getUdid() {
        return udid;
    }

    @Override
    public byte[] buildRequestEntity() {
        // Remains null if building the object fails, so callers must handle a null body.
        byte[] data = null;
        try {
            // org.json drops a key when put is given a null value, so any field whose setter was
            // never called is left out of the body instead of being sent as null.
            JSONObject jo = new JSONObject();
            jo.put(CONTAINER_TYPE, getContainerType());
            jo.put(ENROLLMENT_MODE, getEnrollmentMode());
            jo.put(ANDROID_DEVICE_ID, getAndroidDeviceId());
            jo.put(MANUFACTURER, getManufacturer());
            jo.put(MODEL, getModel());
            jo.put(OPERATING_SYSTEM_VERSION, getOperatingSystemVersion());
            jo.put(UD_ID, getUdid());
            jo.put(IMEI, getImei());
            jo.put(PLATFORM_SERIAL_NUMBER, getPlatformSerialNumber());
            jo.put(DEVICE_TYPE, getDeviceType());
            jo.put(OPERATING_SYSTEM, getOperatingSystem());
            jo.put(SCREEN_RESOLUTION, getScreenResolution());
            jo.put(API_LEVEL, getApiLevel());
            jo.put(CURRENT_AGENT_VERSION, getCurrentAgentVersion());
            jo.put(SCREEN_WIDTH, getScreenWidth());
            jo.put(BUILD_NUMBER, getBuildNumber());
            // Unlike the other fields, an empty string here is also left out: a manufacturer set
            // to an empty string is sent as an empty value, but an empty OEM device type produces
            // no oem_device_type key at all.
            if (!TextUtils.isEmpty(getOemDeviceType())) {
                jo.put(OEM_DEVICE_TYPE, getOemDeviceType());
            }
            // getBytes without a charset uses the platform default, unlike the explicit UTF-8 used
            // by the AMAPI enrollment completion request.
            data = jo.toString().getBytes();
        } catch (final JSONException e) {
            // On failure the partly filled object is discarded, and the error is logged whether or
            // not debugging is on.
            FileLogger.logErrorWithDetails(TAG, e, "Failed to create JSON payload");
        }
        return data;
    }

    @Override
    public <T> void copyGsonObject(final T gsonObj2) {
        super.copyGsonObject(gsonObj2);
        // Throws ClassCastException when the argument is not this type; after the superclass copy,
        // message is the only value taken over.
        final EnrollmentCompletionWSResource ws2 = (EnrollmentCompletionWSResource) gsonObj2;
        setMessage(ws2.getMessage());
    }

    @Override
    public AuthToken2 getAuthToken() {
        // Requests use the device auth token held by the inherited token manager.
        return authTokenManager.getDeviceAuthToken();
    }

    /**
     * @return the csn
     */
    public String getCsn() {
        return csn;
    }

    @Override
    public String getEndPointWithQuery(final String base, @SuppressWarnings("unused")
    final QueryCondition qc) {
        // qc is never read; with base B, billing id 42 and csn X the URL is
        // B/mdm-web/android-ws/devices/2.0/androidDeviceReg/customer/42/device/X, so csn must be
        // set first or the path ends in the text null.
        return base + "/mdm-web/android-ws/devices/2.0/androidDeviceReg/customer/" + getBillingId()
                + "/device/" + getCsn();
    }

    /**
     * @return the enrollmentMode
     */
    public String getEnrollmentMode() {
        // Public unlike the other body getters; buildRequestEntity also reads it for the
        // enrollment_mode key.
        return enrollmentMode;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    /**
     * @param androidDeviceId the androidDeviceId to set
     */
    public void setAndroidDeviceId(String androidDeviceId) {
        this.androidDeviceId = androidDeviceId;
    }

    /**
     * @param apiLevel the apiLevel to set
     */
    public void setApiLevel(String apiLevel) {
        this.apiLevel = apiLevel;
    }

    /**
     * @param buildNumber the buildNumber to set
     */
    public void setBuildNumber(final String buildNumber) {
        this.buildNumber = buildNumber;
    }

    /**
     * @param containerType the containerType to set
     */
    public void setContainerType(final String containerType) {
        this.containerType = containerType;
    }

    /**
     * @param csn the csn to set
     */
    public void setCsn(final String csn) {
        // Affects only the endpoint path, never the request body.
        this.csn = csn;
    }

    /**
     * @param currentAgentVersion the currentAgentVersion to set
     */
    public void setCurrentAgentVersion(final String currentAgentVersion) {
        this.currentAgentVersion = currentAgentVersion;
    }

    /**
     * @param deviceType the deviceType to set
     */
    public void setDeviceType(final String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @param enrollmentMode the enrollmentMode to set
     */
    public void setEnrollmentMode(String enrollmentMode) {
        // Goes to enrollment_mode; passing null leaves that key out.
        this.enrollmentMode = enrollmentMode;
    }

    /**
     * @param imei the imei to set
     */
    public void setImei(final String imei) {
        this.imei = imei;
    }

    /**
     * @param manufacturer the manufacturer to set
     */
    public void setManufacturer(final String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(final String message) {
        // Filled from the response by copyGsonObject; it is not part of the request body.
        this.message = message;
    }

    /**
     * @param model the model to set
     */
    public void setModel(final String model) {
        this.model = model;
    }

    /**
     * @param oemDeviceType the oemDeviceType to set
     */
    public void setOemDeviceType(String oemDeviceType) {
        // Null or empty keeps oem_device_type out of the body.
        this.oemDeviceType = oemDeviceType;
    }

    /**
     * @param operatingSystem the operatingSystem to set
     */
    public void setOperatingSystem(final String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    /**
     * @param operatingSystemVersion the operatingSystemVersion to set
     */
    public void setOperatingSystemVersion(final String operatingSystemVersion) {
        this.operatingSystemVersion = operatingSystemVersion;
    }

    /**
     * @param platformSerialNumber the platformSerialNumber to set
     */
    public void setPlatformSerialNumber(String platformSerialNumber) {
        this.platformSerialNumber = platformSerialNumber;
    }

    /**
     * @param screenResolution the screenResolution to set
     */
    public void setScreenResolution(final String screenResolution) {
        this.screenResolution = screenResolution;
    }

    /**
     * The value is sent under screen_width as given, with null leaving the key out.
     */
    public void setScreenWidth(final String screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * @param udid the udid to set
     */
    public void setUdid(final String udid) {
        this.udid = udid;
    }

}
