/*
 * Adds or removes a Google account for the shared-device flow, driven by values in the restored
 * bundle. onRestore reads the user's email and a mode string. In add mode it asks AccountManager
 * to add a "com.google" account with the email pre-filled. In remove mode it removes the first
 * account whose name matches the email ignoring case, or reports success at once if there is none.
 * The callbacks resolve the AccountManager future and send PROCEED or ERROR through
 * sendResultToUi, which uses the stored mode to pick the result code.
 */
package com.zalrenex.maas360.android.control.sharedDevice.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;

import java.io.IOException;

import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.SharedDeviceUtils;
import unnamed.StringResourceIds2;

public class AddOrRemoveGSuiteAccountActivity extends SharedDeviceActivity {
    private static final String logTag = AddOrRemoveGSuiteAccountActivity.class.getSimpleName();
    /**
     * Set by onRestore and read later by the callbacks to choose the result code; while it is
     * null, sendResultToUi sends nothing.
     */
    private String intentExtra;

    @Override
    public void onRestore(Bundle savedInstance) {
        // With no bundle, no account operation starts and no result is sent.
        if (savedInstance == null) {
            return;
        }
        final String userEmailId = savedInstance.getString("GSUITE_USER_EMAIL_ID");
        intentExtra = savedInstance.getString("GSUITE_ACTIVITY_INTENT_EXTRA");
        AccountManager am;
        am = AccountManager.get(getApplication());
        // A mode string that matches neither known value starts nothing and sends nothing.
        if ("INTENT_EXTRA_CONFIGURE_GSUITE".equals(intentExtra)) {
            Bundle addAccountOption = new Bundle();
            addAccountOption.putString("authAccount", userEmailId);
            // Passing this activity lets AccountManager show the authenticator's screens itself; a
            // null handler makes the callback run on the main thread.
            am.addAccount(
                    "com.google", null, null, addAccountOption, this, future -> onGSuiteAddCallback(future), null);
        } else if ("INTENT_EXTRA_REMOVE_GSUITE".equals(intentExtra)) {
            // Only the first matching account is removed; the return skips the fallback below.
            for (Account acc : am.getAccountsByType("com.google")) {
                if (acc.name.equalsIgnoreCase(userEmailId)) {
                    Bundle removeAccountOption = new Bundle();
                    removeAccountOption.putString("authAccount", userEmailId);
                    am.removeAccount(
                            acc, null, future -> onGSuiteRemoveCallback(future), null);
                    return;
                }
            }
            // submit the result to the UI without performing any action
            FileLogger.logInfoMessages(logTag, "Gsuite account does not exist");
            // A missing account is treated as success, so the flow receives PROCEED.
            sendProceedResult();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_add_or_remove_gsuite);
    }
    private void onGSuiteAddCallback(AccountManagerFuture<Bundle> bundleAccountManagerFuture) {
        FileLogger.logInfoMessages(logTag, "GSuite account addition callback");
        handleAddAccountResult(bundleAccountManagerFuture);
    }
    private void onGSuiteRemoveCallback(AccountManagerFuture<Bundle> bundleAccountManagerFuture) {
        FileLogger.logInfoMessages(logTag, "GSuite account removal callback");
        handleRemoveAccountResult(bundleAccountManagerFuture);
    }
    /**
     * Also used for removal failures; because intentExtra holds the mode, the ERROR goes out on
     * the channel for that mode.
     */
    private void showAddAccountError(String errorMessage) {
        FileLogger.logErrorMessages(logTag, "Gsuite account addition failed : " + errorMessage);
        FileLogger.logXEntry(logTag, "Gsuite account addition failed : " + errorMessage);
        sendResultToUi(intentExtra, "ERROR");
    }

    private void handleAddAccountResult(AccountManagerFuture<Bundle> result) {
        int errorMessage;
        try {
            // getResult throws when the operation was cancelled or failed; each exception type
            // maps to its own message resource below.
            result.getResult();
            FileLogger.logInfoMessages(logTag, "GSuite account addition successful");
            sendProceedResult();
            // -1 marks success, since a real string resource id never equals -1.
            errorMessage = -1;
        } catch (OperationCanceledException e) {
            FileLogger.logErrorWithDetails(logTag, e, "OperationCanceledException");
            errorMessage = StringResourceIds2.gsuite_add_acct_operation_cancelled;
        } catch (IOException e) {
            FileLogger.logErrorWithDetails(logTag, e, "IOException");
            errorMessage = StringResourceIds2.gsuite_add_acct_io_exception;
        } catch (AuthenticatorException e) {
            FileLogger.logErrorWithDetails(logTag, e, "AuthenticatorException");
            errorMessage = StringResourceIds2.gsuite_add_acct_authenticator_exception;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception in add gsuite account");
            errorMessage = StringResourceIds2.gsuite_add_acct_unknown_error;
        }

        if (errorMessage != -1) {
            FileLogger.logXEntry(logTag, "AE Gsuite adding account failed : " + errorMessage);
            // The resource id is turned into text before it is logged and ERROR is sent.
            showAddAccountError(getApplication().getString(errorMessage));
        }
    }
    /**
     * Mirrors the add handler but uses the removal message resources.
     */
    private void handleRemoveAccountResult(AccountManagerFuture<Bundle> result) {
        int errorMessage;
        try {
            result.getResult();
            FileLogger.logInfoMessages(logTag, "GSuite account removal successful");
            sendProceedResult();
            errorMessage = -1;
        } catch (OperationCanceledException e) {
            FileLogger.logErrorWithDetails(logTag, e, "OperationCanceledException");
            errorMessage = StringResourceIds2.gsuite_remove_acct_operation_cancelled;
        } catch (IOException e) {
            FileLogger.logErrorWithDetails(logTag, e, "IOException");
            errorMessage = StringResourceIds2.gsuite_remove_acct_io_exception;
        } catch (AuthenticatorException e) {
            FileLogger.logErrorWithDetails(logTag, e, "AuthenticatorException");
            errorMessage = StringResourceIds2.gsuite_remove_acct_authenticator_exception;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception in remove gsuite account");
            errorMessage = StringResourceIds2.gsuite_remove_acct_unknown_error;
        }

        if (errorMessage != -1) {
            FileLogger.logXEntry(logTag, "AE Gsuite accounts removal failed : " + errorMessage);
            showAddAccountError(getApplication().getString(errorMessage));
        }
    }
    /**
     * Shared by successful add, successful remove and the account-not-found case, so its log text
     * reads "added" in all three.
     */
    private void sendProceedResult() {
        FileLogger.logInfoMessages(logTag, "Gsuite account is successfully added");
        FileLogger.logXEntry(logTag, "Gsuite account is successfully added");
        sendResultToUi(intentExtra, "PROCEED");
    }

    /**
     * Add mode sends under code 450 and remove mode under 140; any other mode sends nothing.
     */
    private void sendResultToUi(String intentExtra, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_FROM_UI_RESULT", result);
        if ("INTENT_EXTRA_CONFIGURE_GSUITE".equals(intentExtra)) {
            SharedDeviceUtils.sendSharedDeviceData(bundle, 450);
        } else if ("INTENT_EXTRA_REMOVE_GSUITE".equals(intentExtra)) {
            SharedDeviceUtils.sendSharedDeviceData(bundle, 140);
        }
    }
}
