/*
 * An action for MDM or AE device categories that calls resetPassword on the enrollment controller
 * and turns the outcome into a result.
 */
package unnamed;

public class EnterProgrammerModeAction extends BaseAction2 {

    private static final String logTag = "f32";

    private EnrollmentController device;

    public EnterProgrammerModeAction(EnrollmentController device) {
        this.device = device;
    }

    @Override
    public PolicyTarget.DeviceCategory getPlatformType() {
        return PolicyTarget.DeviceCategory.MDM_OR_AE_DEVICE;
    }

    @Override
    public ActionResult2 execute() {
        FileLogger.logInfoMessages(logTag, "Executing enter programmer mode action");
        // Any exception from the controller is logged and returned as an error result rather than
        // thrown, so callers only ever see success or error.
        try {
            device.resetPassword();
            return ActionResult2.success();
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
            return ActionResult2.error();
        }
    }
}
