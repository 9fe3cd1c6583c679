/*
 * Asks the user whether to use fingerprint or biometrics for the container and stores the answer.
 * onCreate fetches the auth manager from the preference store before onCreateDialog needs it.
 * onCreateDialog picks its wording by whether that manager is a BiometricPanel. Each button calls
 * setFingerprintEnabled on the manager and then finishes the host activity. onDismiss also
 * finishes the host activity while the fragment is attached, so the host does not outlive the
 * dialog.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppComponent;
import unnamed.DrawableIds2;
import unnamed.EnrollmentScreen;
import unnamed.FileLogger;
import unnamed.StringResources;

/**
 * Used to display the fingerprint dialog to the user and save his choice to
 * use fingerprint or not
 * 
 */
public class FingerprintDialogFragment extends DialogFragment {

    /**
     * Log tag; package code can read it through getLogTag.
     */
    private static final String TAG = "j";

    static String getLogTag() {
        return TAG;
    }

    EnrollmentScreen authManager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so this field is set before the wording choice and
        // both button handlers read it.
        authManager = AppComponent.getInstance().getPreferenceStore().getAuthManager(null);

        // Being cancelable lets the back key dismiss the dialog. That path calls neither button
        // handler, so no choice is stored; only onDismiss runs and finishes the activity.
        setCancelable(true);
        FileLogger.logInfoMessages(TAG, "Use fingerprint now or later");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        
        // A BiometricPanel manager gets the biometric title and message, and every other manager
        // gets the fingerprint wording. A null manager also gets the fingerprint wording, because
        // instanceof is false for null.
        String title;
        String message;


        // if biometric is active on biometric specific instructions are
        // displayed
        if (authManager instanceof BiometricPanel) {
           
            title = AppComponent.getInstance().getContext().getString(StringResources.useBiometrics);
            message = AppComponent.getInstance().getContext().getString(StringResources.setBypassMessageBiometrics);

        } else {

            title = AppComponent.getInstance().getContext().getString(StringResources.useFingerprint);
            message = AppComponent.getInstance().getContext().getString(StringResources.setBypassMessage);
        }
        final Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setIcon(DrawableIds2.ic_fp_40px)
                .setCancelable(true)
                // User clicks on enable fingerprint
                .setPositiveButton(StringResources.enableFingerprint,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                    int which) {
                                // With no fingerprint enrolled, the enrollment instruction screen
                                // is started first. The enabled flag is still set to true either
                                // way, and this activity then finishes.
                                if (!authManager
                                        .isFingerprintEnrolled()) {
                                    Intent ii = new Intent(getActivity(),
                                            EnrollFingerprintInstructionActivity.class);
                                    // NEW_TASK lets the start work from whatever context started
                                    // this activity. SINGLE_TOP reuses the instruction screen if
                                    // it is already on top rather than stacking a second copy.
                                    ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    getActivity().startActivity(ii);
                                }
                                FileLogger.logInfoMessages(TAG,
                                        "Fingerprint enabled for container");
                                authManager
                                        .setFingerprintEnabled(true);
                                getActivity().finish();
                            }
                        })
                // User chooses to use fingerprint later
                .setNegativeButton(StringResources.messageLater,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                    int which) {
                                FileLogger
                                        .info(TAG,
                                                "Fingerprint bypassed for later");

                                // Choosing later stores false, so the container is left without
                                // fingerprint use until it is enabled again elsewhere.
                                authManager
                                        .setFingerprintEnabled(false);
                                getActivity().finish();
                            }
                        }).create();

        // Touches outside the dialog are ignored, so the user must pick a button or press back.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity returns null once the fragment is detached. When attached, finish is called
        // here even if a button handler already called it.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
