/*
 * Runs the asynchronous work-account removal as a synchronous task step. execute starts the
 * removal, then blocks on a BlockingResult until the callback supplies SUCCESS or
 * FAILED_PERMANENTLY, or until five minutes pass. Both callback paths call
 * SharedDeviceUtils.removeAamToggle, and only failure sends the user an error screen. getNextState
 * returns 150 whatever the outcome.
 */
package unnamed;

import android.content.ComponentName;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.sharedDevice.ui.SharedDeviceStatusActivity;
import com.google.android.apps.work.dpcsupport.AndroidForWorkAccountSupport;
import com.google.android.apps.work.dpcsupport.WorkAccountsRemovedCallback;

/**
 * Task that removes all Android for Work accounts from a shared device.
 */
public class RemoveGoogleAccountTask extends BaseTask4 {

    private static final String TAG = "gp5";

    public RemoveGoogleAccountTask(ControlApplication application, SharedDeviceFlow sharedDeviceFlow) {
        super(application, sharedDeviceFlow);
    }

    static String getTag() {
        return TAG;
    }

    @Override
    public ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "Execute remove non-Gsuite account");
        // The progress message is shown only for sign-outs other than AUTO_SIGN_OUT.
        if (signInSession.getSignOutType() != SignOutType.AUTO_SIGN_OUT)
            getFlow().sendUiResult(ActivityIntent.withMessage(this.getControlApplication(), getControlApplication().getString(StringResourceIds.removing_google_account)));
        ComponentName admin = getControlApplication().getLoginManager().getComponentName();
        AndroidForWorkAccountSupport androidForWorkAccountSupport = new AuthChallenge.AccountSupport(this.getControlApplication(), admin);
        // Carries the value set in the callback back to the blocking return of execute.
        final BlockingResult<ExecutorResultCode> result = new BlockingResult<>();
        androidForWorkAccountSupport.removeAllAndroidForWorkAccounts(new WorkAccountsRemovedCallback() {
            @Override
            public void onSuccess() {
                FileLogger.logInfoMessages(TAG, "AE accounts have been successfully removed");
                FileLogger.logXEntry(TAG, "AE accounts have been successfully removed");
                // The toggle is removed on both paths, so it never outlives the removal attempt.
                SharedDeviceUtils.removeAamToggle(getControlApplication());
                result.setValue(ExecutorResultCode.SUCCESS);
            }

            @Override
            public void onFailure(Error error) {
                FileLogger.logErrorMessages(TAG, "AE accounts removal failed : " + error.toString());
                FileLogger.logXEntry(TAG, "AE accounts removal failed : " + error.toString());
                SharedDeviceUtils.removeAamToggle(getControlApplication());
                ActivityIntent androidETakeover = ActivityIntent.forActivity(getControlApplication(), SharedDeviceStatusActivity.class,
                        getControlApplication().getString(StringResourceIds.remove_google_account_error));
                getFlow().sendUiResult(androidETakeover);
                // A failed removal is reported as permanent, after the error screen has been sent
                // to the flow.
                result.setValue(ExecutorResultCode.FAILED_PERMANENTLY);
            }
        });
        // 300000 ms is 5 minutes, so a callback that never arrives cannot hold the task longer
        // than this.
        return result.getWithTimeout(300000L);
    }

    @Override
    public int getNextState() {
        return 150;
    }

}
