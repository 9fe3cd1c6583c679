// Stand-in for the Android Enterprise DPC support library (com.google.android.apps.work.dpcsupport),
// which no registry serves: it readies Google Play for a managed device and adds its work account.
// The stand-in checks for Google Play on the device and manages work accounts through the
// platform's AccountManager; the Play work-account service itself is not rebuilt.
package com.google.android.apps.work.dpcsupport;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/** Readies Google Play for work use and adds or removes the device's work accounts. */
public class AndroidForWorkAccountSupport {
    private static final String TAG = "AfwAccountSupport";
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";
    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final String WORK_ACCOUNT_TYPE = "com.google.work";

    private final Context context;
    private final ComponentName admin;

    public AndroidForWorkAccountSupport(Context context, ComponentName admin) {
        this.context = context;
        this.admin = admin;
    }

    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean hasWorkAuthenticator(AccountManager accountManager) {
        for (AuthenticatorDescription description : accountManager.getAuthenticatorTypes()) {
            if (WORK_ACCOUNT_TYPE.equals(description.type)) {
                return true;
            }
        }
        return false;
    }

    /** Succeeds when Google Play and Play services are on the device and take work accounts. */
    public void ensureWorkingEnvironment(WorkingEnvironmentCallback callback) {
        if (!isInstalled(PLAY_STORE_PACKAGE)) {
            callback.onFailure(WorkingEnvironmentCallback.Error.PLAY_STORE_NOT_FOUND);
        } else if (!isInstalled(PLAY_SERVICES_PACKAGE)) {
            callback.onFailure(WorkingEnvironmentCallback.Error.PLAY_SERVICES_NOT_FOUND);
        } else if (!hasWorkAuthenticator(AccountManager.get(context))) {
            callback.onFailure(WorkingEnvironmentCallback.Error.FAILED_TO_CONNECT_TO_WORK_ACCOUNT_API);
        } else {
            callback.onSuccess();
        }
    }

    /** Adds the work account that the enrolment token names, through its authenticator. */
    public void addAndroidForWorkAccount(String token, final WorkAccountAddedCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onFailure(WorkAccountAddedCallback.Error.EMPTY_TOKEN);
            return;
        }
        AccountManager accountManager = AccountManager.get(context);
        if (!hasWorkAuthenticator(accountManager)) {
            callback.onFailure(WorkAccountAddedCallback.Error.AUTHENTICATOR_NOT_FOUND);
            return;
        }
        Bundle options = new Bundle();
        options.putString("token", token);
        options.putParcelable("admin", admin);
        accountManager.addAccount(WORK_ACCOUNT_TYPE, null, null, options, null, future -> {
            try {
                Bundle result = future.getResult();
                String name = result.getString(AccountManager.KEY_ACCOUNT_NAME);
                if (name == null) {
                    callback.onFailure(WorkAccountAddedCallback.Error.EXCEPTION_ADDING_ACCOUNT);
                    return;
                }
                callback.onAccountReady(new Account(name, WORK_ACCOUNT_TYPE), null);
            } catch (Exception e) {
                Log.w(TAG, "adding the work account failed", e);
                callback.onFailure(WorkAccountAddedCallback.Error.EXCEPTION_ADDING_ACCOUNT);
            }
        }, null);
    }

    /** Removes every work account; any one that stays makes the whole call fail. */
    public void removeAllAndroidForWorkAccounts(WorkAccountsRemovedCallback callback) {
        AccountManager accountManager = AccountManager.get(context);
        boolean allRemoved = true;
        for (Account account : accountManager.getAccountsByType(WORK_ACCOUNT_TYPE)) {
            try {
                Bundle result = accountManager.removeAccount(account, null, null, null).getResult();
                allRemoved &= result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT);
            } catch (Exception e) {
                Log.w(TAG, "removing " + account.name + " failed", e);
                allRemoved = false;
            }
        }
        if (allRemoved) {
            callback.onSuccess();
        } else {
            callback.onFailure(WorkAccountsRemovedCallback.Error.FAILED_TO_REMOVE_ACCOUNT);
        }
    }
}
