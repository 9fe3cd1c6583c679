/*
 * Enrollment step that tears down enrollment in one of three ways, chosen by device type and
 * license. Whichever way is taken, it then broadcasts an enrollment-abort action and returns a
 * waiting-for-callback result.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.view.EnrollmentRemovalActivity;

public class EnrollmentRemovalTask extends EnrollmentStep
{
    public EnrollmentRemovalTask(final ControlApplication application, final EnrollmentExecutor executor) {
        super(application, executor);
    }
    
    @Override
    public EnrollmentResult createResult() {
        // This branch needs both an unmanaged device type and a valid license; it shows the
        // removal screen, pauses 500 ms while swallowing any exception, then disables removal.
        if (!ControlUtils.hasManagedDeviceType() && getApplication().getLicenseService().hasValidLicense()) {
            this.getNavigator().showScreen(EnrollmentUiResult.launchOrUpdateActivity(this.getApplication(), EnrollmentRemovalActivity.class));
            try {
                Thread.sleep(500L);
            }
            catch (Exception ex) {}
            RemoveControlManager.setRemoveEnabled(false);
        }
        else if (DeviceOwnerUtils.isManagedDevice()) {
            this.getNavigator().showScreen(EnrollmentUiResult.launchOrUpdateActivity(this.getApplication(), EnrollmentRemovalActivity.class));
            this.getApplication().getLoginManager().restartApp();
        }
        else {
            // Reached only when neither earlier branch applies: monitoring stops and no screen is
            // shown.
            this.getApplication().getDeviceMonitor().stopMonitoring();
        }
        EnrollmentUtils.sendLocalBroadcast("com.zalrenex.maas360.ENROLLMENT_ABORT");
        return EnrollmentResult.waitingCallback();
    }
    
    @Override
    public int getStepCode() {
        return 0;
    }
    
    @Override
    public int getDefaultCode() {
        return 0;
    }
}
