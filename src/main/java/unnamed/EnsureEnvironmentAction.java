/*
 * Shared-device task that asks the login controller to set up the work environment. It blocks the
 * calling thread until the challenge reports back or 300000 ms (five minutes) pass. The anonymous
 * callbacks write the outcome into a BlockingResult that execute reads; failures stay retryable
 * until the flow's retries are exhausted, and only then are error screens posted. getNextState
 * picks the next flow state from the session transition and sign event.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.sharedDevice.ui.SharedDeviceStatusActivity;
import com.google.android.apps.work.dpcsupport.WorkingEnvironmentCallback;

public class EnsureEnvironmentAction extends BaseTask4 {

    private static final String TAG = "qy1";


    public EnsureEnvironmentAction(ControlApplication application,
                                   SharedDeviceFlow flow) {
        super(application, flow);

    }

    @Override
    public ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "ensuring environment for the shared device process");
        final BlockingResult<ExecutorResultCode> future = new BlockingResult<>();
        // No progress screen is shown for automatic sign-out; the unbraced if covers only this
        // call.
        if (flow.getSessionTransition() != SessionTransition.AUTO_SIGN_OUT)
            getFlow().sendUiResult(ActivityIntent.showProgress(getApplication(),
                    getApplication().getString(StringResourceIds2.ensure_environment_text)));
        EnrollmentController authController = getApplication().getLoginManager();
        AuthChallenge ensureEnvironmentCallback = authController
                .createChallenge(new AuthChallenge.ChallengeRequest() {
                    @Override
                    public void onSuccess() {
                        FileLogger.logInfoMessages(TAG, "Ensure work env succeeded");
                        future.setValue(ExecutorResultCode.SUCCESS);
                    }

                    @Override
                    public void onFailure(WorkingEnvironmentCallback.Error error, int i) {
                        FileLogger.logErrorMessages(TAG, "Ensure work env failed");
                        // While the flow reports retries left, every failure is plain FAILED.
                        if (!getFlow().isRetryExhausted()) {
                            future.setValue(ExecutorResultCode.FAILED);
                            return;
                        }
                        SessionTransition signOutMode = flow.getSessionTransition();
                        // Once retries are exhausted, sign-in transitions and a switch-user that
                        // is signing in stay FAILED; every other transition, such as sign-out,
                        // becomes FAILED_PERMANENTLY.
                        if (signOutMode == SessionTransition.SIGN_IN
                                || signOutMode == SessionTransition.SIGN_IN_VIA_ACTION || isUserSwitching(EnsureEnvironmentAction.this)) {
                            future.setValue(ExecutorResultCode.FAILED);

                        } else {
                            future.setValue(ExecutorResultCode.FAILED_PERMANENTLY);
                        }
                    }
                });
        authController.setEnabled(true);
        ensureEnvironmentCallback.start();

        ExecutorResultCode result = future.getWithTimeout(300000L);
        // UI for the result is posted only on the last attempt; earlier results go back to the
        // flow without any screen.
        if (getFlow().isRetryExhausted()) {
            FileLogger.logInfoMessages(TAG, "Retry Exhausted, posting result");
            handleResult(result);
        }
        return result;
    }

    private void handleResult(ExecutorResultCode result) {

        // Any non-success removes the toggle. FAILED_PERMANENTLY shows the remove-account error
        // except on automatic sign-out, and FAILED always shows the add-account error.
        if (result != ExecutorResultCode.SUCCESS) {
            SharedDeviceUtils.removeAamToggle(getApplication());
        }
        if (ExecutorResultCode.FAILED_PERMANENTLY == result && flow.getSessionTransition() != SessionTransition.AUTO_SIGN_OUT) {
            ActivityIntent activityIntent = ActivityIntent.showError(getApplication(),
                    SharedDeviceStatusActivity.class, getApplication().getString(StringResourceIds2.remove_google_account_error));
            getFlow().sendUiResult(activityIntent);
        }
        if (ExecutorResultCode.FAILED == result) {
            getFlow().sendUiResult(ActivityIntent.showError(getApplication(),
                    SharedDeviceStatusActivity.class, getApplication().getString(StringResourceIds2.add_google_account_error)));
        }
    }

    /**
     * Static bridge that lets the anonymous callback call the private isSwitchingUser.
     */
    static boolean isUserSwitching(EnsureEnvironmentAction ensureEnvironmentAction) {
        return ensureEnvironmentAction.isSwitchingUser();
    }

    private boolean isSwitchingUser() {
        return flow.getSessionTransition() == SessionTransition.SWITCH_USER
                && flow.getSignEvent() == SignEvent.SIGN_IN;
    }

    @Override
    public int getNextState() {
        // Sign-out transitions go to 130 or 140 and sign-in ones to 420 or 450, taking the first
        // of each pair when DeviceUtils.hasEmmUserType() is true. Switch-user follows the sign-out
        // pair for a SIGN_OUT event and the sign-in pair otherwise; for example, SWITCH_USER with
        // SIGN_IN and no EMM user type gives 450.
        SessionTransition sessionMode = flow.getSessionTransition();
        if (sessionMode == SessionTransition.AUTO_SIGN_OUT || sessionMode == SessionTransition.SIGN_OUT_VIA_UI
                || sessionMode == SessionTransition.SIGN_OUT_VIA_ACTION) {
            return DeviceUtils.hasEmmUserType() ? 130 : 140;
        }
        if (sessionMode == SessionTransition.SIGN_IN
                || sessionMode == SessionTransition.SIGN_IN_VIA_ACTION) {
            return DeviceUtils.hasEmmUserType() ? 420 : 450;
        }
        if (sessionMode == SessionTransition.SWITCH_USER) {
            SignEvent event = flow.getSignEvent();
            if (event == SignEvent.SIGN_OUT) {
                return DeviceUtils.hasEmmUserType() ? 130 : 140;
            } else {
                return DeviceUtils.hasEmmUserType() ? 420 : 450;
            }
        }

        // Any other transition, null included, returns -1111111111.
        return -1111111111;
    }

    static String getTag() {
        return TAG;
    }

    @Override
    public int getFailureState() {
        return 410;
    }

    @Override
    public int getMaxRetries() {
        return 3;
    }
}
