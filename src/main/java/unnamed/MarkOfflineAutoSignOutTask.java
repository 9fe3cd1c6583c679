/*
 * Shared-device flow task that records on the sign-in session whether the current transition is an
 * automatic sign-out, always reports success and then names state 170 as next.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class MarkOfflineAutoSignOutTask extends BaseTask4 {

    private static final String TAG = "c54";

    public MarkOfflineAutoSignOutTask(final ControlApplication parentApplication,
                                      final SharedDeviceFlow taskFlow) {
        super(parentApplication, taskFlow);
    }

    @Override
    public BaseTask4.ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "Execute mark offline auto sign-out");
        final SessionTransition sessionTransition = signInSession.getTransition();
        // Any other transition, null included, sets the flag to false, so a mark left by an
        // earlier pass is overwritten.
        final boolean markAutoSignOut = sessionTransition == SessionTransition.AUTO_SIGN_OUT;
        signInSession.setAutoSignOut(markAutoSignOut);
        return BaseTask4.ExecutorResultCode.SUCCESS;
    }

    @Override
    public int getNextState()
    {
        return 170;
    }

}
