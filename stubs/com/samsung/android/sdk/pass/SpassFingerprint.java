// Stand-in for the Samsung device SDK (Samsung Pass) fingerprint calls, handed on to the
// platform's fingerprint service.
package com.samsung.android.sdk.pass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.provider.Settings;

/** Identifies the user's fingerprint through the platform's fingerprint service. */
@SuppressWarnings("deprecation")
public class SpassFingerprint {
    public static final int STATUS_AUTHENTIFICATION_SUCCESS = 0;
    public static final int STATUS_TIMEOUT_FAILED = 4;
    public static final int STATUS_USER_CANCELLED = 8;
    public static final int STATUS_QUALITY_FAILED = 12;
    public static final int STATUS_AUTHENTIFICATION_FAILED = 16;
    public static final int STATUS_OPERATION_DENIED = 51;

    /** Told of the progress and the result of one identification. */
    public interface IdentifyListener {
        void onFinished(int eventStatus);

        void onReady();

        void onStarted();

        void onCompleted();
    }

    /** Told when the user leaves the fingerprint enrolment screen. */
    public interface RegisterListener {
        void onFinished();
    }

    private final FingerprintManager manager;
    private CancellationSignal cancel;
    private int identifiedIndex = -1;

    public SpassFingerprint(Context context) {
        manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    private FingerprintManager manager() {
        if (manager == null || !manager.isHardwareDetected()) {
            throw new UnsupportedOperationException("fingerprint service is not supported");
        }
        return manager;
    }

    public boolean hasRegisteredFinger() {
        return manager().hasEnrolledFingerprints();
    }

    public void startIdentify(final IdentifyListener listener) {
        if (cancel != null) {
            throw new IllegalStateException("identification already in progress");
        }
        identifiedIndex = -1;
        cancel = new CancellationSignal();
        listener.onReady();
        manager().authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                identifiedIndex = 0;
                finish(listener, STATUS_AUTHENTIFICATION_SUCCESS);
            }

            @Override
            public void onAuthenticationFailed() {
                finish(listener, STATUS_AUTHENTIFICATION_FAILED);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                if (helpCode == FingerprintManager.FINGERPRINT_ACQUIRED_INSUFFICIENT
                        || helpCode == FingerprintManager.FINGERPRINT_ACQUIRED_IMAGER_DIRTY) {
                    finish(listener, STATUS_QUALITY_FAILED);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    finish(listener, STATUS_USER_CANCELLED);
                } else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_TIMEOUT) {
                    finish(listener, STATUS_TIMEOUT_FAILED);
                } else {
                    finish(listener, STATUS_OPERATION_DENIED);
                }
            }
        }, null);
        listener.onStarted();
    }

    private void finish(IdentifyListener listener, int status) {
        if (cancel == null) {
            return;
        }
        if (status != STATUS_QUALITY_FAILED && status != STATUS_AUTHENTIFICATION_FAILED) {
            cancel = null;
        } else {
            cancel.cancel();
            cancel = null;
        }
        listener.onFinished(status);
        listener.onCompleted();
    }

    public void cancelIdentify() {
        if (cancel == null) {
            throw new IllegalStateException("no identification in progress");
        }
        CancellationSignal signal = cancel;
        signal.cancel();
    }

    /** Index of the finger last identified; the platform names no finger, so it is 0. */
    public int getIdentifiedFingerprintIndex() {
        if (identifiedIndex < 0) {
            throw new IllegalStateException("no fingerprint identified");
        }
        return identifiedIndex;
    }

    /** Opens the platform's security settings, where fingerprints are enrolled. */
    public void registerFinger(Activity activity, RegisterListener listener) {
        activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        listener.onFinished();
    }
}
