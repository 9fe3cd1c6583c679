/*
 * Adapts the change-password screen to the generic email workflow. setupEmailViews swaps in the
 * email layout and attaches a save action that saves only when there is no email config handler,
 * and otherwise shows a message. broadcastPasswordChanged posts the change to
 * SecureEmailMessageHandler with a first-time flag and the GENERIC workflow tag.
 */
package com.zalrenex.maas360.android.control.ui;

import android.os.Bundle;
import android.view.View;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.OemConfigHandler;
import unnamed.SecureEmailMessageHandler;
import unnamed.StringResourceIds2;
import unnamed.ThreadMessenger;

public class GenericEmailChangePasswordActivity extends ChangePasswordActivity {
    private OemConfigHandler emailConfig;

    public class EmailConfigButtonAction extends SaveClickListener {

        @Override
        protected void performAction() {
            // A null config handler means the password can be saved directly. With a handler, the
            // user only sees the email config message.
            if (emailConfig == null) {
                savePassword();
            } else {
                showMessage(StringResourceIds2.email_config_msg);
            }
        }
    }

    @Override
    protected void broadcastPasswordChanged() {
        Bundle changeEmailPasswordBundle = new Bundle();
        changeEmailPasswordBundle.putBoolean(
                "IS_FIRST_TIME_PASSWORD", !isPasswordSet);
        changeEmailPasswordBundle.putString(
                "EXTRA_MAIL_CONFIG_WORKFLOW", "GENERIC");
        ThreadMessenger.postWithData(
                      "CHANGE_PASSWORD_INTENT",
                      SecureEmailMessageHandler.class.getSimpleName(), changeEmailPasswordBundle);
    }

    @Override
    protected void setupEmailViews() {
        // Must run before the save listener fires, because performAction reads emailConfig.
        emailConfig = ControlApplication.getInstance().getAccountManager().getConfigHandler();
        defaultLayout.setVisibility(View.GONE);
        emailConfigLayout.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(new EmailConfigButtonAction());
    }
}
