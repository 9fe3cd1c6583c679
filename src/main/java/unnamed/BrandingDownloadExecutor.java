/*
 * Runs the enrollment step that downloads branding. createResult shows a status message, starts
 * the download through DownloadEnrollmentBranding and reports that it is waiting for a callback.
 * When the callback bundle arrives, getResult records the current root and corporate ids on
 * success and lets enrollment continue either way. Both step-code methods pick the next step
 * through nextStepId, so the same device state and stored settings decide where enrollment goes.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.branding.DownloadEnrollmentBranding;

public class BrandingDownloadExecutor extends EnrollmentStep {
    private static final String logTag = "y90";

    public BrandingDownloadExecutor(ControlApplication application, EnrollmentExecutor executor) {
        super(application, executor);
    }

    /**
     * Picks the next step code. 700 wins whenever hasManagedDeviceType is true. Otherwise 35 is
     * returned when any one of these holds: managed device, the instruction-screen flag, device
     * owner, or canSkipWithEmail. Failing all of them, the result is 10. The instruction-screen
     * flag reads as false when it is unset.
     */
    private int nextStepId() {
        SettingsStore7 settingsStore = getApplication().getSettingsManager().getSettingsStore();
        IPreferenceStore preferenceStore = getApplication().getSettingsManager().getPreferenceStore();
        boolean isUserComesFromInstructionScreen = settingsStore.getBooleanValue(("IS_USER_COMES_FROM_INSTRUCTION_SCREEN"),
                false);
        FileLogger.logInfoMessages(logTag, "BrandingDownloadExecutor : isBulkEnrollment = " + isDeviceOwner());

        FileLogger.logInfoMessages(logTag, "BrandingDownloadExecutor : isZTJsonExist = " + hasZeroTouchConfig(preferenceStore)
                + " isZtUserLessEnrollment = " + isLegacyDevice());

        FileLogger.logInfoMessages(logTag, "BrandingDownloadExecutor : isUserComesFromInstructionScreen = "
                + isUserComesFromInstructionScreen);
        FileLogger.logInfoMessages(logTag, "BrandingDownloadExecutor : isAMAPI = " + DeviceManagementUtils.hasManagedDeviceType());

        if (DeviceManagementUtils.hasManagedDeviceType()) {
            FileLogger.logInfoMessages(logTag, "BrandingDownloadExecutor : moving to get AMAPI enrollment info");
            return 700;
        } else if (isManagedDevice() || isUserComesFromInstructionScreen || isDeviceOwner() ||
                canSkipWithEmail(settingsStore, preferenceStore)) {
            FileLogger.logInfoMessages(logTag, "BrandingDownloadExecutor : moving to get enrollment id executor");
            return 35;
        } else {
            return 10;
        }
    }

    /**
     * Copies the current MaasRootId and CorporateId under the branding-done keys and logs both.
     */
    private void saveBrandingDoneIds() {
        ComponentProvider settingsManager = getApplication().getSettingsManager();
        SettingsStore7 settingsStore = settingsManager.getSettingsStore();
        String rootId = settingsStore.getValue("MaasRootId");
        String corpId = settingsStore.getValue("CorporateId");
        settingsStore.setValue("ENROLLMENT_MAAS_CENTRAL_BRANDING_DONE_CORP_ID", corpId);
        settingsStore.setValue("ENROLLMENT_MAAS_CENTRAL_BRANDING_DONE_ROOT_ID", rootId);
        FileLogger.logInfoMessages(logTag, "Saved MaaS central and branding done for rootId=" + rootId + " corpId=" + corpId);
    }

    @Override
    public EnrollmentResult getResult(Bundle data) {
        // A null bundle goes to the base class unchanged.
        if (data == null) {
            return super.getResult(data);
        }
        // Only a true KEY_SUCCESS records the ids. A false or absent flag still returns
        // failedButProceed, so enrollment continues without branding.
        if (data.getBoolean("KEY_SUCCESS")) {
            saveBrandingDoneIds();
            return EnrollmentResult.success();
        }
        return EnrollmentResult.failedButProceed();
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(logTag, "BrandingDownloadExecutor execute");
        EnrollmentErrorHelper.showStatusWithFlag(getApplication(), getNavigator(), StringResourceIds
                .enrollment_download_branding, false);
        FileLogger.logInfoMessages(logTag, "Start downloading brandable items, as Enrollment brand");
        SettingsStore7 s = getApplication().getSettingsManager().getSettingsStore();
        // The step does not finish here: returning waitingCallback means the outcome arrives later
        // through getResult.
        DownloadEnrollmentBranding
                .getInstance(getApplication(), s).startBrandingDownload();
        return EnrollmentResult.waitingCallback();
    }

    @Override
    public int getStepCode() {
        FileLogger.logErrorMessages(logTag, "BrandingDownloadExecutor fails");
        // This method and getDefaultCode return the same computed step, so only the log text
        // differs between them.
        return nextStepId();
    }

    @Override
    public int getDefaultCode() {
        FileLogger.logInfoMessages(logTag, "BrandingDownloadExecutor success");
        return nextStepId();
    }
}
