// Stand-in for the Android Enterprise DPC support library (com.google.android.apps.work.dpcsupport),
// which no registry serves: it readies Google Play for a managed device and adds its work account.
package com.google.android.apps.work.dpcsupport;

import android.accounts.Account;

/** Told when the work account is added, or why it was not. */
public abstract class WorkAccountAddedCallback {

    /** Why the work account was not added. */
    public enum Error {
        EMPTY_TOKEN,
        EXCEPTION_ADDING_ACCOUNT,
        AUTHENTICATOR_NOT_FOUND
    }

    public abstract void onAccountReady(Account account, String deviceHint);

    public abstract void onFailure(Error error);
}
