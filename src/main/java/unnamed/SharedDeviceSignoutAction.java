/*
 * Runs a sign-out on a shared device once four checks pass, in order: shared device, login state,
 * no shared-device flow in progress, and no Gsuite enrollment. Any failed check is logged and
 * returns failure at once. Otherwise the sign-out is sent through SharedDeviceActions, a
 * two-second pause follows, and the action reports success.
 */
package unnamed;

public class SharedDeviceSignoutAction extends DeviceAction2 {
    private static final String TAG = SharedDeviceSignoutAction.class.getSimpleName();

    @Override
    public ActionResult2 perform() {
        FileLogger.logInfoMessages(TAG, "Executing shared device signout action");

        if (!isSharedDevice()) {
            FileLogger.logErrorMessages(TAG, "Cannot process shared device signout action because this is not a shared device");
            return ActionResult2.failure();
        }

        if (isUserLoggedIn()) {
            FileLogger.logErrorMessages(TAG, "Cannot process shared device signout action because no user is logged in");
            return ActionResult2.failure();
        }

        if (isSharedDeviceFlowInProgress()) {
            FileLogger.logErrorMessages(TAG, "Cannot process shared device signout action because the shared device flow is in " +
                    " progress, current state=" + getState());
            return ActionResult2.failure();
        }

        if (isGsuiteEnrollment()) {
            FileLogger.logErrorMessages(TAG, "Cannot process shared device signout action because this is a Gsuite enrollment");
            return ActionResult2.failure();
        }

        resetDeviceState();

        // The sleep blocks the calling thread for about 2000 ms; any exception, including an
        // interrupt, is caught and success is still returned.
        try{
            // short pause after requesting the sign-out
            Thread.sleep(2000);
        }catch(Exception ex){

        }

        return ActionResult2.success();
    }

    void resetDeviceState() {
        SharedDeviceActions.sendSignOutViaAction();
    }

}
