/*
 * Adapts the authentication view into a panel of fallback actions around fingerprint
 * authentication rather than passcode entry. The constructor ties it to the hosting
 * ContainerAuthenticationActivity, and setupClickListeners wires the backup button, usage policy
 * link and switch-user link. showFingerprintEnrollment either starts fingerprint authentication
 * through stateListener or opens the enrollment instructions. Most input, title and message
 * overrides are empty, so base-class calls to them have no effect here. Stopping authentication in
 * release, onPause and the listeners happens only when stateListener is set.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppComponent;
import unnamed.FileLogger;
import unnamed.ObjectUtils;

public class BackupOptionsPanel extends AuthView {
    TextView backupButton;
    ContainerAuthenticationActivity activity;

    private static final String TAG10 = "c";


    BackupOptionsPanel(Context context, PasscodeFragment.Callbacks callbacks) {
        super(context, callbacks);
        // The cast ties this panel to a ContainerAuthenticationActivity context; any other context
        // throws ClassCastException here.
        activity = (ContainerAuthenticationActivity) context;
    }

    void showFingerprintEnrollment(TextView fingerPrintIcon, LinearLayout fingerprintLayout) {
        // The base view is stopped first; when stateListener is null, nothing else happens.
        super.onStop();
        if (ObjectUtils.isNonNull(stateListener)) {
            if (stateListener.isFingerprintRegistered()) {
                stateListener.startAuth(fingerPrintIcon, activity, fingerprintLayout);
            } else {
                Intent intent = new Intent(context, EnrollFingerprintInstructionActivity.class);
                // SINGLE_TOP reuses an instructions screen already at the top instead of stacking
                // a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        }
    }

    void setupClickListeners() {

        // backupButton must be assigned before this method runs, or this line throws
        // NullPointerException.
        this.backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileLogger.logInfoMessages(TAG10, "Backup enabled");
                if (ObjectUtils.isNonNull(stateListener)) {
                    // Fingerprint authentication is stopped first, then the activity marks
                    // identification in progress and restarts authentication. All three steps are
                    // skipped when there is no stateListener.
                    stateListener.stopAuth();
                    activity.markIdentificationInProgress();
                    activity.restartAuth();
                }
            }
        });
        this.usagePolicyLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent usagePolicyIntent = new Intent(context, DisplayUsagePolicyActivity.class);
                context.startActivity(usagePolicyIntent);

            }
        });
        this.switchUserLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (ObjectUtils.isNonNull(stateListener)) {
                    stateListener.stopAuth();
                }
                // Switch-user state is cleared even when stateListener is null.
                AppComponent.get().getPreferences().clearSwitchUser();
            }
        });
    }

    @Override
    public void setRequirements(SpannableStringBuilder sb) {

    }

    @Override
    public void setTitle(String text) {

    }

    @Override
    public void setInfoMessage(String infoMessage) {
    }

    @Override
    public void setUnreadCount(int unreadCount) {
    }

    @Override
    public void setFooterVisible(boolean visible) {
    }

    @Override
    public void hideUnreadCount() {
    }


    @Override
    public void setForgotPasswordVisible(boolean forgotPasswordVisible) {

    }

    @Override
    public void setPasswordText(String password) {

    }

    @Override
    public void disableInput() {
    }

    @Override
    public void showKeyPanel() {

    }

    @Override
    public void enableInputFocus() {
    }

    @Override
    public void enableInput() {
    }

    @Override
    public void showSliderCaptcha(String sliderURL, String captchaText) {

    }

    @Override
    public String getUsername() {
        return this.username;
    }

    @Override
    public String getDomain() {
        return this.domain;
    }

    @Override
    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void release() {
        if (ObjectUtils.isNonNull(stateListener)) {
            stateListener.stopAuth();
        }
        // The click handlers and showFingerprintEnrollment use context, so they need it non-null;
        // after this it is gone.
        this.context = null;
        this.callback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ObjectUtils.isNonNull(stateListener)) {
            stateListener.stopAuth();
        }
    }

}




/* contains the backup options: backup button, usagePolicy and switchUser links, and fingerprint enrollment */
