/*
 * Adds and removes the Google account that matches the stored EmailAddress setting through the
 * Android account framework. It reports the outcome to the calling activity and to a stored
 * WorkAccountCallback. One shared instance keeps that callback from the call that stores it,
 * startConfigure or requestAccountRemoval, until a result handler clears it. Account manager
 * callbacks pass their future to a new thread, where getResult blocks until the operation ends.
 * That thread then sets the activity result and either refreshes AccountManager3 or reports a
 * localized failure message.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.AfwActivationManager;
import com.zalrenex.maas360.android.control.daToPOMigration.DAToPOMigrationAFWActivationActivity;
import com.zalrenex.maas360.android.control.ui.AddOrRemoveGSuiteActivity;

import java.io.IOException;

public class GSuiteAccountHandler {

    private static final String TAG = "eg2";
    private static GSuiteAccountHandler instance;
    /**
     * Shared across threads. It is set by startConfigure or requestAccountRemoval and cleared on a
     * worker thread after each add or remove result, or by resetCallbackAsync.
     */
    private WorkAccountCallback callback;

    /**
     * Always sets RESULT_OK, with SUCCESS or FAILURE in the INTENT_GSUITE_RESULT extra. The
     * activity is finished here only when no message handler was given.
     */
    private void setResult(MessageHandler messageHandler, Activity activity, String result) {
        final Intent intent = new Intent();
        intent.putExtra("INTENT_GSUITE_RESULT", result);
        activity.setResult(Activity.RESULT_OK, intent);
        if(messageHandler==null) {
            FileLogger.logInfoMessages(TAG, "finishing the common gsuite activity");
            activity.finish();
        }
    }

    /**
     * Lazy creation under a class lock, checked again inside the lock so two racing first callers
     * still create one instance.
     */
    public static GSuiteAccountHandler getInstance() {
        if(instance == null) {
            synchronized (GSuiteAccountHandler.class) {
                if(instance == null) {
                    instance = new GSuiteAccountHandler();
                }
            }
        }
        return instance;
    }

    private void onAccountAdded(Activity activity, MessageHandler messageHandler, AccountManagerFuture<Bundle> future) {
        FileLogger.logInfoMessages(TAG, "GSuite account addition callback");
        // Run the result processing asynchronously
        runAddResultAsync(activity, messageHandler, future);
    }

    /**
     * Runs on a worker thread because getResult blocks until the add ends. resId stays -1 on
     * success, and each caught failure sets a message resource; for example, a cancel selects the
     * cancelled text, which is reported along with FAILURE. On success the callback is not called,
     * and it is cleared afterwards in every case.
     */
    private void handleAddResult(AccountManagerFuture<Bundle> future, MessageHandler messageHandler, Activity activity) {
        int resId = -1;
        try {
            future.getResult();
            setResult(messageHandler, activity, "SUCCESS");
            FileLogger.logInfoMessages(TAG, "GSuite account addition successful");
            AccountManager3.getInstance().refresh();
        } catch (OperationCanceledException e) {
            FileLogger.logErrorWithDetails(TAG, e, "OperationCanceledException");
            resId = StringResourceIds2.gsuite_add_acct_operation_cancelled;
        } catch (IOException e) {
            FileLogger.logErrorWithDetails(TAG, e, "IOException");
            resId = StringResourceIds2.gsuite_add_acct_io_exception;
        } catch (AuthenticatorException e) {
            FileLogger.logErrorWithDetails(TAG, e, "AuthenticatorException");
            resId = StringResourceIds2.gsuite_add_acct_authenticator_exception;
        }
        if (resId != -1) {
            setResult(messageHandler, activity, "FAILURE");
            FileLogger.logXEntry(TAG, "AE Gsuite adding account failed : " + resId);

            if(callback != null){
                callback.onFailure(ControlApplication.getInstance().getString(resId));
            }
        }

        callback = null;
    }

    /**
     * Same flow as handleAddResult, using the removal messages and log text.
     */
    private void handleRemoveResult(AccountManagerFuture<Bundle> future, MessageHandler messageHandler, Activity activity) {
        int resId = -1;
        try {
            future.getResult();
            setResult(messageHandler, activity, "SUCCESS");
            FileLogger.logInfoMessages(TAG, "GSuite account removal successful");
            AccountManager3.getInstance().refresh();
        } catch (OperationCanceledException e) {
            FileLogger.logErrorWithDetails(TAG, e, "OperationCanceledException");
            resId = StringResourceIds2.gsuite_remove_acct_operation_cancelled;
        } catch (IOException e) {
            FileLogger.logErrorWithDetails(TAG, e, "IOException");
            resId = StringResourceIds2.gsuite_remove_acct_io_exception;
        } catch (AuthenticatorException e) {
            FileLogger.logErrorWithDetails(TAG, e, "AuthenticatorException");
            resId = StringResourceIds2.gsuite_remove_acct_authenticator_exception;
        }
        if (resId != -1) {
            setResult(messageHandler, activity, "FAILURE");
            FileLogger.logXEntry(TAG, "AE Gsuite accounts removal failed : " + resId);

            if(callback != null){
                callback.onFailure(ControlApplication.getInstance().getString(resId));
            }
        }

        callback = null;
    }

    private void onAccountRemoved(Activity activity, MessageHandler messageHandler, AccountManagerFuture<Bundle> future) {
        FileLogger.logInfoMessages(TAG, "GSuite account removal callback");
        runRemoveResultAsync(activity, messageHandler, future);
    }

    private void runAddResultAsync(final Activity activity, final MessageHandler messageHandler, final AccountManagerFuture<Bundle> future) {
        new Thread(()->handleAddResult(future, messageHandler, activity)).start();
    }

    private void runRemoveResultAsync(final Activity activity, final MessageHandler messageHandler, final AccountManagerFuture<Bundle> future) {
        new Thread(()->handleRemoveResult(future, messageHandler, activity)).start();
    }

    /**
     * Refreshes the account list and clears the callback on a new thread, without notifying the
     * callback.
     */
    private void resetCallbackAsync(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountManager3.getInstance().refresh();
                setCallback(GSuiteAccountHandler.this, null);
            }
        }).start();
    }

    public void startAddAccount(final Activity activity, final MessageHandler messageHandler) {
        FileLogger.logInfoMessages(TAG, "Preparing to add Google account for GSuite Type" );
        // While the screen is pinned, the Google services package is whitelisted before the
        // account flow that needs it starts.
        if(LockTaskManager2.isScreenPinned()){
            FileLogger.logInfoMessages(TAG, "Screen is pinned so whitelisting ", "com.google.android.gms");
            LockTaskManager2.whitelistPackage("com.google.android.gms");
        }
        ControlApplication application = ControlApplication.getInstance();
        String emailAddress = application.getSettingsManager().getSettingsStore().getValue("EmailAddress");
        Bundle addAccountOptions = new Bundle();
        // The stored email is passed as the authAccount option of the add request.
        addAccountOptions.putString("authAccount", emailAddress);
        AccountManagerCallback callback = (future)->onAccountAdded(activity, messageHandler, future);
        // Uses account type com.google, and the result arrives through onAccountAdded.
        application.getLoginManager().authenticate("com.google", null, null, addAccountOptions, activity, callback, messageHandler);

        // The in-progress flag is cleared as soon as the request is issued, not when its result
        // arrives.
        AfwActivationManager.getInstance().setInProgress(false);
    }

    /**
     * Stores the callback, then sends message 106, but only when the current UI handler belongs to
     * the DA-to-PO migration activation activity. Otherwise it logs, clears the in-progress flag
     * and leaves the callback stored.
     */
    public void startConfigure(WorkAccountCallback cb) {
        callback = cb;
        BaseHandler messageHandler = ControlApplication.getInstance().getUiHandler();
        if(messageHandler!= null && messageHandler.getOwnerName().equals(DAToPOMigrationAFWActivationActivity.ActivationHandler.class.getName())) {
            messageHandler.sendMessage(messageHandler.obtainMessage(106));
        } else {
            FileLogger.logWarningMessages(TAG, "No Handler while starting Configure Google Account");
            AfwActivationManager.getInstance().setInProgress(false);
        }
    }

    /**
     * Builds the out-of-compliance button that launches configuration for a result. The localized
     * name fills both name fields, and the middle text is empty.
     */
    public OocParamModel createConfigureItem() {
        String name = ControlApplication.getInstance().getString(StringResourceIds2.configure_google_account);
        return OocParamModel.create(OocParamModel.ButtonType.DPC_ICON, "CONFIGURE_GSUITE_ACCOUNT", OocParamModel.LaunchType.ACTIVITY_FOR_RESULT, name, "", name);
    }

    public OocParamModel createRemoveItem() {
        String name = ControlApplication.getInstance().getString(StringResourceIds2.remove_google_account);
        return OocParamModel.create(OocParamModel.ButtonType.DPC_ICON, "REMOVE_GSUITE_ACCOUNT", OocParamModel.LaunchType.ACTIVITY_FOR_RESULT, name, "", name);
    }

    /**
     * True only when the out-of-compliance state offers the REMOVE_GSUITE_ACCOUNT option.
     */
    public boolean isRemoveAccountAllowed() {
        OutOfCompliance ooc = AppComponent.getInstance().getOutOfCompliance();
        return ooc.hasOption("REMOVE_GSUITE_ACCOUNT");
    }

    public boolean isGsuiteSupported() {
        // Unsupported only when all three hold: the device is shared, there is no shared identity,
        // and the OS is below Android P.
        if(DeviceOwnerUtils.isSharedDevice() && !DeviceUtils2.isSharedIdentity() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            FileLogger.logInfoMessages(TAG, "Shared device not supported for Gsuite on this OS");
            return false;
        }
        return true;
    }

    public void removeAccount(Activity activity, MessageHandler messageHandler) {
        FileLogger.logInfoMessages(TAG, "Preparing to remove Google account for GSuite Type" );
        final ControlApplication application = ControlApplication.getInstance();
        final String emailAddress = application.getSettingsManager().getSettingsStore().getValue("EmailAddress");
        final AccountManager accountManager = AccountManager.get(application);
        final Account[] accounts = accountManager.getAccountsByType("com.google");
        // Only the first com.google account whose name equals the stored email, ignoring case, is
        // handled.
        for (final Account account : accounts) {
            if (!account.name.equalsIgnoreCase(emailAddress)) {
                continue;
            }
            final Bundle options = new Bundle();
            options.putString("authAccount", emailAddress);
            final AccountManagerCallback callback = (future)->onAccountRemoved(activity,messageHandler,future);
            // On P and later the result goes through onAccountRemoved, whose result step finishes
            // the activity when messageHandler is null, so this path returns without finishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                accountManager.removeAccount(account, activity, callback, messageHandler);
                return;
            }
            // Below Android P the account is not removed, the activity is only finished
            break;
        }
        // Reached when no account matches or the OS is below P. The activity is finished without
        // setting a result.
        activity.finish();
    }

    public void requestAccountRemoval(boolean shouldSkipUiActivationFlow, WorkAccountCallback callback){
        EnrollmentController loginManager = ControlApplication.getInstance().getLoginManager();
        // When not enrolled, no UI is shown and the callback is just cleared in the background.
        if(! loginManager.isEnrolled()){
            resetCallbackAsync();
            return;
        }

        if(shouldSkipUiActivationFlow) {
            FileLogger.logInfoMessages(TAG, "Will mark OOC since Gsuite account cannot be removed from background");
            resetCallbackAsync();
        } else {
            // Stored so that handleRemoveResult can report a failure to it.
            this.callback = callback;
            Context context = ControlApplication.getInstance();
            FileLogger.logInfoMessages(TAG, "starting common gsuite activity to remove account");
            Intent gsuiteIntent = new Intent(context, AddOrRemoveGSuiteActivity.class);
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            gsuiteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            gsuiteIntent.putExtra("INTENT_DATA", "INTENT_EXTRA_REMOVE_GSUITE");
            context.startActivity(gsuiteIntent);
        }
    }

    /**
     * Static setter used by the Runnable in resetCallbackAsync to clear the field.
     */
    static void setCallback(GSuiteAccountHandler handler, WorkAccountCallback callback) {
        handler.callback = callback;
    }
}
