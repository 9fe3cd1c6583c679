// Stand-in for the Android Enterprise DPC support library (com.google.android.apps.work.dpcsupport),
// which no registry serves: it readies Google Play for a managed device and adds its work account.
package com.google.android.apps.work.dpcsupport;

/** Told whether the device's Google Play is ready for work use. */
public abstract class WorkingEnvironmentCallback {

    /** Why the working environment could not be readied. */
    public enum Error {
        PLAY_STORE_NOT_FOUND,
        PLAY_STORE_DOWNLOAD_FAILED,
        PLAY_STORE_DOWNLOAD_TIMEOUT,
        PLAY_STORE_INSTALL_FAILED,
        PLAY_STORE_SIGNATURE_MISMATCH,
        PLAY_STORE_OUTDATED,
        PLAY_SERVICES_NOT_FOUND,
        PLAY_SERVICES_UPDATE_FAILED_TO_START,
        PLAY_SERVICES_PACKAGE_UPDATE_FAILED,
        PLAY_SERVICES_SESSION_NOT_FOUND,
        PLAY_SERVICES_UPDATE_CONNECTION_FAILED,
        PLAY_SERVICES_UPDATE_REMOTE_FAILURE,
        PLAY_SERVICES_UPDATE_TIMEOUT,
        PLAY_SERVICES_OUTDATED,
        FAILED_TO_CONNECT_TO_WORK_ACCOUNT_API,
        FAILED_TO_REMOVE_ENROLLER_ACCOUNT,
        ENABLE_WORK_ACCOUNT_AUTHENTICATOR_TIMEOUT,
        CHECKIN_TIMEOUT,
        CHECKIN_COMPLETE_BUT_NO_ANDROID_ID_FOUND
    }

    public abstract void onSuccess();

    public abstract void onFailure(Error error);
}
