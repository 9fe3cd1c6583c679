/*
 * A control check that starts remove-control and, when the server is enabled but no managed device
 * type is present, sets the license status to "6". getResult returns SUCCESS in every case, and
 * getStatus gives 90 or 10 depending on the managed device type.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class EnrollmentStatusStep extends BaseControlCheck {
    public EnrollmentStatusStep(ControlApplication application) {
        super(application);
    }

    @Override
    public CheckResult getResult() {
        EnrollmentState lService = getApplication().getLicenseService();
        RemoveControlService.startRemoveControl(getApplication(), shouldRemoveFromPortal());
        if (isServerEnabled() && !ControlUtils.hasManagedDeviceType()) {
            lService.updateStatus("6");
        }
        return CheckResult.SUCCESS;
    }

    @Override
    public int getStatus() {
        return ControlUtils.hasManagedDeviceType() ? 90
                : 10;
    }
}
