/*
 * Specialises the base email credentials form for the Exchange workflow through two hooks.
 * onDefaultsLoaded prefills the email address from settings and picks the visible fields from
 * credential-confirmation support and the CREDS_TO_USE extra. It also locks the fields when
 * enrollment or admin-specified credentials are used. In confirmation mode, the password field is
 * hidden and passwordRequired is cleared. onSaveComplete posts EMAIL_CREDS_CONFIGURED_INTENT with
 * workflow "EXCHANGE" to SecureEmailMessageHandler.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import unnamed.AccessHelper;
import unnamed.ContainerInfo;
import unnamed.SecureEmailMessageHandler;
import unnamed.StringResourceIds2;
import unnamed.ThreadMessenger;
import unnamed.ViewIds4;

/**
 * Activity for configuration of email account.
 */
public class EmailConfigureEmailCredsActivity extends ConfigureEmailCredentialsActivity {

    @Override
    protected void onSaveComplete() {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_MAIL_CONFIG_WORKFLOW", "EXCHANGE");
        ThreadMessenger.postWithData("EMAIL_CREDS_CONFIGURED_INTENT",
                SecureEmailMessageHandler.class.getSimpleName(), bundle);
    }

    @Override
    protected void onDefaultsLoaded(Intent intent) {

        // The logo is hidden first and loaded at the end of this method.
        ImageView enrollmentMessageLogo = findViewById(ViewIds4.enrollment_maas_logo_image_view);
        enrollmentMessageLogo.setVisibility(View.GONE);

        emailField.setVisibility(View.VISIBLE);
        findViewById(ViewIds4.txt_email_inputLayout).setVisibility(View.VISIBLE);
        String emailAddress = app.getSettingsManager().getSettingsStore().getValue("EmailAddress");
        emailField.setText(emailAddress);
        emailField.setEnabled(true);
        String mailIntentPrefill = intent.getStringExtra("CREDS_TO_USE");

        // Confirmation mode needs all three conditions: support from AccessHelper, a non-null
        // configuration, and that configuration being enabled. If any one fails, the full entry
        // header is shown and the password stays required.
        if (AccessHelper.isCredentialConfirmationSupported()
                && this.configuration != null
                && this.configuration.isEnabled()) {
            // Credentials are only confirmed here, no password is asked for
            if (mailIntentPrefill != null) {
                // With a prefill extra, both the user name and domain fields are shown; without
                // one, only the domain field is.
                usernameField.setVisibility(View.VISIBLE);
                findViewById(ViewIds4.txt_user_name_input_layout).setVisibility(View.VISIBLE);
                domainField.setVisibility(View.VISIBLE);
                findViewById(ViewIds4.txt_domain_input_layout).setVisibility(View.VISIBLE);
            } else {
                domainField.setVisibility(View.VISIBLE);
                findViewById(ViewIds4.txt_domain_input_layout).setVisibility(View.VISIBLE);
            }
            setHeaderText(getString(StringResourceIds2.confirm_corporate_credentials));
            findViewById(ViewIds4.txt_chage_password_field).setVisibility(View.GONE);
            findViewById(ViewIds4.txt_chage_password_field_input_layout).setVisibility(View.GONE);
            this.passwordRequired = false;
        } else {
            setHeaderText(getString(StringResourceIds2.enter_corporate_credentials));
        }

        if (mailIntentPrefill != null) {
            // With enrollment credentials, the email, domain and user name fields become fully
            // non-interactive: disabled, unfocusable and unclickable. They keep whatever values
            // they already hold.
            if (mailIntentPrefill.equals("USE_DEVICE_ENROLLMENT_CRED")) {
                emailField.setEnabled(false);
                emailField.setFocusable(false);
                emailField.setClickable(false);
                emailField.setFocusableInTouchMode(false);
                domainField.setEnabled(false);
                domainField.setFocusable(false);
                domainField.setClickable(false);
                domainField.setFocusableInTouchMode(false);
                usernameField.setEnabled(false);
                usernameField.setFocusable(false);
                usernameField.setClickable(false);
                usernameField.setFocusableInTouchMode(false);
            } else if( mailIntentPrefill.equals("USE_ADMIN_SPECIFIED_CRED")){
                emailField.setEnabled(false);
                domainField.setEnabled(false);
                usernameField.setEnabled(false);
                String domaininFootint = app.getFeatureFlags().getEmailPolicy().getExchangeSettings().credentials.domain;
                String usernameinFootint = app.getFeatureFlags().getEmailPolicy().getExchangeSettings().credentials.userName;
                String emailinfootint = app.getFeatureFlags().getEmailPolicy().getExchangeSettings().credentials.emailAddress;
                usernameField.setText(usernameinFootint);
                domainField.setText(domaininFootint);
                emailField.setText(emailinfootint);
            }
        }

        ContainerInfo.loadLogo(enrollmentMessageLogo,getApplicationContext());
    }

}
