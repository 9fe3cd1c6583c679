/*
 * Locks the device as an action for the MDM_OR_AE_DEVICE category. execute uses the login
 * manager's lock when ControlUtils reports the device locked and the factory's lock otherwise, and
 * turns any exception into a failure result.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class LockDeviceAction extends BaseAction2 {
    private static final String TAG = "bv3";
    private final ControlApplication application;

    public LockDeviceAction(ControlApplication controlApplication) {
        this.application = controlApplication;
    }

    @Override
    public ActionScope.DeviceCategory getType() {
        return ActionScope.DeviceCategory.MDM_OR_AE_DEVICE;
    }

    @Override
    public ActionResult2 execute() {
        FileLogger.logInfoMessages(TAG, "Executing lock device action");
        try {
            if (ControlUtils.isDeviceLocked()) {
                this.application.getLoginManager().lockDevice();
            } else {
                this.application.getFactory().lockDevice();
            }
            return ActionResult2.success();
        } catch (Exception e) {
            // Both log calls receive the exception; nothing is rethrown, so callers see only the
            // failure result.
            FileLogger.logError(TAG, e);
            FileLogger.logXWithThrowable(TAG, "Exception while locking device", e);
            return ActionResult2.failure();
        }
    }
}
