package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Command that initiates sign out of a device.
 */
public class SignOutCommand extends BaseTask4 {

    private static final String TAG = "gb3";

    /**
     * Constructor to create the command.
     *
     * @param controlApplication Instance of control app
     * @param onCompletion state the command is in.
     */
    public SignOutCommand(ControlApplication controlApplication, SharedDeviceFlow onCompletion) {
        super(controlApplication, onCompletion);
    }

    /**
     * Command execution steps to be performed.
     *
     * @return Execution status.
     */
    @Override
    public ExecutorResultCode execute() {
        Logger2.logInfoMessages(TAG, "Initiate sign out");

        SessionTransition sessionTransition = session.getTransition();
        // An automatic sign-out skips the signing-out screen. The result is SUCCESS either way.
        if (sessionTransition != SessionTransition.AUTO_SIGN_OUT) {

            String signingOut = getApplication().getString(
                    StringResourceIds2.signing_out);

            ActivityIntent intent = ActivityIntent
                .create(getApplication(), signingOut);
            getFlow().sendUiResult(intent);
        }
        return ExecutorResultCode.SUCCESS;
    }

    /**
     * Gives the signout timeout.
     * For managed devices that are not non-GMS devices it is 120 seconds.
     * @return the signout timeout.
     */
    @Override
    public int getNextState() {

        IPreferenceStore iPreferenceStore = getApplication().getSettingsManager().getPreferenceStore();
        // The timeout depends only on device state, not on the session transition.
        int timeOut = 150; // Default 2.5 minute.
        if(DeviceOwnerUtils.isManagedDevice() && !DeviceUtils2.isNonGmsDevice(iPreferenceStore)){
            timeOut = 120;
        }
        return timeOut;
    }
}
