/*
 * Collects a numeric PIN from the key pad and shows it masked in passwordBox2. The full PIN is
 * kept in password; each key press appends to it and redraws the box. The box shows all bullets
 * or, when showPassword is set, bullets followed by the newest digit. A Handler message with what
 * 100 redraws the box fully masked after one second. The message is cancelled on each new key,
 * delete, start and release, so a stale message cannot overwrite newer text. onError and
 * setPasswordText both replace the stored PIN and show it fully masked.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ContainerAuthManager;

public class MaskedPinPanel extends PinAuthFragment {
    private Handler handler = null;

    public MaskedPinPanel(Context context, PasscodeFragment.Callbacks callbacks) {
        super(context, callbacks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        showPasswordBox();
        showDeleteButton();
        setupKeys();

        // The handler must exist before onKeyEntered or onDeleteKey run, because both use it
        // without a null check.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // message 100 masks the last visible character
                if (msg.what == 100) {
                    // The box is rewritten only when showPassword is on, since otherwise it
                    // already shows only bullets.
                    if (showPassword) {
                        passwordBox2.setText(getMaskedText(MaskedPinPanel.this, password.length()));
                    }
                }
            }
        };

        return rootView;
    }

    @Override
    public void setPasswordText(String provisionText) {
        this.onError(provisionText);
    }

    @Override
    public void onError(String text) {
        // Replaces rather than appends: a prefill of "1234" is stored as is and shown as four
        // bullets.
        password = text;
        passwordBox2.setText(buildMask(text.length()));
    }

    @Override
    public String getUserId() {
        return password;
    }

    @Override
    void onKeyEntered(String chr) {
        // Cancels any pending mask so it cannot fire between the append and the redraw below.
        handler.removeMessages(100);

        // With showPassword on, a password of "12" plus the key "3" becomes "123", shown as two
        // bullets then "3". With showPassword off, the same input shows three bullets.
        if (TextUtils.isEmpty(password)) {
            password = chr;
            if (!showPassword) {
                chr = buildMask(1);
            }
        } else {
            password += chr;
            if (showPassword && !TextUtils.isEmpty(chr)) {
                chr = buildMask(password.length() - 1) + chr;
            } else {
                chr = buildMask(password.length());
            }
        }
        // An empty key on an empty PIN leaves the box untouched.
        if (!TextUtils.isEmpty(password)) {
            passwordBox2.setText(chr);
        }

        Message message = new Message();
        message.what = 100;
        // With showPassword off, the delay is zero and the message is handled at once.
        // handleMessage then does nothing, because it acts only when showPassword is set.
        int masking_delay = 1000;
        if (!showPassword) {
            masking_delay = 0;
        }

        if ((masking_delay > 0)) {
            handler.sendMessageDelayed(message, masking_delay);
        } else {
            handler.handleMessage(message);
        }
    }

    @Override
    void onDeleteKey() {
        // Drops the last character and any pending mask. On an empty PIN, delete does nothing.
        if (!TextUtils.isEmpty(password)) {
            password = password.substring(0, password.length() - 1);
            handler.removeMessages(100);
            passwordBox2.setText(buildMask(password.length()));
        }
    }

    @Override
    public void release() {
        cancelPendingMask();
        handler = null;
        super.release();
    }

    @Override
    public void onStart() {
        super.onStart();

        // After the base start, the PIN and the box are cleared. During a lockout, the box is
        // disabled and cannot take focus.
        password = "";
        passwordBox2.setText("");
        if (ContainerAuthManager.getLockoutRemainingMillis() > 0) {
            passwordBox2.setEnabled(false);
            passwordBox2.setFocusable(false);
            passwordBox2.setFocusableInTouchMode(false);
        }

        cancelPendingMask();
    }

    private void cancelPendingMask() {
        if (handler != null) {
            handler.removeMessages(100);
        }
    }

    /**
     * Builds length bullet characters; a length of 0 gives an empty string.
     */
    private String buildMask(int length) {
        String masked = "";
        for (int i = 0; i < length; i++) {
            masked += '\u2022';
        }
        return masked;
    }

    /**
     * Static accessor used by the anonymous Handler.
     */
    static String getMaskedText(MaskedPinPanel maskedPinPanel, int length) {
        return maskedPinPanel.buildMask(length);
    }

}
