/*
 * Serves a custom command action that checks kiosk prerequisites and turns the outcome into an
 * ActionResult2. checkKioskPrerequisites returns either a success marker string or a failure
 * message. getProvider logs and wraps that message as a failure, or logs an analytics event and
 * returns success.
 */
package unnamed;

/**
 * Custom command action that enables kiosk mode.
 */
public class EnableKioskCommand implements ValueProvider {

    private static final String TAG = "h51";

    /**
     * Checks the prerequisites for enabling kiosk.
     * @return "CUSTOM_COMMAND_SUCCESS" or the failure message
     */
    private String checkKioskPrerequisites() {

        // The managed state is read once and used by both later state checks.
        final ManagedState managedState = ServiceLocator2.getInstance().getStoreManager().getManagedState();

        // Any one of device admin, device owner or profile owner is enough to pass this check.
        if (!DeviceUtils2.isDeviceAdminActive()
                && !DeviceOwnerUtils.isDeviceOwner()
                && !DeviceOwnerUtils.isProfileOwner()) {
            return "Action failed as enabling Kiosk mode requires Device admin or Device owner" +
                    " mode";
        }

        // Check to not start kiosk if already enabled
        if (managedState.isPending()) {
            return "Action failed as Kiosk mode is already enabled";
        }

        // Do not start-stop in non-regular(background) service thread
        if (!managedState.isLocked()) {
            return "Action failed as Kiosk cannot be enabled from background";
        }

        // The policy check runs last, after the device and state checks.
        final KioskPolicy kioskHandler = KioskUtils2.getKioskPolicy();
        if (!kioskHandler.isKioskEnabled()) {
            return "Action failed as Kiosk is not enabled in the policy";
        }

        // This exact literal is what getProvider compares against to tell success from a failure
        // message.
        return "CUSTOM_COMMAND_SUCCESS";
    }

    @Override
    public ActionResult2 getProvider() {
        String statusCode = checkKioskPrerequisites();

        // Every other return value is a readable failure message and is passed to the error
        // builder as given.
        if (!"CUSTOM_COMMAND_SUCCESS".equals(statusCode)) {
            FileLogger.logErrorMessages(TAG, "Cannot complete enable-kiosk action - " + statusCode);
            return ActionResult2.failure(ActionUtils.buildErrorMessage(statusCode));
        }
        try {
            FileLogger.logInfoMessages(TAG, "Enabling kiosk from custom command action");
            Analytics.logEvent("ENABLE_KIOSK_VIA_PORTAL_ACTION");
            return ActionResult2.success();
        } catch (final Exception ex) {
            FileLogger.logError(TAG, ex);
            return ActionResult2.failure(ActionUtils.buildErrorMessage("Action failed due to an internal error"));
        }
    }
}
