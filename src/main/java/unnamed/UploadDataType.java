package unnamed;

/**
 * The kinds of device data the agent uploads to the server. Each kind is named in uploads,
 * upload results and limits by its constant name; getKey, getValue, getCode and getTypeName all
 * give that name.
 */
public enum UploadDataType {
    ANDROID_DEVICE_TELEMETRY,
    ANDROID_HARDWARE_INFO_DYNAMIC_DATA,
    ANDROID_HARDWARE_INFO_STATIC_DATA,
    ANDROID_INSTALLED_SOFTWARE,
    ANDROID_NETWORK_INFO_BASE_DATA,
    ANDROID_NETWORK_INFO_DYNAMIC_DATA,
    ANDROID_SECURITY_AND_COMPLIANCE,
    BLOCKED_PERMISSIONS,
    DEVICE_CONTAINER_INFO,
    DEVICE_USAGE_DATA,
    ENABLED_SERVICES,
    FILE_USAGE,
    LOCATION_LIST_INFORMATION,
    MDM_POLICY_CHANGE_HISTORY,
    POLICY_INFO,
    RUNNING_SERVICES;

    public String getKey() {
        return name();
    }

    public String getValue() {
        return name();
    }

    public String getCode() {
        return name();
    }

    public String getTypeName() {
        return name();
    }
}
