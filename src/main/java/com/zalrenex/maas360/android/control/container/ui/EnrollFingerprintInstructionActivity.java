/*
 * Prompts the user to enroll a fingerprint or other biometric when the enrollment screen from
 * settings says enrollment is required. The dialog's wording depends on whether the helper is a
 * BiometricPanel and whether device fingerprint enrollment is supported. On supported devices, the
 * manufacturer and API level decide the message and whether a system Settings screen is offered.
 * onContinueClicked then opens Settings, just closes, or hands off to the helper's own enrollment
 * flow, and each dialog exit finishes the activity.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import unnamed.AppComponent;
import unnamed.AppViewIds;
import unnamed.BiometricUtils;
import unnamed.DeviceOwnerUtils;
import unnamed.EnrollmentScreen;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.LayoutResources;
import unnamed.StringResources;

public class EnrollFingerprintInstructionActivity extends AppCompatActivity {

    private static final String TAG = EnrollFingerprintInstructionActivity.class.getSimpleName();
    /**
     * Set once in onCreate; chooses between the device Settings path and the helper's own
     * enrollment.
     */
    private boolean fingerprintAvailable = false;
    /**
     * Defaults to true and is recomputed only when fingerprint enrollment is supported, so the
     * unsupported path keeps the Cancel button.
     */
    private boolean settingsAvailable = true;
    private EnrollmentScreen enrollmentHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enrollmentHelper = AppComponent.getInstance().getSettings().getEnrollmentScreen(null);
        int apiVersion = Build.VERSION.SDK_INT;
        fingerprintAvailable = DeviceOwnerUtils.isFingerprintEnrollmentSupported();


        FileLogger.logDebugMessages(TAG, "Prompt to enroll Fingerprint/Biometrics on device");
        // When enrollment is not required, no dialog is shown and onCreate does nothing further.
        if(BiometricUtils.isEnrollmentRequired(enrollmentHelper)) {
            String positiveButtonText = getString(StringResources.continue_text);
            String title = getString(StringResources.enable_fingerprint_title);
            CharSequence footer = getText(StringResources.enable_fingerprint_footer_text);
            // A BiometricPanel helper switches the title and footer to the general biometrics
            // wording.
            if(enrollmentHelper instanceof BiometricPanel) {
                title = getString(StringResources.enable_biometrics_title);
                footer = getText(StringResources.enable_biometrics_footer_text);
            }
            View view = LayoutInflater.from(this).inflate(LayoutResources.enroll_biometrics_dialog, null);
            TextView enrollMsg = (TextView) view.findViewById(AppViewIds.biometrics_dialog_msg);
            TextView footerMsg = (TextView) view.findViewById(AppViewIds.biometrics_dialog_footer);
            if (fingerprintAvailable) {
                String manufacturer = Build.MANUFACTURER;
                enrollMsg.setText(BiometricUtils.getEnrollMessage(manufacturer, apiVersion));
                footerMsg.setText(footer);
                footerMsg.setVisibility(View.VISIBLE);
                // When the manufacturer and API level offer no settings screen, the positive
                // button reads OK and the Cancel button is left out below.
                settingsAvailable = BiometricUtils.hasSettingsScreen(manufacturer, apiVersion);

                if (!settingsAvailable) {
                    positiveButtonText = getString(StringResources.ok);
                }
            } else {
                // On this path only the enroll message is set; the footer text is not filled in.
                enrollMsg.setText(StringResources.setEnrollFingerprintMessage);
            }


            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(title)
                    .setView(view)
                    .setCancelable(true)
                    .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onContinueClicked();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            EnrollFingerprintInstructionActivity.this.finish();
                        }
                    });

            if(settingsAvailable) {
                dialogBuilder.setNegativeButton(StringResources.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EnrollFingerprintInstructionActivity.this.finish();
                    }
                });
            }

            AlertDialog dialog = dialogBuilder.create();
            // Touches outside the dialog do not dismiss it, but setCancelable(true) still lets the
            // back key cancel it, which finishes the activity.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Example: a supported fingerprint with a settings screen opens system Settings in a new task,
     * and a supported one without that screen just closes. When fingerprint enrollment is
     * unsupported, the helper's enrollment starts with this activity as context. In every case the
     * activity finishes afterwards.
     */
    public void onContinueClicked() {
        if(fingerprintAvailable) {
            if(settingsAvailable) {
                Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(settingsIntent);
            } else {
                finish();
            }
        } else {
            enrollmentHelper.startEnrollment(this);
        }
        finish();
    }
}
