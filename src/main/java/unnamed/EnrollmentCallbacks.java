/*
 * Callback interface that joins enrollment screen actions with queries about the application's
 * lifecycle, plus two fixed lists of setting key names. The first group covers progress, errors,
 * navigation, validation and saved state. The second group asks about initialisation, setup and
 * PIN state and controls reinitialising, monitoring and shutdown. ENROLLMENT_KEYS and POLICY_KEYS
 * are implicitly public static final and are shared by every user of the interface.
 */
package unnamed;

import android.os.Bundle;

/**
 * The agent's lifecycle manager, which ControlApplication hands out as its device monitor
 * (AppLifecycleManager), plus the setting key names it uses.
 */
public interface EnrollmentCallbacks extends BaseView {

    void showProgress(boolean visible);

    void dismissDialog();

    void finishEnrollment();

    void goToNextStep();

    void handleResult(SettingsStore7 settings, boolean success, String errorMessage);

    void clearForm();

    void loadData();

    void applyConfig(SettingsStore7 settings);

    void setBusy(boolean busy);

    boolean canContinue();

    boolean isValid();

    void resetState();

    boolean hasPermission();

    void showError();

    void startEnrollment();

    void cancel();

    boolean isSecure();

    void updateView();

    void onBackPressed();

    void retry();

    void showSuccess();

    void hideKeyboard();

    void restoreState(Bundle savedInstanceState);

    /*
     * What the agent's screens, receivers and tasks ask of the application's lifecycle.
     */

    boolean isAppInitialized();

    boolean isInitialized();

    boolean isSetupNeeded();

    boolean isBulkBuild();

    boolean isPinPromptRequired();

    void setPinVerified(boolean verified);

    boolean shouldRescheduleExactAlarms();

    void dismissPbeNotification();

    void reinitialize();

    void reset();

    void stopMonitoring();

    void shutdown();

    /**
     * The array reference is fixed as an interface constant, but its elements are one shared copy
     * for all readers.
     */
    String[] ENROLLMENT_KEYS = new String[] {
        "enrollment_email",
        "enrollment_corp_id",
        "enrollment_username",
        "enrollment_username_secure",
        "enrollment_password",
        "enrollment_password_secure",
        "enrollment_domain",
        "enrollment_domain_secure",
        "enrollment_ownership",
        "enrollment_account_type",
        "device_name_prefix",
        "ae_shared_secret",
        "ae_container_type",
        "ae_enrollment_flow",
        "enrollment_request_mechanism",
        "force_enrollment_before_provisioning",
        "custom_attributes"
    };

    /**
     * Policy setting names are kept apart from the enrollment keys. "disablePin" is camel case
     * unlike the others, so lookups must match it exactly.
     */
    String[] POLICY_KEYS = new String[] {
        "disallow_enrollment_skipping",
        "prompt_for_device_name",
        "prompt_for_asset_tag",
        "lock_on_reboot",
        "enable_debug_log",
        "use_unified_auth",
        "use_persistent_device_id",
        "allow_screenshot_during_enrollment",
        "disablePin"
    };
}
