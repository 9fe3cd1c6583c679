/*
 * Presents the authentication view as a free-text password entry, with optional username and
 * domain fields, and hands what the user types to the callback. onCreateView shows the text layout
 * and hides the numeric panel. It routes both the OK button and the keyboard editor action to
 * submitPasscode, which copies the three fields into the inherited userId, username and domain and
 * calls onSubmit with the password text. setProcessing switches between the password-only form and
 * the three-field form. onStart clears the entry and disables it while a lockout is pending, and
 * enableInput and onResume show or hide the soft keyboard for the password box.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import unnamed.DimenIds;
import unnamed.FileLogger;
import unnamed.ContainerAuthManager;
import unnamed.ScreenUtils;
import unnamed.StringResources;

public class AlphaNumericPasscodePanel extends AuthView {
    private static final String TAG9 = "a";

    public AlphaNumericPasscodePanel(Context context, PasscodeFragment.Callbacks callbacks) {
        super(context, callbacks);
    }

    @Override
    public void setProcessing(boolean processing) {
        super.setProcessing(processing);
        // In the three-field form, focus goes to the first empty field in username, domain,
        // password order, so a filled username with an empty domain lands on the domain box. Each
        // branch returns, so the password-only sizing below is not applied.
        if (processing) {
            this.usernameBox.setVisibility(View.VISIBLE);
            this.domainBox.setVisibility(View.VISIBLE);
            this.passwordBox.setGravity(Gravity.NO_GRAVITY);
            this.passwordBox.setTypeface(Typeface.DEFAULT);
            if (TextUtils.isEmpty(this.usernameBox.getText())) {
                this.usernameBox.requestFocus();
                return;
            } else if (TextUtils.isEmpty(this.domainBox.getText())) {
                this.domainBox.requestFocus();
                return;
            } else {
                this.passwordBox.requestFocus();
                return;
            }
        }
        this.usernameBox.setVisibility(View.GONE);
        this.domainBox.setVisibility(View.GONE);
        this.passwordBox.requestFocus();
        // The dimension resource is in pixels and is converted to sp because setTextSize(float)
        // treats its argument as sp.
        this.passwordBox.setTextSize(ScreenUtils.pxToSp(this.context, this.context.getResources().getDimension(DimenIds.level_1_text_size)));
    }

    private boolean submitPasscode() {
        // Without an enabled state and a callback, nothing is captured and false is returned; the
        // editor listener passes that back, so the keyboard action is not consumed.
        if (!this.enabled || this.callback == null) {
            if (this.callback == null) {
                FileLogger.logWarningMessages(TAG9, "callbacks is null. ");
                FileLogger.logWarningMessages(TAG9, "alphNumBox: " + (this.passwordBox == null ? "NULL" : Integer.valueOf(this.passwordBox.getVisibility())));
                FileLogger.logWarningMessages(TAG9, "numPwdPanel: " + (this.passwordNumPanel != null ? Integer.valueOf(this.passwordNumPanel.getVisibility()) : "NULL"));
            }
            return false;
        }
        // userId gets the untrimmed password text while username and domain are trimmed, so
        // leading or trailing spaces in the password are kept.
        this.userId = this.passwordBox.getText().toString();
        this.username = this.usernameBox.getText().toString().trim();
        this.domain = this.domainBox.getText().toString().trim();
        this.callback.onSubmit(this.userId);
        return true;
    }

    @Override
    public void setForgotPasswordVisible(boolean forgotPasswordVisible) {
        super.setForgotPasswordVisible(forgotPasswordVisible);
        if (forgotPasswordVisible) {
            this.forgotPasswordLink.setText(StringResources.forgot_passcode);
        }
    }

    @Override
    public void onResume() {
        Context context = this.context;
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordBox.getWindowToken(), 0);
        }
    }

    @Override
    public void enableInput() {
        super.enableInput();
        this.passwordBox.requestFocus();
        Context context = this.context;
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this.passwordBox, 0);
        }
    }

    @Override
    public String getUserId() {
        // Reads the box directly rather than the userId field, so it reflects text typed since the
        // last submit.
        return this.passwordBox.getText().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.passwordLayout.setVisibility(View.VISIBLE);
        this.passwordNumPanel.setVisibility(View.GONE);
        this.passwordBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        this.okButton.setVisibility(View.VISIBLE);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPasscode();
            }
        });
        this.passwordBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return submitPasscode();
            }
        });
        return this.rootView;
    }

    @Override
    public void onStart() {
        this.userId = "";
        this.passwordBox.setText("");
        // Any positive remaining lockout time makes the box unusable for this start, and nothing
        // in this method enables it again.
        if (ContainerAuthManager.getLockoutRemainingMillis() > 0L) {
            this.passwordBox.setEnabled(false);
            this.passwordBox.setFocusable(false);
            this.passwordBox.setFocusableInTouchMode(false);
        }
        super.onStart();
    }

}
