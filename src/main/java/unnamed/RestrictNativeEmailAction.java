/*
 * Applies the stored restriction value through one of two paths chosen by
 * ControlUtils.hasManagedDeviceType. When it returns true, the value goes to the policy handler's
 * applyRestriction with id 4. Otherwise it goes to MdmPolicyHub as an ACTION_RESTRICT_SETTING
 * change with id 6. Either way, execute returns a fresh ActionResult2.create().
 */
package unnamed;

/**
 * Action class to restrict/allow native email email
 */
public class RestrictNativeEmailAction extends BaseAction2 {
    private final String TAG = RestrictNativeEmailAction.class.getSimpleName();
    private final String value;

    /**
     * @param value represents action restriction.
     */
    public RestrictNativeEmailAction(String value) {
        this.value = value;
    }

    @Override
    public PolicyTarget.DeviceCategory getPlatformType() {
        return PolicyTarget.DeviceCategory.AMAPI_OR_AE;
    }

    @Override
    public ActionResult2 execute() {
        // The device type is checked on every execute, so the path taken follows the state at the
        // time the action runs, not when it was built.
        if (ControlUtils.hasManagedDeviceType()) {
            FileLogger.logInfoMessages(TAG, "Executing Restrict Native Email action for AMAPI");
            AppComponent.getInstance().getPolicyHandler().applyRestriction(4, value);
        } else {
            FileLogger.logInfoMessages(TAG, "Executing Restrict Native Email action for AE");
            MdmPolicyHub.getInstance().onRestrictionStateChanged(MdmEventType.ACTION_RESTRICT_SETTING, 6, value);
        }
        return ActionResult2.create();
    }
}
