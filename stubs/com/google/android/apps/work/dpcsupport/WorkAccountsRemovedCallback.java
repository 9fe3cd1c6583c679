// Stand-in for the Android Enterprise DPC support library (com.google.android.apps.work.dpcsupport),
// which no registry serves: it readies Google Play for a managed device and adds its work account.
package com.google.android.apps.work.dpcsupport;

/** Told when the work accounts are removed, or why they were not. */
public abstract class WorkAccountsRemovedCallback {

    /** Why the work accounts were not removed. */
    public enum Error {
        FAILED_TO_REMOVE_ACCOUNT
    }

    public abstract void onSuccess();

    public abstract void onFailure(Error error);
}
