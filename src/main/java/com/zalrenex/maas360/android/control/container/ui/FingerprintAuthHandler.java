/*
 * Authenticates the container user by fingerprint through the platform FingerprintManager, which
 * the constructor looks up once from the app context. startAuth keeps the calling activity and
 * creates a fresh CancellationSignal. It hands that signal and the manager to a
 * FingerprintIdentifier bound to this handler and to the status text view. cancelIdentify later
 * cancels through the same stored signal. The hardware and enrollment checks both need the
 * USE_FINGERPRINT permission and a non-null manager before they query the device, and backup is
 * never allowed by this handler.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActivityLeaveHelper;
import unnamed.AppComponent;
import unnamed.FileLogger;
import unnamed.FingerprintIdentifier;
import unnamed.PermissionHelper;

/**
 * Used to authenticate the user for the container
 * 
 */
public class FingerprintAuthHandler extends
        com.zalrenex.maas360.android.control.container.ui.FingerprintAuthPolicy {

    /**
     * Short tag passed with the error logged by startAuth.
     */
    private static final String TAG = "l";

    /**
     * Used to start authentication and abort authentication
     */
    private FingerprintManager fingerprintManager;

    /**
     * Cancels the running fingerprint identification
     */
    private CancellationSignal cancellationSignal = null;

    public FingerprintAuthHandler(AuthPanel.Callbacks callback) {
        super(callback);
        // getSystemService returns null on devices without this service, so both device checks
        // below test the manager for null before using it.
        fingerprintManager = (FingerprintManager) AppComponent.getInstance().getContext()
                .getSystemService(Context.FINGERPRINT_SERVICE);
    }

    @Override
    public boolean isBackupAllowed() {
        return false;
    }

    @Override
    public void startAuth(TextView container, Activity callingActivity,
            LinearLayout linearLayout) {

        // The cast sits outside the try block, so any activity other than a
        // ContainerAuthenticationActivity throws ClassCastException here instead of being logged.
        activity = (ContainerAuthenticationActivity) callingActivity;
        try {
            // Start identify and and provide it with a call back
            cancellationSignal = new CancellationSignal();
            new FingerprintIdentifier(this,
                            container)
                    .startIdentify(fingerprintManager,
                                    cancellationSignal);
        } catch (Exception e) {
            // A failure while starting identification is only logged, and startAuth itself reports
            // no result to the callback.
            FileLogger.logErrorWithDetails(TAG, e, "Exception while identifying fingerprint");
        }
    }


    /**
     * The checks short-circuit in order, so the manager is queried only after the permission check
     * passes and only when the manager is non-null. Otherwise the method answers false.
     */
    @Override
    public boolean isFingerprintEnrolled() {
        // Check if user has a fingerprint registered on the device
        if (PermissionHelper.checkPermissionGranted(
                AppComponent.getInstance().getContext(),
                "android.permission.USE_FINGERPRINT")
                && fingerprintManager != null
                && fingerprintManager.hasEnrolledFingerprints()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isHardwareAvailable() {
        // Check if fingerprint is supported by hardware
        if (PermissionHelper.checkPermissionGranted(
                AppComponent.getInstance().getContext(),
                "android.permission.USE_FINGERPRINT")
                && fingerprintManager != null
                && fingerprintManager.isHardwareDetected()) {
            return true;
        }

        return false;
    }

    @Override
    /**
     * Cancels the running fingerprint identification
     */
    public void cancelIdentify() {
        // Before the first startAuth the signal is still null, so cancelling then does nothing.
        if (null != cancellationSignal) {
            cancellationSignal.cancel();
        }

    }


    @Override
    public void onActivityLeave(Activity activity) {
        // The activity argument is ignored; leaving is handled entirely by ActivityLeaveHelper.
        ActivityLeaveHelper.onLeave();
    }

}
