/*
 * Runs one step of a shared-device flow that deals with the GSuite Google account. execute first
 * shows a removing-account message through the flow, except in auto sign-out mode. Only when the
 * login manager reports a passcode, the mode is not auto sign-out and the device runs Android P or
 * later does it start the account call. It then blocks until the call's callback posts a result
 * code to a shared BlockingResult. The success, failure and skip paths all clear the AAM toggle,
 * and failures also send the user to SharedDeviceStatusActivity with an error message.
 */
package unnamed;

import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Build;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.sharedDevice.ui.SharedDeviceStatusActivity;

import java.io.IOException;

/**
 * GSuite task to remove GSuite account
 */
public class GSuiteAccountRemovalTask extends BaseTask4 {
    private static final String TAG = "ep5";
    /**
     * Source of the account email read in removeGoogleAccount.
     */
    private final SettingsStore7 settings;

    public GSuiteAccountRemovalTask(ControlApplication controlApplication, SharedDeviceFlow sharedDeviceFlow) {
        super(controlApplication, sharedDeviceFlow);
        settings = controlApplication.getSettingsManager().getSettingsStore();
    }

    /**
     * Handle the result of the removal async callback
     */
    private void onRemovalCallback(BlockingResult blockingResult, AccountManagerFuture future) {
        FileLogger.logInfoMessages(TAG, "GSuite account removal callback");
        // Runs from the account callback; storing the result releases removeGoogleAccount, which
        // is waiting on the same BlockingResult.
        ExecutorResultCode result = waitForRemoval(future);
        blockingResult.setValue(result);
    }

    /**
     * Handle error case for removal of account
     */
    private ExecutorResultCode handleFailure(String msg) {
        FileLogger.logErrorMessages(TAG, "AE accounts removal failed : " + msg);
        FileLogger.logXEntry(TAG, "AE accounts removal failed : " + msg);
        //account removal has failed
        SharedDeviceUtils.removeAamToggle(getControlApplication());
        // Sends the user to the shared-device status screen with the error text.
        ActivityIntent activityIntent = ActivityIntent.createForActivity(getControlApplication(), SharedDeviceStatusActivity.class, getControlApplication().getString(StringResources.remove_google_account_error));
        getFlow().sendUiResult(activityIntent);
        return ExecutorResultCode.FAILED_PERMANENTLY;
    }


    /**
     * Wait for the removal of the account
     */
    private ExecutorResultCode waitForRemoval(AccountManagerFuture<Bundle> future) {
        // Holds -1 on success; otherwise it holds the string resource id of the message for the
        // caught exception, which handleFailure shows to the user.
        int errorMode;
        try {
            // Throws if the account operation was cancelled or failed; the returned bundle itself
            // is not used.
            future.getResult();
            FileLogger.logInfoMessages(TAG, "GSuite account removal successful");
            errorMode = -1;
        } catch (OperationCanceledException e) {
            FileLogger.logErrorWithDetails(TAG, e, "OperationCanceledException");
            errorMode = StringResources.gsuite_remove_acct_operation_cancelled;
        } catch (IOException e) {
            FileLogger.logErrorWithDetails(TAG, e, "IOException");
            errorMode = StringResources.gsuite_remove_acct_io_exception;
        } catch (AuthenticatorException e) {
            FileLogger.logErrorWithDetails(TAG, e, "AuthenticatorException");
            errorMode = StringResources.gsuite_remove_acct_authenticator_exception;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in remove gsuite account");
            errorMode = StringResources.gsuite_remove_acct_unknown_error;
        }

        if (errorMode != -1) {
            FileLogger.logXEntry(TAG, "AE Gsuite accounts removal failed : " + errorMode);
            String msg = getControlApplication().getString(errorMode);
            return handleFailure(msg);
        } else {
            return onSuccess();
        }
    }

    /**
     * Handle success
     */
    private ExecutorResultCode onSuccess() {
        FileLogger.logInfoMessages(TAG, "AE accounts have been successfully removed");
        FileLogger.logXEntry(TAG, "AE accounts have been successfully removed");
        SharedDeviceUtils.removeAamToggle(getControlApplication());
        return ExecutorResultCode.SUCCESS;
    }


    /**
     * Remove Google Account
     */
    private ExecutorResultCode removeGoogleAccount() {
        FileLogger.logInfoMessages(TAG, "Preparing to remove Google account for GSuite Type");
        // Get the email address of the account to remove
        String email = settings.getValue("EmailAddress");
        BlockingResult blockingResult = new BlockingResult();
        // The lambda forwards the AccountManagerFuture, together with the shared BlockingResult,
        // to onRemovalCallback.
        getControlApplication().getLoginManager().addAccount2("com.google", email,
                (future) -> onRemovalCallback(blockingResult, future));
        // Blocks this thread for up to 300000 ms (five minutes) until the callback stores a value;
        // the cast expects an ExecutorResultCode.
        Object resultObject = blockingResult.getWithTimeout(300000L);
        return (ExecutorResultCode) resultObject;
    }


    @Override
    public ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "Execute remove Gsuite account");
        // In auto sign-out mode no progress message is shown.
        if (session.getAccountMode() != SessionTransition.AUTO_SIGN_OUT) {
            ActivityIntent emitterActivity = ActivityIntent.create(getControlApplication(), getControlApplication().getString(StringResources.removing_google_account));
            getFlow().sendUiResult(emitterActivity);
        }
        // Without a passcode the task treats the account as absent and finishes with SUCCESS.
        if (!getControlApplication().getLoginManager().hasPasscode()) {
            FileLogger.logInfoMessages(TAG, "Gsuite account does not exist");
        } else if (session.getAccountMode() == SessionTransition.AUTO_SIGN_OUT) {
            // going into background cannot remove Gsuite account
            // we will mark the flow as out of compliance and ask user to remove themselves
            FileLogger.logInfoMessages(TAG, "Will mark OOC since Gsuite account cannot be removed from background");
            // The toggle is cleared here and again below before SUCCESS is returned.
            SharedDeviceUtils.removeAamToggle(getControlApplication());
        } else {
            // Below Android P nothing is attempted, and the step falls through to SUCCESS.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return removeGoogleAccount();
            }
        }
        SharedDeviceUtils.removeAamToggle(getControlApplication());
        return ExecutorResultCode.SUCCESS;
    }

    @Override
    public int getNextState() {
        // The next state is the same whatever execute returned.
        return 150;
    }


}
