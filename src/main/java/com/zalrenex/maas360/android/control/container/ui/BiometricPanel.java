/*
 * Runs a system biometric prompt for the container and reports whether the device can use one. The
 * constructor builds a single BiometricPrompt with a title, a description and a cancel button; the
 * cancel handler makes the saved container layout visible again. start stores the activity and
 * layout, creates a fresh CancellationSignal and hands the prompt and signal to
 * BiometricAuthStarter. cancel later trips that same signal. canAuthenticate and
 * isBiometricEnabled choose their checks by API level: BiometricManager or system features on Q
 * and above, and the fingerprint checker below Q.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AppComponent;
import unnamed.BiometricAuthStarter;
import unnamed.BiometricPromptFactory;
import unnamed.FileLogger;
import unnamed.FingerprintChecker;
import unnamed.StringResources;

public class BiometricPanel extends FingerprintAuthPolicy {

    private static final String TAG = "g";
    private LinearLayout containerLayout;
    private CancellationSignal cancellationSignal;
    private BiometricPrompt biometricPrompt;

    public BiometricPanel(PasscodeFragment.Callbacks callbacks) {
        super(callbacks);

        // The prompt is built once per panel from the application context, so repeated start calls
        // reuse the same prompt.
        Context context = AppComponent.getInstance().getContext();
        biometricPrompt = BiometricPromptFactory.createBuilder(context)
                .setDescription(context.getResources().getString(StringResources.biometric_prompt_description))
                .setTitle(context.getResources().getString(StringResources.biometric_prompt_title))
                .setNegativeButton(context.getResources().getString(StringResources.cancel),
                        AppComponent.getInstance().getContext().getMainExecutor(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FileLogger.logDebugMessages(TAG, "Cancel button clicked");
                                // containerLayout is assigned in start, so this handler relies on
                                // the prompt having been shown through start.
                                getContainerLayout(BiometricPanel.this).setVisibility(View.VISIBLE);
                            }
                        })
                .build();
        // No signal exists until start runs; cancel checks for null, so calling it earlier does
        // nothing.
        cancellationSignal = null;
    }

    @Override
    public boolean requiresPassword() {
        // Reports that a password is also needed. PasscodeFragment uses this on P and above to
        // choose FingerprintPanel, which offers a backup-password button.
        return true;
    }

    @Override
    public void start(TextView info, Activity activity, LinearLayout containerLayout) {
        // The cast means start accepts only a ContainerAuthenticationActivity; any other Activity
        // throws ClassCastException.
        this.activity = (ContainerAuthenticationActivity) activity;
        this.containerLayout = containerLayout;
        // A new signal is created on each call, so cancel always targets the most recent prompt.
        cancellationSignal = createCancellationSignal();
        new BiometricAuthStarter(BiometricPanel.this, containerLayout).start(biometricPrompt, cancellationSignal);
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public boolean canAuthenticate() {
        // On Q and above, BiometricManager is queried. BIOMETRIC_SUCCESS, which is 0, is the only
        // result that counts as usable.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BiometricManager biometricManager = (BiometricManager) AppComponent.getInstance().getContext()
                    .getSystemService(BiometricManager.class);
            if (biometricManager != null) {
                int result = biometricManager.canAuthenticate();
                FileLogger.logInfoMessages(TAG,
                        "Biometric Manager auth presence (Should be 0 if a mechanism exists) - " + result);
                return (result == BiometricManager.BIOMETRIC_SUCCESS);
            }
            return false;
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            FingerprintChecker checker = FingerprintChecker.create(AppComponent.getInstance().getContext());
            return checker.hasEnrolledFingerprints2();
        }
        return false;
    }

    @Override
    public boolean isBiometricEnabled() {
        // Answers whether hardware exists, not whether anything is enrolled. Below Q, at any API
        // level, it uses the fingerprint checker's hardware detection.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean result = hasBiometricHardware();
            FileLogger.logInfoMessages(TAG, "Android Q : Is Biometric Prompt enabled : " + result);
            return result;
        } else {
            FingerprintChecker checker = FingerprintChecker.create(AppComponent.getInstance().getContext());
            boolean result = checker.isHardwareDetected2();
            FileLogger.logInfoMessages(TAG, "Android P : Is Fingerprint Hardware Detected : " + result);
            return result;
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private boolean hasBiometricHardware() {
        PackageManager packageManager = AppComponent.getInstance().getContext().getPackageManager();
        boolean fingerprint = packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        boolean faceRecognition = packageManager.hasSystemFeature("android.hardware.biometrics.face");
        boolean iris = packageManager.hasSystemFeature("android.hardware.biometrics.iris");
        FileLogger.logInfoMessages(TAG, "FP : FR : I - " + fingerprint + " : " + faceRecognition + " : " + iris);
        // Any one of the fingerprint, face or iris features is enough; a device with only face
        // hardware returns true. This method is called only from the Q branch, so the API-level
        // test always passes.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                && (fingerprint || faceRecognition || iris);
    }

    @Override
    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    @Override
    public void promptEnrollment(Activity activity) {
        // Shows a short notice and opens the system security settings. The activity is started
        // from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set.
        Toast.makeText(AppComponent.getInstance().getContext(), StringResources.register_biometric, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        AppComponent.getInstance().getContext().startActivity(intent);
    }

    /**
     * Returns a CancellationSignal for the fingerprint authentication dialog
     *
     * @return CancellationSignal
     */
    private CancellationSignal createCancellationSignal() {
        CancellationSignal signal = new CancellationSignal();
        // The listener only logs when cancel() trips this signal.
        signal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                FileLogger.logInfoMessages(TAG, "Canceled");
            }
        });
        return signal;
    }

    /**
     * Static accessor that gives the constructor's anonymous listener the layout saved by start.
     */
    static LinearLayout getContainerLayout(BiometricPanel biometricPanel) {
        return biometricPanel.containerLayout;
    }
}
