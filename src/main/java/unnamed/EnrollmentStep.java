package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * This represents step of enrollment flow
 */
public abstract class EnrollmentStep {

    private final static String TAG = "kx1";

    private final ControlApplication controlApplication;
    private final EnrollmentExecutor navigator;

    public EnrollmentStep(ControlApplication controlApplication, EnrollmentExecutor navigator) {
        this.controlApplication = controlApplication;
        this.navigator = navigator;
    }

    public abstract int getStepCode();

    public abstract int getDefaultCode();

    boolean isLegacyDevice() {
        return DeviceNameUtils.isLegacyModel();
    }

    /**
     * By default the step reports that it is waiting for a callback.
     */
    public EnrollmentResult getResult( Bundle bundle) {
        return EnrollmentResult.waitingCallback();
    }

    protected void onValueReceived(String val) {
        //no-op
    }

    public EnrollmentResult getDefaultResult() {
        return createResult();
    }

    public abstract EnrollmentResult createResult();

    public boolean isEnabled() {
        return true;
    }

    protected ControlApplication getApplication() {
        return controlApplication;
    }

    /**
     * Returns the bulk enrollment config, or null on a managed device.
     */
    EnrollmentConfig getStatusHandler() {
        // Bulk config is loaded only when the device is not managed.
        return (!DeviceOwnerUtils.isManagedDevice()
                ? BulkEnrollmentHelper.loadBulkConfig()
                : null);
    }

    protected EnrollmentExecutor getNavigator() {
        return navigator;
    }

    /**
     * Returns code of where we should go if central and branding are already done in previous Enrollment
     */
    int getSkipCode() {
        // Skips only when both ids are non-empty and equal the ids saved after branding. It then
        // returns 700 for a managed device type and 35 otherwise; without a skip it returns 20.
        SettingsStore7 settings = getApplication().getSettingsManager().getSettings();
        String rootId = settings.getValue("MaasRootId");
        String corporateId = settings.getValue("CorporateId");
        String rootIdDone = settings.getValue("ENROLLMENT_MAAS_CENTRAL_BRANDING_DONE_ROOT_ID");
        String corpIdDone = settings.getValue("ENROLLMENT_MAAS_CENTRAL_BRANDING_DONE_CORP_ID");
        boolean shouldSkip = !TextUtils.isEmpty(rootId) && !TextUtils.isEmpty(corporateId)
                && TextUtils.equals(rootIdDone, rootId)
                && TextUtils.equals(corpIdDone, corporateId);
        FileLogger.logInfoMessages(TAG, "MaaS central and branding shouldSkip=" + shouldSkip
                + " because rootId=" + rootId + " corpId=" + corporateId + ""
                + " savedRootId=" + rootIdDone + " savedCorpId=" + corpIdDone);
        if (shouldSkip) {
            if (ControlUtils.hasManagedDeviceType()) {
                return 700;
            } else {
                return 35;
            }
        } else {
            return 20;
        }
    }

    /**
     * Returns the step code to fall back to.
     */
    int getFallbackCode() {
        // Returns 140 only when neither bulk enrollment nor a zero-touch config applies, and 65
        // otherwise.
        if (!isDeviceOwner() && !hasZeroTouchConfig(getApplication().getSettingsManager().getPreferenceStore())) {
            return 140;
        } else {
            return 65;
        }
    }

    /**
     * get next step
     */
    public int getNextCode() {
        // Defaults to getDefaultCode(); override to branch.
        return getDefaultCode();
    }

    /**
     * get retry count, by default 0
     */
    public int getRetryCount() {
        return 0;
    }

    /**
     * returns timeout of this step in millis
     */
    public long getTimeoutMillis() {
        return 30000L; //default is 30 secs
    }

    /**
     * Can be overriden to do special processing of error code coming from other screen
     *
     * @param code Code to process
     * @return processed code
     */
    public int adjustCode(int code) {
        return code;
    }

    /**
     * Handle QR code result
     *
     * @param activityClass class to return on failure
     */
    protected final void handleQrCodeResult(Class<? extends Activity> activityClass) {
        SettingsStore7 settings = getApplication().getSettingsManager().getSettings();
        String resultCode = settings.getValue("ENROLLMENT_QR_CODE_RESULT");
        String value = settings.getValue("ENROLLMENT_QR_CODE");
        // Both QR values are removed before handling, so each result is acted on once. An empty
        // result code leaves both in place.
        if (!TextUtils.isEmpty(resultCode)) {
            settings.removeValue("ENROLLMENT_QR_CODE_RESULT");
            settings.removeValue("ENROLLMENT_QR_CODE");
            if ("RESULT_CANCELLED".equals(resultCode)) {
                // A cancel only logs and shows no screen.
                FileLogger.logInfoMessages(TAG, "QR code activity was cancelled by user");
            } else if ("RESULT_FAILED".equals(resultCode)) {
                FileLogger.logInfoMessages(TAG, "QR code failed to read");
                getNavigator().showScreen(EnrollmentUiResult.showError(getApplication(), activityClass,
                        getApplication().getString(StringResourceIds.enrollment_error_scanning_qr_code), null));
            } else if ("RESULT_PERMISSION_DENIED".equals(resultCode)) {
                FileLogger.logInfoMessages(TAG, "Permission was denied");
                Bundle bundle = new Bundle();
                bundle.putBoolean("RESULT_PERMISSION_DENIED", true);
                getNavigator().showScreen(EnrollmentUiResult.launchOrUpdateActivityWithData(
                        getApplication(), activityClass, bundle));
            } else if ("RESULT_SUCCESS".equals(resultCode)) {
                //pass scanned value on
                onValueReceived(value);
            } else {
                // The stored values were already cleared, so an unknown code is dropped after
                // logging.
                FileLogger.logErrorMessages(TAG, "Unknown QR code result: " + resultCode);
            }
        }
    }

    boolean isSetupRequired() {
        // Setup is never required on a managed device.
        return !DeviceOwnerUtils.isManagedDevice() &&
                getApplication().getDeviceMonitor().isSetupNeeded();
    }

    /**
     * Returns true for bulk enrollment
     */
    boolean isDeviceOwner() {
        return ControlUtils.isBulkEnrollment();
    }

    /**
     * Only required on MDM mode and not managed device and cannot be in locked mode
     */
    boolean isProvisioningRequired() {
        // Also requires Android 14 or later; all four conditions must hold.
        return DeviceUtils2.isAndroid14OrLater() &&
                ControlUtils.isMdmMode()
                && !DeviceOwnerUtils.isManagedDevice()
                && !ControlUtils.isDeviceLocked();
    }

    /**
     * Returns true if enrollment was started before provisioning
     */
    boolean wasStartedBeforeProvisioning() {
        return getApplication().getSettingsManager().getSettings()
                .getBoolean("IS_ENROLLMENT_STARTED_BEFORE_PROVISIONING", false);
    }

    /**
     * Returns true if instance migration is in progress
     */
    boolean isManagedDevice() {
        // This reports whether instance migration is in progress.
        return InstanceMigration.isMigrationInProgress();
    }

    /**
     * returns true if enrollment was launched by Android setup action
     */
    boolean wasLaunchedAsSetupAction() {
        return getApplication().getSettingsManager().getSettings()
                .getBoolean("ENROLLMENT_IS_LAUNCHED_AS_SETUP_ACTION", false);
    }

    /**
     * True if a zero-touch config is present and either this is a legacy device
     * or an email address has been entered
     */
    boolean canSkipWithEmail(SettingsStore7 settings, IPreferenceStore ztPreferences){
        return hasZeroTouchConfig(ztPreferences) &&
                (isLegacyDevice() || !TextUtils.isEmpty(settings.getValue("EmailAddress")));
    }

    boolean hasZeroTouchConfig(IPreferenceStore ztPreferences) {
        // A config counts as present when this lookup returns a non-empty string.
        return !TextUtils.isEmpty(ztPreferences.getValue("zero_touch",
                "ZT_JSON_FOR_PORTAL"));
    }
}
