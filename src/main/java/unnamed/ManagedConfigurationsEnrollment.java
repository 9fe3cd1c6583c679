/*
 * Runs one enrollment step with step code 2000, which turns on managed configurations for the
 * device admin component through ManagedConfigurationsSupport. createResult shows its status
 * first. It then either returns success or, on any exception, reports an error code and returns a
 * permanent failure. getDefaultCode picks its return code from the device's state by walking an
 * ordered chain of checks.
 */
package unnamed;

import android.content.ComponentName;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.google.android.apps.work.dpcsupport.ManagedConfigurationsSupport;

public class ManagedConfigurationsEnrollment extends BaseExecutor {
    private static final String TAG = "mg";

    public ManagedConfigurationsEnrollment(ControlApplication controlApplication, EnrollmentExecutor enrollmentExecutor) {
        super(controlApplication, enrollmentExecutor);
    }

    @Override
    public EnrollmentResult createResult() {
        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(), StepResources.enrollment_activate_managed_configurations);
        try {
            ComponentName adminComponent = getApplication().getLoginManager().getComponentName();
            ManagedConfigurationsSupport managedConfigurationsSupport = new ManagedConfigurationsSupport(getApplication(), adminComponent);
            managedConfigurationsSupport.enableManagedConfigurations();
            FileLogger.logInfoMessages(TAG, "Enabled managed configurations using Play EMM API");
        } catch (Exception e10) {
            FileLogger.logInfoWithDetails(TAG, e10, "exception while enabling managed configurations with play API");
            getNavigator().reportErrorCode(EnrollmentError2.ERROR_AFW_MANAGED_CONFIGURATIONS, 2000);
            return EnrollmentResult.permanentFailure();
        }
        return EnrollmentResult.success();
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        // The checks run in order and the first match wins. A device owner on a non-GMS device
        // returns 450 even when attestation is enabled, while a device with GMS and attestation
        // enabled returns 351.
        if (DeviceOwnerUtils.isDeviceOwner() && DeviceUtils2.isNonGmsDevice(getApplication().getSettingsManager().getDeviceProfile())) {
            FileLogger.logInfoMessages(TAG, "NonGMS Enrollment, skipping attestation and google account creation");
            return 450;
        } else if (DeviceUtils2.isDeviceAttestationEnabled(getApplication())) {
            FileLogger.logInfoMessages(TAG, "Attestation required during enrollment");
            return 351;
        } else if (isLegacyDevice()) {
            FileLogger.logInfoMessages(TAG, "UserLess enrollment, skipping account creation");
            return 450;
        } else if (!DeviceUtils2.hasEmmUserType()) {
            FileLogger.logInfoMessages(TAG, "GSuite - verifying user exists on Google");
            return 380;
        } else if (AccountManager3.getInstance().isAccountAdditionRequired()) {
            FileLogger.logInfoMessages(TAG, "Starting Account addition process");
            return 350;
        } else {
            FileLogger.logInfoMessages(TAG, "Google account already configured. Skipping account creation");
            return 450;
        }
    }
}
