/*
 * Adds the Google account of the enrolling user as one enrollment step. createResult updates the
 * status text and enables SSO clipboard components when SSO is configured. While the screen is
 * pinned it also allows the com.google.android.gms package. It then asks the login manager to
 * authenticate a com.google account named by the stored email, and returns waitingCallback. The
 * asynchronous callback either opens the login prompt through EnrollmentStatusActivity or reports
 * success or failure for enrollment state 410. getResult later turns the reported bundle, or the
 * prompt's activity result, into success or failure.
 */
package unnamed;

import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.view.EnrollmentStatusActivity;

import java.io.IOException;

/**
 * A step to add the Google (GSuite) account.
 */
public class GSuiteAccountSetup extends EnrollmentStep {

    private static final String LOG_TAG = "ri";

    public GSuiteAccountSetup(ControlApplication application, EnrollmentExecutor enrollmentExecutor) {
        super(application, enrollmentExecutor);
    }

    /**
     * Enables the SSO activity and registers the clipboard listener before the account is added,
     * and only when SSO is configured.
     */
    private void enableSsoComponents() {
        if (ClipboardSsoHelper.isSsoConfigured()) {
            FileLogger.logInfoMessages(LOG_TAG, "Enabling SSO components");
            ClipboardSsoHelper.setSsoActivityEnabled(true);
            ClipboardSsoHelper.registerClipListener();
        }
    }

    /**
     * Logs the exception and builds a failure bundle whose ERROR_ORDINAL is chosen by exception
     * class: OperationCanceledException maps to the cancelled error, IOException to the IO error,
     * and any other class to the authenticator error. getResult turns the ordinal back into the
     * enum with values().
     */
    private Bundle buildErrorBundle(Exception e) {
        FileLogger.logError(LOG_TAG, e);
        Bundle b = new Bundle();
        b.putBoolean("SUCCESS",false);
        if (e instanceof OperationCanceledException) {
            b.putInt("ERROR_ORDINAL", EnrollmentError2.ERROR_AFW_GSUITE_OPERATION_CANCELLED.ordinal());
        } else if (e instanceof IOException) {
            b.putInt("ERROR_ORDINAL", EnrollmentError2.ERROR_AFW_GSUITE_IOEXCEPTION.ordinal());
        } else {
            b.putInt("ERROR_ORDINAL", EnrollmentError2.ERROR_AFW_GSUITE_AUTHENTICATOR_EXCEPTION.ordinal());
        }
        return b;
    }

    /**
     * Turns an errorCode extra from the login activity into an exception type so that
     * buildErrorBundle can classify it. For example, 3 becomes IOException, 4 becomes
     * OperationCanceledException, and any other code becomes AuthenticatorException.
     */
    private Exception toException(int errorCode, String message) {
        Exception e;
        switch (errorCode) {
        case 3:
            e = new IOException(message);
            break;
        case 4:
            e = new OperationCanceledException(message);
            break;
        default :
            e =new AuthenticatorException(message);
            break;
        }
        return e;
    }

    /**
     * Receives the authenticate result. If the result has KEY_INTENT, that intent is shown for a
     * result through EnrollmentStatusActivity. Otherwise success is sent straight away. Every path
     * reports to state 410.
     */
    private void onAddAccountResult(AccountManagerFuture<Bundle> accountManagerFuture) {
        FileLogger.logInfoMessages(LOG_TAG, "GSuite add account callback");
        try {
            Bundle result = accountManagerFuture.getResult();
            Intent launchIntent = (Intent) result.getParcelable(AccountManager.KEY_INTENT);
            FileLogger.logInfoMessages(LOG_TAG, "accountName=" + result.getString(AccountManager.KEY_ACCOUNT_NAME) +
                    " accountType=" + result.getString(AccountManager.KEY_ACCOUNT_TYPE) +
                    " intent=" + launchIntent);
            if (launchIntent != null) {
                FileLogger.logInfoMessages(LOG_TAG, "Starting prompt to login GSuite user");
                Bundle bundle = new Bundle();
                bundle.putParcelable("LAUNCH_INTENT_FOR_RESULT", launchIntent);

                // Tags the prompt's activity result with state 410, the same value that the direct
                // success path and the error path pass to sendEnrollmentData.
                int[] stateAfterStart = new int[]{410};
                bundle.putIntArray("ACTIVITY_RESULT_ENROLLMENT_STATES", stateAfterStart);

                Intent intent = ActivityIntents.launchOrUpdateActivityWithData(getApplication(),
                        EnrollmentStatusActivity.class, bundle);
                getNavigator().startActivity(intent);
            } else {
                FileLogger.logInfoMessages(LOG_TAG, "No GSuite prompt needed");
                Bundle bundle = new Bundle();
                bundle.putBoolean("SUCCESS", true);
                EnrollmentUtils.sendEnrollmentData(bundle, new int[]{410});
            }
        } catch (Exception e) {
            // Any exception from getResult, such as cancellation or an IO failure, is reported as
            // SUCCESS false with a classified ordinal.
            EnrollmentUtils.sendEnrollmentData(buildErrorBundle(e), new int[]{410});
        }
    }

    @Override
    public EnrollmentResult getResult(Bundle bundle) {
        // A null bundle is handled by the base implementation.
        if(bundle==null){
            return super.getResult(null);
        }
        if (bundle.getBoolean("ON_ACTIVITY_RESULT")) {
            ActivityResultData result = bundle.getParcelable("ACTIVITY_RESULT");
            FileLogger.logInfoMessages(LOG_TAG, "Create GSuite account activity result="+result);
            if (result == null) {
                // An activity-result bundle with no result data keeps the step waiting rather than
                // failing it.
                return EnrollmentResult.waitingCallback();
            }
            Intent resultData = result.getData();
            if (resultData != null) {
                FileLogger.logInfoMessages(LOG_TAG, "Create GSuite account activity resultData="+resultData);
                // Defaults to -1, so when the extra is absent the error branch is skipped.
                int errorCode = resultData.getIntExtra("errorCode", -1);
                String errorMessage = resultData.getStringExtra("errorMessage");
                if (errorCode >= 0) {
                    FileLogger.logInfoMessages(LOG_TAG, "Handling errorCode=" + errorCode +
                                                        " errorMessage="+errorMessage);
                    // Replaces the incoming bundle, so SUCCESS is already false and the
                    // result-code check below is skipped; for example, errorCode 4 leads to
                    // ERROR_AFW_GSUITE_OPERATION_CANCELLED.
                    bundle = buildErrorBundle(toException(errorCode, errorMessage));
                }
            }
            // Without an error code, RESULT_OK counts as success and any other result code counts
            // as cancellation; for example, RESULT_CANCELED with no extras becomes the cancelled
            // error.
            if (!bundle.containsKey("SUCCESS")) {
                if (result.getResultCode() != Activity.RESULT_OK) {
                    bundle.putBoolean("SUCCESS", false);
                    bundle.putInt("ERROR_ORDINAL", EnrollmentError2.ERROR_AFW_GSUITE_OPERATION_CANCELLED.ordinal());
                } else {
                    bundle.putBoolean("SUCCESS", true);
                }
            }
        }
        if (bundle.getBoolean("SUCCESS")) {
            return EnrollmentResult.success();
        }  else {
            // Bundle.getInt returns 0 when the key is absent, so a failure bundle without
            // ERROR_ORDINAL shows values()[0].
            int ordinal = bundle.getInt("ERROR_ORDINAL");
            // Shows the error under 2000, the same value that getStepCode returns.
            getNavigator().showError(EnrollmentError2.values()[ordinal], 2000);
        }
        return EnrollmentResult.failure();
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        return 450;
    }

    @Override 
    public boolean isEnabled() {
        // Reports the step as disabled whatever the current state.
        return false;
    }



    @Override
    public EnrollmentResult createResult() {

        EnrollmentStatusUpdater.updateStatus(getApplication(), getNavigator(),
                EnrollmentStrings.enrollment_configure_google_account);
        enableSsoComponents();

        // While the screen is pinned, the com.google.android.gms package is allowed through lock
        // task so that its sign-in screens can be shown.
        if(LockTaskManager2.isScreenPinned()){
            FileLogger.logInfoMessages(LOG_TAG, "Screen is pinned so whitelisting ", "com.google.android.gms");
            LockTaskManager2.whitelistPackage("com.google.android.gms");
        }
        FileLogger.logInfoMessages(LOG_TAG, "Starting GSuite account addition process");
        String emailAddress = getApplication().getSettingsManager().getSettingsStore().getValue("EmailAddress");
        Bundle bundle = new Bundle();
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, emailAddress);
        // Passes the stored email as KEY_ACCOUNT_NAME in the options bundle. The outcome arrives
        // later in onAddAccountResult, which is why this step returns waitingCallback.
        getApplication().getLoginManager().authenticate("com.google", null, null, bundle,
                null, accountManagerFuture -> onAddAccountResult(accountManagerFuture), null);
        return EnrollmentResult.waitingCallback();
    }

}
