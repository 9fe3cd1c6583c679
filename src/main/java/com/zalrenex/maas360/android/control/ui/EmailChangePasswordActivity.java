/*
 * Adapts the change-password screen to the email account. setupPasswordFields decides whether the
 * change layout replaces the warning. PasswordChangeListener checks the account type before
 * submitting. launchChangePassword broadcasts the change request to ChangePasswordConfig with the
 * EXCHANGE workflow.
 */
package com.zalrenex.maas360.android.control.ui;

import android.os.Bundle;
import android.view.View;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.model.devicepolicies.DevicePolicyHelper;
import com.zalrenex.maas360.android.control.lib.email.droid.DroidAccount;
import com.zalrenex.maas360.android.control.lib.email.touchdown.TouchdownAccount;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import unnamed.ChangePasswordConfig;
import unnamed.EmailAccount;
import unnamed.R;

public class EmailChangePasswordActivity extends ChangePasswordActivity {

    private EmailAccount emailConfig;

    @Override
    protected void setupPasswordFields() {
        // The account is read once here and reused by the listener's validation.
        emailConfig = ControlApplication.getInstance().getAccountManager().getEmailAccount();

        // Only an enabled email policy with an account that still needs configuration shows the
        // change layout and drops the password requirement; otherwise the base class settings
        // stay.
        if (DevicePolicyHelper.isEmailPolicyEnabled()) {
            if (emailConfig != null && emailConfig.needsConfig()) {
                changeLayout.setVisibility(View.VISIBLE);
                warningView.setVisibility(View.GONE);
                passwordRequired = false;
            }
        }
        changeButton.setOnClickListener(new PasswordChangeListener());
    }

    @Override
    protected void launchChangePassword() {
        Bundle bundle = new Bundle();
        // Stores the inverse of isFirstTime, so a first-time flow sends false.
        bundle.putBoolean("IS_FIRST_TIME_PASSWORD", !isFirstTime);
        bundle.putString("EXTRA_MAIL_CONFIG_WORKFLOW", "EXCHANGE");
        EnrollmentBroadcasts.send("CHANGE_PASSWORD_INTENT",
                ChangePasswordConfig.class.getSimpleName(), bundle);
    }

    public class PasswordChangeListener extends ChangePasswordActivity.ValidationListener {
        @Override
        protected void validateAndChange() {
            // Accounts of any type other than TouchdownAccount or DroidAccount get a configuration
            // message instead of a change. A null account proceeds to submitPassword.
            if (emailConfig != null
                    && !(emailConfig instanceof TouchdownAccount)
                    && !(emailConfig instanceof DroidAccount)) {
                EmailChangePasswordActivity.this.showMessage(R.string.email_config_msg);
            } else {
                EmailChangePasswordActivity.this.submitPassword();
            }
        }
    }
}
