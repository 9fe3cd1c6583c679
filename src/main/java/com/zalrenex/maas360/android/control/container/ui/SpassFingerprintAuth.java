/*
 * Runs fingerprint identification through the Samsung Pass SDK as one of the fingerprint policies.
 * The constructor initialises the SDK and creates the fingerprint object only when the device
 * reports the feature. startAuth starts identification with mIdentifyListener. Its onFinished
 * shows the result text, counts failed attempts through the inherited counters and asks for the
 * backup password at three. Its onCompleted queues a retry message, which handleMessage turns into
 * a new startAuth call. The identifying and registering flags keep identification and registration
 * from overlapping, and stopAuth cancels identification and clears the retry flag.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;

import unnamed.AppComponent;
import unnamed.FileLogger;
import unnamed.StringResources;

public class SpassFingerprintAuth extends FingerprintAuthPolicy implements Handler.Callback {
    private static final String TAG = "q";
    /**
     * Message code for the delayed retry that onCompleted queues and handleMessage matches.
     */
    private static final int RETRY_FINGERPRINT_AUTH = 1000;
    private Context context;
    private Spass mSpass;
    private Handler handler;
    private TextView statusText;
    private SpassFingerprint mSpassFingerprint;
    private boolean registered = false;
    /**
     * True while identification runs; startAuth logs and drops duplicate requests, and
     * registerFingerprint does nothing.
     */
    private boolean identifying = false;
    private boolean registering = false;
    /**
     * Set by onFinished when a quality failure or an ordinary failure should be retried;
     * onCompleted consumes it to queue one retry.
     */
    private boolean authFailed = false;
    private SpassFingerprint.RegisterListener mRegisterListener = new SpassFingerprint.RegisterListener() {
        @Override
        public void onFinished() {
            // Cleared when the SDK's registration flow ends, so registerFingerprint may start
            // another.
            registering = false;
            FileLogger.logDebugMessages(TAG, "RegisterListener.onFinished()");
        }
    };
    private SpassFingerprint.IdentifyListener mIdentifyListener = new SpassFingerprint.IdentifyListener() {
        @Override
        public void onFinished(int eventStatus) {
            FileLogger.logInfoMessages(TAG, "Fingerprint auth finished : reason=" + toReasonString(eventStatus));
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(toReasonString(eventStatus));
            identifying = false;

            // Stays 0 if the SDK refuses to report the index; it is used only in the success log
            // line.
            int FingerprintIndex = 0;
            try {
                FingerprintIndex = mSpassFingerprint.getIdentifiedFingerprintIndex();
            } catch (IllegalStateException ise) {
                FileLogger.logErrorMessages(TAG, ise.getMessage(), "Exception: Illegal state reached while getting fingerprint index");
            }
            // The two flags are separate outcomes: authenticationSuccess dismisses the callbacks,
            // and isFailed logs an AuthFailed event. Cancellation, timeout and code 100 are not
            // failures, while code 51 is a failure that is not retried.
            boolean authenticationSuccess = false, isFailed = true;
            // Status codes reported by the Samsung Pass SDK
            switch (eventStatus) {
                case 0:
                    authenticationSuccess = true;
                    isFailed = false;
                    FileLogger.logInfoMessages(TAG, "Fingerprint auth success with FingerprintIndex : " + FingerprintIndex);
                    break;
                case 100:
                    isFailed = false;
                    FileLogger.logInfoMessages(TAG, "Password authentication Success");
                    break;
                case 51:
                    FileLogger.logInfoMessages(TAG, "Fingerprint auth is blocked because of internal error.");
                    break;
                case 8:
                case 13:
                    isFailed = false;
                    FileLogger.logInfoMessages(TAG, "User cancelled fingerprint auth.");
                    break;
                case 4:
                    FileLogger.logInfoMessages(TAG, "Fingerprint auth timeout");
                    isFailed = false;
                    break;
                case 12:
                    FileLogger.logInfoMessages(TAG, "Fingerprint auth quality failure");
                    // Quality failures are retried but don't add to the failed-attempt count.
                    authFailed = true;
                    break;
                default:
                    FileLogger.logInfoMessages(TAG, "Fingerprint auth failed");
                    authFailed = true;
                    // A negative stored count restarts at 1; otherwise it grows by one. With 2
                    // stored the count becomes 3 and reaches the limit, so the retry flag is
                    // cleared and the backup password is requested.
                    int count = getFailedAttempts();
                    if (count < 0) {
                        count = 1;
                    } else {
                        count++;
                    }
                    setFailedAttempts(count);
                    if (getFailedAttempts() >= 3) {
                        authFailed = false;
                        askForBackupPassword(context.getString(StringResources.max_attempts_reached));
                    }
                    break;
            }
            if (authenticationSuccess) {
                // Only fingerprint success dismisses the callbacks; success through code 100 is
                // only logged here.
                dismissCallbacks();
            }
            FileLogger.logInfoMessages(TAG, "AuthenticationSuccess = " + authenticationSuccess);
            if (isFailed) {
                AppComponent.getInstance().getEventLogger().logEvent("AuthFailed");
            }
        }

        @Override
        public void onReady() {
            FileLogger.logDebugMessages(TAG, "Fingerprint Sensor Ready");
        }

        @Override
        public void onStarted() {
            FileLogger.logDebugMessages(TAG, "Fingerprint Sensor Input");
        }

        @Override
        public void onCompleted() {
            identifying = false;
            // Retries only after onFinished flagged a failure, and only once per flag because it
            // is cleared first. The 100 ms delay posts the restart through the handler rather than
            // calling startAuth inside the SDK callback.
            if(authFailed){
                authFailed = false;
                handler.sendEmptyMessageDelayed(RETRY_FINGERPRINT_AUTH, 100);
            }
        }
    };

    public SpassFingerprintAuth(PasscodeFragment.Callbacks callback) {
        super(callback);
        // Initialises with the context from AppComponent, not with the activity that startAuth
        // receives later.
        initFingerprint(AppComponent.getInstance().getContext());
    }

    private String toReasonString(int reason) {
        // Status codes reported by the Samsung Pass SDK
        switch (reason) {
            case 0:
                return context.getString(StringResources.authSuccess);
            case 100:
                return context.getString(StringResources.auth_success_using_backup);
            case 4:
                return context.getString(StringResources.auth_timeout);
            case 12:
                return context.getString(StringResources.quality_failed);
            case 8:
                return context.getString(StringResources.auth_cancelled);
            case 13:
                return context.getString(StringResources.identify_finish_touch_outside);
            case 7:
                return context.getString(StringResources.sensor_failed);
            default:
                return context.getString(StringResources.authFailed);
        }
    }

    public void initFingerprint(Context context) {
        this.context = context;
        // Handler(Callback) binds to the calling thread's Looper, so this must run on a thread
        // that has one, and retry messages come back on that thread.
        this.handler = new Handler(this);
        boolean isFeatureEnabled_fingerprint = false;
        mSpass = null;

        // Any SDK exception is logged and leaves the feature flag false, so mSpassFingerprint is
        // created only when initialisation succeeded and the device reports fingerprint support.
        try {
            mSpass = new Spass();
            mSpass.initialize(this.context);
            isFeatureEnabled_fingerprint = mSpass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);
            FileLogger.logDebugMessages(TAG, "Initializing pass sdk ..");
        } catch (SsdkUnsupportedException e) {
            FileLogger.logInfoMessages(TAG, "Spass SDK not supported");
        } catch (UnsupportedOperationException e) {
            FileLogger.logErrorMessages(TAG, "Spass Exception: Fingerprint Service is not supported in the device");
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Spass Exception: OS version incompatible");
        }

        if (isFeatureEnabled_fingerprint) {
            mSpassFingerprint = new SpassFingerprint(context);
            FileLogger.logDebugMessages(TAG, "Fingerprint Service is supported in the device.");
            FileLogger.logDebugMessages(TAG, "SDK version : " + mSpass.getVersionName());
        } else {
            FileLogger.logDebugMessages(TAG, "Fingerprint Service is not supported in the device.");
        }
    }

    @Override
    public boolean requiresPassword() {
        return false;
    }

    @Override
    public void startAuth(TextView statusText, Activity activity, LinearLayout numPadContainer) {
        // activity must be a ContainerAuthenticationActivity or the cast throws; it is kept
        // together with statusText so the handler's retry can call startAuth again.
        this.activity = (ContainerAuthenticationActivity) activity;
        this.statusText = statusText;
        try {
            // With no enrolled fingerprint nothing starts, and identifying stays false.
            if (!mSpassFingerprint.hasRegisteredFinger()) {
                FileLogger.logInfoMessages(TAG, "No registered fingerprints");
                return;
            }
            if (!identifying) {
                identifying = true;
                try {
                    mSpassFingerprint.startIdentify(mIdentifyListener);
                    FileLogger.logInfoMessages(TAG, "Fingerprint identification initiated");
                } catch (IllegalStateException e) {
                    // Reset on failure so that a later startAuth can try again.
                    identifying = false;
                    FileLogger.logErrorWithDetails(TAG, e, "Exception: Illegal state reached while identifying fingerprint");
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Duplicate request");
            }
        } catch (UnsupportedOperationException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: Fingerprint Service is not supported in the device");
        }
    }

    @Override
    public boolean isFingerprintRegistered() {
        try {
            // On an unsupported-operation error the last stored value is returned, which is false
            // if it was never set.
            registered = mSpassFingerprint.hasRegisteredFinger();
            FileLogger.logDebugMessages(TAG, "hasRegisteredFinger() = " + registered);
        } catch (UnsupportedOperationException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: Fingerprint Service is not supported in the device");
        }
        return registered;
    }

    @Override
    public boolean handleMessage(Message message) {
        if(message.what == RETRY_FINGERPRINT_AUTH){
            // The num-pad container is passed as null because startAuth doesn't use it.
            startAuth(statusText, activity, null);
        }
        // Returns true for every message, so the Handler does no further dispatch of its own.
        return true;
    }

    @Override
    public boolean isSupported() {
        try {
            // Queries the SDK again; any exception is logged and counts as unsupported.
            return mSpass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "mSpass can't be initialized");
        }
        return false;
    }

    @Override
    public void stopAuth() {
        try {
            // Cancels only while identification runs; clearing authFailed stops onCompleted from
            // queuing a retry after the cancel.
            if (identifying) {
                try {
                    mSpassFingerprint.cancelIdentify();
                    FileLogger.logDebugMessages(TAG, "Fingerprint identification cancelled");
                } catch (IllegalStateException e) {
                    FileLogger.logErrorMessages(TAG, e.getMessage(), "Exception: Illegal state reached while cancelling identification");
                }
                identifying = false;
                authFailed = false;
            }
        } catch (UnsupportedOperationException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: Fingerprint Service is not supported in the device");
        }
    }

    @Override
    public void registerFingerprint(Activity activity) {
        try {
            // While identification runs the request is dropped silently; while a registration is
            // open it is refused and only logged.
            if (!identifying) {
                if (!registering) {
                    registering = true;
                    mSpassFingerprint.registerFinger(activity, mRegisterListener);
                    FileLogger.logInfoMessages(TAG, "Fingerprint Registration needed");
                } else {
                    FileLogger.logInfoMessages(TAG, "Please wait and try to register again");
                }
            }
        } catch (UnsupportedOperationException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: Fingerprint Service is not supported in the device");
        }
    }
}
