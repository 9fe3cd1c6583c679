/*
 * Enrollment step that waits for a real-time attestation outcome. createResult shows progress,
 * unlocks apps and accounts, registers for attestation callbacks and returns a waiting result; the
 * success or failure callback sends a RESULT flag as enrollment data under code 320, and getResult
 * turns that bundle into success or into a reported error with apps and accounts locked again.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

public class RealTimeAttestationStep extends EnrollmentStep implements
        AttestationStep {

    private static final String TAG = "vm2";

    public RealTimeAttestationStep(ControlApplication application,
            EnrollmentExecutor enrollmentFlow) {
        super(application, enrollmentFlow);
    }

    private void sendAttestationResult(boolean result) {
        Bundle data = new Bundle();
        data.putBoolean("RESULT", result);
        EnrollmentUtils.sendEnrollmentData(data, new int[]{320});
    }

    @Override
    public EnrollmentResult getResult(Bundle data) {
        if (data != null) {
            // A bundle without RESULT reads as false and is treated as a failed attestation.
            if (data.getBoolean("RESULT")) {
                return EnrollmentResult.success();
            }

            getNavigator().reportErrorCode(EnrollmentError2.INVALID_ATTESTATION,
                    2000);
            DeviceAppLockHelper.lockAppsAndAccounts();
            return EnrollmentResult.failure();
        }

        // A null bundle is left to the base step.
        return super.getResult(data);
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG, "Starting real time attestation");
        
        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(),
                StringResourceIds.enrollment_real_time_google_attestation_in_progress);

        DeviceAppLockHelper.unlockAppsAndAccounts();

        //Register for callbacks
        AttestationRegistry.getInstance().register(this);

        return EnrollmentResult.waitingCallback();
    }

    @Override
    public void onAttestationSuccess() {
        sendAttestationResult(true);
    }

    @Override
    public void onAttestationFailed() {
        sendAttestationResult(false);
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        // Legacy devices and the no-account fallback both give 450; devices without an EMM user
        // type give 380, and those with an account give 350.
        if (isLegacyDevice()) {
            return 450;
        }
        if (!DeviceUtils2.hasEmmUserType()) {
            return 380;
        }
        if (AccountManager3.getInstance().hasAccount()) {
            return 350;
        }
        return 450;
    }

}
