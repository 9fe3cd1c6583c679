package unnamed;

/**
 * The outcome of asking the device vendor's API to install an app package.
 */
public enum AppInstallRequest {
    INSTALLED,
    USER_ACTION_PENDING,
    RETRY,
    FAILED_OEM_API,
    FAILED_NOT_COMPATIBLE,
    FAILED_OTHER
}
