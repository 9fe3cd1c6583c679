/*
 * Each constant carries three values read through getters: the text sent to the portal, a
 * KioskStatus category and a detail string id. The categories group the states as enabled, in
 * progress, exited and error. INVALID and NOT_APPLICABLE have 0 for both ids, and ENABLED has 0
 * for its detail, so any code that turns these ids into resources must check for 0 first.
 */
package unnamed;

/**
 * The kiosk mode states reported to the portal. Each has the text stored as the reporting state
 * and sent as the kiosk info, the status category shown on the kiosk card (a KioskStatus string
 * id, 0 for none) and the string id of its detail line (0 for none).
 */
public enum InstallErrorCode {
    /**
     * Neither id is set for INVALID or NOT_APPLICABLE, so both come back as 0.
     */
    INVALID("", 0, 0),
    NOT_APPLICABLE("Not Applicable", 0, 0),
    ENABLED("Enabled", KioskStatus.ENABLED, 0),
    /**
     * These in-progress states each pair IN_PROGRESS with their own detail line.
     */
    DOWNLOAD_QUEUED("Download queued", KioskStatus.IN_PROGRESS, StringResourceIds2.kiosk_download_in_progress),
    PENDING_ENABLEMENT_IN_PROGRESS("Pending Enablement", KioskStatus.IN_PROGRESS, StringResourceIds2.kiosk_pending_enable_in_progress),
    INSTALL_IN_PROGRESS("Not installed", KioskStatus.IN_PROGRESS, StringResourceIds2.kiosk_install_in_progress),
    SET_LAUNCHER_IN_PROGRESS("Launcher not set", KioskStatus.IN_PROGRESS, StringResourceIds2.kiosk_set_launcher_in_progress),
    UNPINNING_IN_PROGRESS("Unpinning pending", KioskStatus.IN_PROGRESS, StringResourceIds2.kiosk_unpinning_in_progress),
    DEVICE_NOT_PROVISIONED("Device provisioning pending", KioskStatus.IN_PROGRESS, StringResourceIds2.kiosk_device_not_provisioned),
    /**
     * These exit states record how kiosk mode was left: by admin action, by password or by
     * uninstalling the allowlisted apps.
     */
    ADMIN_EXITED("Exited: Via Admin action", KioskStatus.EXITED, StringResourceIds2.kiosk_exited_via_action),
    PWD_EXITED("Exited: Via Password", KioskStatus.EXITED, StringResourceIds2.kiosk_exited_via_pwd),
    UNINSTALL_APPS_EXITED("Exited: Allowlisted applications uninstalled", KioskStatus.EXITED, StringResourceIds2.kiosk_exited_via_uninstall_apps),
    /**
     * Every state from here to the end is in the ERROR category.
     */
    INIT_SDK_ERROR("Error: Activation failed", KioskStatus.ERROR, StringResourceIds2.kiosk_init_sdk_error),
    AGENT_REFRESH_ERROR("Error: Agent data refresh failed", KioskStatus.ERROR, StringResourceIds2.kiosk_agent_refresh_error),
    EMPTY_MODE_ERROR("Error: Kiosk Mode type empty", KioskStatus.ERROR, StringResourceIds2.kiosk_mode_empty_error),
    PRE_COND_ERROR("Error: Pre-conditions failed", KioskStatus.ERROR, StringResourceIds2.kiosk_pre_cond_error),
    DOWNLOAD_FAILED_ERROR("Error: Download failed", KioskStatus.ERROR, StringResourceIds2.kiosk_download_failed_error),
    DOWNLOAD_CANCELLED_ERROR("Error: Download cancelled", KioskStatus.ERROR, StringResourceIds2.kiosk_download_cancelled_error),
    /**
     * Shares its text and detail line with DOWNLOAD_FAILED_ERROR, so the portal and the card show
     * the two alike; only the constant tells them apart.
     */
    DOWNLOAD_OTHER_ERROR("Error: Download failed", KioskStatus.ERROR, StringResourceIds2.kiosk_download_failed_error),
    INSTALL_FAILED_ERROR("Error: Installation failed", KioskStatus.ERROR, StringResourceIds2.kiosk_install_failed_error),
    POLICY_DISABLED_ERROR("Error: Policy disabled", KioskStatus.ERROR, StringResourceIds2.kiosk_policy_disabled_error),
    APPLY_POLICY_ERROR("Error: Apply policy failed", KioskStatus.ERROR, StringResourceIds2.kiosk_apply_policy_error),
    ENABLEMENT_ERROR("Error: Enablement failed", KioskStatus.ERROR, StringResourceIds2.kiosk_enable_error),
    APK_INFO_ERROR("Error: Fetching kiosk information failed", KioskStatus.ERROR, StringResourceIds2.kiosk_apk_info_error),
    NOT_INSTALLED_ERROR("Error: Not installed", KioskStatus.ERROR, StringResourceIds2.kiosk_not_installed_error),
    PENDING_ENABLEMENT_ERROR("Error: Pending enablement", KioskStatus.ERROR, StringResourceIds2.kiosk_pending_enable_error),
    SET_LAUNCHER_ERROR("Error: Launcher not set", KioskStatus.ERROR, StringResourceIds2.kiosk_set_launcher_error),
    UNPINNING_ERROR("Error: Unpinning failed", KioskStatus.ERROR, StringResourceIds2.kiosk_unpinning_error),
    WHITELISTED_APP_NOT_INSTALLED("Error: Allowlisted applications not installed", KioskStatus.ERROR, StringResourceIds2.kiosk_whitelisted_apps_not_installed);

    private final String code;
    /**
     * A KioskStatus value, or 0 for no category.
     */
    private final int category;
    /**
     * A string resource id, or 0 for no detail line.
     */
    private final int details;

    InstallErrorCode(String code, int category, int details) {
        this.code = code;
        this.category = category;
        this.details = details;
    }

    /**
     * The reporting text, such as "Error: Download failed".
     */
    public String getCode() {
        // The text is not unique across constants, since two download errors share it, so it
        // cannot always map back to a single constant.
        return code;
    }

    /**
     * Returns 0 for INVALID and NOT_APPLICABLE.
     */
    public int getCategory() {
        return category;
    }

    /**
     * Returns 0 for INVALID, NOT_APPLICABLE and ENABLED.
     */
    public int getDetails() {
        return details;
    }
}
