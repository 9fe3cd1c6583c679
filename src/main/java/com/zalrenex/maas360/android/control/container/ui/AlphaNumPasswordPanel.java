/*
 * Presents a free-text password field on top of the shared AuthView layout. onCreateView shows the
 * field and the OK button and hides the numeric pad. The OK click and the keyboard's editor action
 * both go through handleImeAction, which reads the field and passes the text to callback.onSubmit.
 * Each edit is forwarded to callback.onTextChanged. onStart clears the stored password and the
 * field, and it blocks the field while a lockout is still running. setProcessing switches the
 * keyboard action between NEXT and DONE, and handleImeAction submits on either one.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import unnamed.ContainerAuthManager;
import unnamed.FileLogger;
import unnamed.StringResources;

public class AlphaNumPasswordPanel extends AuthView {

    private static final String TAG = "e";

    public AlphaNumPasswordPanel(Context context, PasscodeFragment.Callbacks callbacks) {
        super(context, callbacks);
    }

    @Override
    public void onResume() {
        // The input method service is fetched from the stored context, so nothing happens when no
        // context was given. Despite the method name, this hides the soft keyboard;
        // PasscodeFragment.hideKeyboard reaches it.
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordBox.getWindowToken(), 0);
        }
    }

    @Override
    public void enableInput() {
        // Base enabling runs first. Focus then moves to the field so that showSoftInput has a
        // focused view to attach the keyboard to.
        super.enableInput();
        passwordBox.requestFocus();
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(passwordBox, 0);
        }
    }

    @Override
    public String getUserId() {
        // Returns the typed password text. PasscodeFragment saves this value in
        // onSaveInstanceState when it is non-empty.
        return passwordBox.getText().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call builds rootView and the shared widgets, so it must run before any of them
        // is touched here.
        super.onCreateView(inflater, container, savedInstanceState);
        passwordLayout.setVisibility(View.VISIBLE);
        passwordNumPanel.setVisibility(View.GONE);
        passwordBox.requestFocus();
        // Consuming the long click keeps the selection menu, and with it paste, from opening.
        passwordBox.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // return true to disable paste
                return true;
            }
        });

        okButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleImeAction(EditorInfo.IME_ACTION_DONE);
            }
        });

        passwordBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return handleImeAction(actionId);
            }
        });

        passwordBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit, including the clearing done in onStart, reaches the callback as the
                // full current text.
                if (callback != null && s != null) {
                    callback.onTextChanged(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        // Both the field and the cached password are reset, so a returning screen never shows or
        // resubmits an earlier entry.
        password = "";
        passwordBox.setText("");

        // A positive remaining lockout time blocks typing and focus. This method does not
        // re-enable the field.
        if (ContainerAuthManager.getLockoutRemainingMillis() > 0) {
            passwordBox.setEnabled(false);
            passwordBox.setFocusable(false);
            passwordBox.setFocusableInTouchMode(false);
        }

        super.onStart();
    }

    @Override
    public void setProcessing(boolean processing) {
        super.setProcessing(processing);
        // While processing, the keyboard shows NEXT. handleImeAction still submits on NEXT and
        // then restores DONE.
        if (processing) {
            passwordBox.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            passwordBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    @Override
    public void setForgotPasswordVisible(boolean visible) {
        super.setForgotPasswordVisible(visible);
        if (visible) {
            forgotPasswordLink.setText(StringResources.forgot_passcode);
        }
    }

    /**
     * Returns true only when the action was consumed: input is enabled, a callback exists, and the
     * action is DONE or NEXT. Any other id, for example IME_ACTION_GO, returns false so the
     * framework handles it.
     */
    private boolean handleImeAction(int actionId) {
        if (!enabled || callback == null) {
            // With no callback, the visibility of both input widgets is logged to show which
            // layout was active.
            if (callback == null) {
                FileLogger.logWarningMessages(TAG, "callbacks is null. ");
                FileLogger.logWarningMessages(TAG,
                        "alphNumBox: " + (passwordBox == null ? "NULL" : passwordBox.getVisibility()));
                FileLogger.logWarningMessages(TAG,
                        "numPwdPanel: " + (passwordNumPanel != null ? passwordNumPanel.getVisibility() : "NULL"));
            }
            return false;
        }
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            password = passwordBox.getText().toString();
            callback.onSubmit(password);
            return true;
        } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // NEXT clears the processing flag and restores DONE before submitting, so the
            // following press is a plain DONE submit.
            processing = false;
            passwordBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
            password = passwordBox.getText().toString();
            callback.onSubmit(password);
            return true;
        }
        return false;
    }

}
