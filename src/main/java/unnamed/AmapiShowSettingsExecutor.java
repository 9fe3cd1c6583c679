/*
 * Runs an enrollment step that sends the user to system settings or to the Google Play services
 * work-profile setup screen. createResult first checks whether managed-profile provisioning is
 * allowed. If it is, it asks for the show-settings screen and tells it whether the work-profile
 * setup activity can be resolved; if not, it shows an error and fails. getResult then acts on the
 * flag the screen sends back. Each successful launch is followed by the enrollment-finished and
 * shutdown broadcasts, and a launch with no matching activity shows the same error and fails.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.view.AMAPIEnrollmentShowSettingsScreenActivity;

public class AmapiShowSettingsExecutor extends EnrollmentStep {
    private static final String TAG = "r2";

    @Override
    public int getDefaultCode() {
        return 45;
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    public AmapiShowSettingsExecutor(ControlApplication controlApplication, EnrollmentExecutor enrollmentExecutor) {
        super(controlApplication, enrollmentExecutor);
    }

    /**
     * Sends the enrollment-finished broadcast first, then a local shutdown broadcast to this app's
     * receivers; both run only after an activity started without throwing.
     */
    private void broadcastEnrollmentFinished() {
        EnrollmentUtils.sendLocalBroadcast("com.zalrenex.maas360.ENROLLMENT_FINISHED");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));
    }

    /**
     * Resolves the same explicit component that launchWorkProfileSetup starts, so the screen can
     * learn beforehand whether that launch has a target.
     */
    private boolean isWorkProfileSetupAvailable() {
        Intent intent = new Intent();
        intent.setClassName("com.google.android.gms", "com.google.android.gms.auth.managed.ui.SetupWorkProfileActivity");
        return DeviceUtils2.isIntentResolvable(ControlApplication.getInstance(), intent);
    }

    private EnrollmentResult openSettings() {
        Intent intent = new Intent("android.settings.SETTINGS");
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when it is called
        // from the application context rather than from an activity.
        intent.setFlags(268435456);
        try {
            ControlApplication.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            getNavigator().showError(EnrollmentError2.ERROR_ENROLL_AMAPI_DEVICE_VIA_DEVICE_SETTINGS, 40, 2000);
            return EnrollmentResult.failure();
        }
        broadcastEnrollmentFinished();
        return EnrollmentResult.success();
    }

    private EnrollmentResult launchWorkProfileSetup() {
        Intent intent = new Intent();
        intent.setClassName("com.google.android.gms", "com.google.android.gms.auth.managed.ui.SetupWorkProfileActivity");
        intent.setFlags(268435456);
        try {
            ControlApplication.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            getNavigator().showError(EnrollmentError2.ERROR_ENROLL_AMAPI_DEVICE_VIA_DEVICE_SETTINGS, 40, 2000);
            return EnrollmentResult.failure();
        }
        broadcastEnrollmentFinished();
        return EnrollmentResult.success();
    }

    @Override
    public EnrollmentResult getResult(Bundle bundle) {
        if (bundle == null) {
            return super.getResult(bundle);
        }
        // Flags are tested in a fixed order, so a bundle with both the redirection timer and
        // continue set launches work-profile setup, not settings; a bundle with none of them falls
        // back to the base result.
        if (bundle.getBoolean("ACTION_REDIRECTION_TIMER")) {
            return launchWorkProfileSetup();
        }
        if (bundle.getBoolean("ACTION_CONTINUE")) {
            return openSettings();
        }
        if (bundle.getBoolean("ACTION_BACK")) {
            return EnrollmentResult.uiRequired(EnrollmentUiResult.launchOrUpdateActivity(getApplication(), AMAPIEnrollmentShowSettingsScreenActivity.class));
        }
        return super.getResult(bundle);
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG, "AMAPIEnrollmentShowSettingsScreenExecutor : execute");
        if (DeviceOwnerUtils.isManagedProfileProvisioningAllowed()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_SETUP_WORK_PROFILE_ACTIVITY_AVAILABLE", isWorkProfileSetupAvailable());
            return EnrollmentResult.uiRequired(EnrollmentUiResult.launchOrUpdateActivityWithData(getApplication(), AMAPIEnrollmentShowSettingsScreenActivity.class, bundle));
        }
        FileLogger.logInfoMessages(TAG, "Work profile provisioning failed");
        getNavigator().showError(EnrollmentError2.ERROR_ENROLL_AMAPI_DEVICE_VIA_DEVICE_SETTINGS, 40, 2000);
        return EnrollmentResult.failure();
    }
}
