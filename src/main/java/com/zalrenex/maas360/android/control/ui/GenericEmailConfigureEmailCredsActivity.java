/*
 * Adapts the email credential screen to the generic email workflow. onDefaultsLoaded sets the
 * header, always hides the domain input, shows or hides the username according to the CREDS_TO_USE
 * extra, and shows a cleared password field. onSaveComplete notifies SecureEmailMessageHandler
 * with the GENERIC workflow tag.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import unnamed.SecureEmailMessageHandler;
import unnamed.StringResourceIds2;
import unnamed.ThreadMessenger;
import unnamed.ViewIds4;

public class GenericEmailConfigureEmailCredsActivity extends ConfigureEmailCredentialsActivity {

    @Override
    protected void onSaveComplete() {
        Bundle EmailCredsBundle = new Bundle();
        EmailCredsBundle.putString("EXTRA_MAIL_CONFIG_WORKFLOW",
                "GENERIC");
        ThreadMessenger.postWithData(
                "EMAIL_CREDS_CONFIGURED_INTENT",
                SecureEmailMessageHandler.class.getSimpleName(), EmailCredsBundle);
    }

    @Override
    protected void onDefaultsLoaded(Intent intent) {
        setHeaderText(getString(StringResourceIds2.enter_corporate_credentials));
        // The domain input and its layout are hidden on every path, including the null-extra
        // branch below, which hides them again.
        domainField.setVisibility(View.GONE);
        findViewById(ViewIds4.txt_domain_input_layout).setVisibility(View.GONE);
        String credsToUse = intent.getStringExtra("CREDS_TO_USE");
        if (credsToUse != null) {
            // Only the PROMPT_USER_FOR_EMAIL_CRED value hides the username. Any other non-null
            // value shows it.
            if ("PROMPT_USER_FOR_EMAIL_CRED".equals(credsToUse)) {
                usernameField.setVisibility(View.GONE);
                findViewById(ViewIds4.txt_user_name_input_layout).setVisibility(View.GONE);
                domainField.setVisibility(View.GONE);
                findViewById(ViewIds4.txt_domain_input_layout).setVisibility(View.GONE);
            } else {
                usernameField.setVisibility(View.VISIBLE);
                findViewById(ViewIds4.txt_user_name_input_layout).setVisibility(View.VISIBLE);
            }
        } else {
            domainField.setVisibility(View.GONE);
            findViewById(ViewIds4.txt_domain_input_layout).setVisibility(View.GONE);
        }
        EditText new_password = (EditText) findViewById(ViewIds4.txt_chage_password_field);
        // Empties the password field before showing it, so no earlier text is kept.
        new_password.setText("");
        new_password.setVisibility(View.VISIBLE);
    }
}
