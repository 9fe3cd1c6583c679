/*
 * Enrollment step for admin access: it decides whether the user must see an input screen and, if
 * so, waits until that screen reports that Next was pressed.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.view.EndUserInputActivity;

public class AdminAccessEnrollmentStep extends EnrollmentStep {
    public AdminAccessEnrollmentStep(ControlApplication controlApplication, EnrollmentExecutor enrollmentExecutor) {
        super(controlApplication, enrollmentExecutor);
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        // In MDM mode the code is 300 if the device is locked, else 200; outside MDM mode it is
        // 620 for a device owner, else 300 with a managed device type and 510 otherwise.
        if (ControlUtils.isMdmMode()) {
            if (ControlUtils.isDeviceLocked()) {
                return 300;
            }
            return 200;
        } else if (isDeviceOwner()) {
            return 620;
        } else {
            if (ControlUtils.hasManagedDeviceType()) {
                return 300;
            }
            return 510;
        }
    }

    private Bundle buildHeaderBundle() {
        // The header and sub-header texts for the input screen come from string resources.
        String string = getApplication().getString(StringResourceIds.enrollment_setup_admin_access);
        String string2 = getApplication().getString(StringResourceIds.enrollment_device_admin_desc);
        Bundle bundle = new Bundle();
        bundle.putString("SUB_HEADER_TEXT", string2);
        bundle.putString("SHOW_HEADER_TEXT", string);
        return bundle;
    }

    @Override
    public EnrollmentResult getResult(Bundle bundle) {
        // A null bundle, or a missing or false NEXT_PRESSED, keeps the step waiting for another
        // callback.
        if (bundle == null || !bundle.getBoolean("NEXT_PRESSED")) {
            return EnrollmentResult.waitingCallback();
        }
        return EnrollmentResult.success();
    }

    @Override
    public EnrollmentResult createResult() {
        // A device owner, a locked device or non-MDM mode skips the screen; only MDM mode on an
        // unlocked device without device ownership launches the input activity.
        if (isDeviceOwner() || ControlUtils.isDeviceLocked() || !ControlUtils.isMdmMode()) {
            return EnrollmentResult.success();
        }
        return EnrollmentResult.uiRequired(EnrollmentUiResult.launchOrUpdateActivityWithData(getApplication(), EndUserInputActivity.class, buildHeaderBundle()));
    }
}
