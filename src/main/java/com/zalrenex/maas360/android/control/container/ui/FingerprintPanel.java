/*
 * Builds the biometric sign-in screen, with a backup-password option and a button that starts
 * biometric authentication. onCreateView inflates the layout, binds the views that the
 * BackupOptionsPanel base keeps, wires their click listeners, and applies the theme, logo and text
 * colour. Pressing the biometrics button hides the fingerprint layout and starts fingerprintAuth
 * with it when the device can authenticate. Otherwise it opens the enrollment instruction screen.
 * onStop hands the same layout to showFingerprintEnrollment.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppLayoutIds;
import unnamed.AppViewIds;
import unnamed.FingerprintHelper;

public class FingerprintPanel extends BackupOptionsPanel {
    private LinearLayout fingerprintLayout;

    FingerprintPanel(Context context, PasscodeFragment.Callbacks callbacks) {
        super(context, callbacks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The returned view becomes the fragment's view through
        // PasscodeFragment.onCreateView.
        View layout = inflater.inflate(AppLayoutIds.biometric_prompt_auth, null);
        // Get a reference to the content view.
        fingerprintLayout = (LinearLayout) layout.findViewById(AppViewIds.fingerprint_layout);

        TextView textViewOptions = (TextView) layout.findViewById(AppViewIds.textViewOptions);
        logoImage = (ImageView) layout.findViewById(AppViewIds.fragment_auth_header_logo);
        usagePolicyLink = (TextView) layout.findViewById(AppViewIds.auth_usage_link);
        usagePolicyPanel = (LinearLayout) layout.findViewById(AppViewIds.lyt_auth_usage_link);
        switchUserLink = (TextView) layout.findViewById(AppViewIds.switch_user_link);
        switchUserPanel = (LinearLayout) layout.findViewById(AppViewIds.lyt_switch_user_link);
        backupButton = (TextView) layout.findViewById(AppViewIds.use_backup_password);
        backupButton.setTypeface(null, Typeface.BOLD);
        TextView biometricsModeButton =
                (TextView) layout.findViewById(AppViewIds.use_biometrics_mode);
        biometricsModeButton.setTypeface(null, Typeface.BOLD);
        // The base-class view fields are all bound above before their listeners are set up here
        // and before the theme is applied.
        setupClickListeners();

        // Apply the theme for the container
        themer.applyTheme(layout);
        // Apply the theme specified logo
        themer.applyLogo(logoImage);

        biometricsModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless the helper reports fingerprintAuth as available; that
                // check runs before canAuthenticate.
                if (FingerprintHelper.isAvailable(fingerprintAuth)) {
                    if (fingerprintAuth.canAuthenticate()) {
                        // The layout is hidden while the system prompt is up. BiometricPanel makes
                        // the layout it receives visible again when its cancel button is pressed.
                        getFingerprintLayout(FingerprintPanel.this).setVisibility(View.INVISIBLE);
                        fingerprintAuth.start(null, activity, getFingerprintLayout(FingerprintPanel.this));

                    } else {
                        // When authentication is not possible, for example with nothing enrolled,
                        // the instruction screen opens. NEW_TASK permits launching from a plain
                        // context, and SINGLE_TOP avoids stacking copies.
                        Intent i = new Intent(context, EnrollFingerprintInstructionActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }
            }
        });

        // One theme colour is applied to all four text controls so they match the themed layout.
        int textColor = themer.getTextColor(context);

        usagePolicyLink.setTextColor(textColor);
        backupButton.setTextColor(textColor);
        biometricsModeButton.setTextColor(textColor);
        textViewOptions.setTextColor(textColor);
        return layout;
    }

    /**
     * Static accessor used by the anonymous click listener.
     */
    static LinearLayout getFingerprintLayout(FingerprintPanel fingerprintPanel) {
        return fingerprintPanel.fingerprintLayout;
    }


    @Override
    public void onStop() {
        // PasscodeFragment.onResume calls this onStop. It passes no info view, only the
        // fingerprint layout.
        showFingerprintEnrollment(null, fingerprintLayout);
    }
}
