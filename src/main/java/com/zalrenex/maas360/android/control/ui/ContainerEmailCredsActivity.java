/*
 * Collects Knox container email credentials into ExchangeSettings. initForm disables skipping and
 * sets the titles. It then fills the username and domain from the device policy's Exchange account
 * and locks them, and hides the domain input when it is empty. If the container is locked or
 * inactive, a dialog that back cannot dismiss lets the user end the activity; the inactive case
 * can also open the Knox container app. saveForm stores the values, and closeForm marks the prompt
 * as done and hides the keyboard.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.model.devicepolicies.DevicePolicy;
import com.zalrenex.maas360.android.control.Dao.model.devicepolicies.ExchangeAccountPolicy;

import unnamed.ContainerState;
import unnamed.ControlSettings;
import unnamed.ExchangeSettings;
import unnamed.IdResources;
import unnamed.Logger;
import unnamed.StringResources;

public class ContainerEmailCredsActivity extends BaseFormActivity {

    private static final String logTag = ContainerEmailCredsActivity.class.getSimpleName();

    @Override
    protected void saveForm() {
        ControlApplication controlApplication = (ControlApplication) getApplication();
        ExchangeSettings exchangeSettings = controlApplication.getSettingsManager().getExchangeSettings();
        // Values are trimmed, so whitespace-only input counts as empty below.
        String password = passwordField.getText().toString().trim();
        String username = usernameField.getText().toString().trim();

        // The domain is written even when it is an empty string, so a hidden or blank domain
        // replaces any stored one.
        exchangeSettings.putString("knox.activeSync.CONTAINER_EMAIL_DOMAIN", domainField.getText().toString().trim());

        // Empty password or username leaves the previously stored value untouched.
        if (!TextUtils.isEmpty(password)) {
            exchangeSettings.putString("knox.activeSync.CONTAINER_EMAIL_PASSWORD", password);
        }
        if (!TextUtils.isEmpty(username)) {
            exchangeSettings.putString("knox.activeSync.CONTAINER_EMAIL_USERNAME", username);
        }

        // closeForm also calls finish. When the control settings are null it returns early, and
        // this finish still ends the activity.
        closeForm();
        finish();
    }

    @Override
    protected void closeForm() {
        // With no control settings, the prompt is not marked as done and the keyboard is not
        // hidden.
        ControlSettings controlSettings = ControlApplication.getInstance().getControlSettings();
        if (controlSettings == null) {
            return;
        }
        controlSettings.setContainerEmailCredsPrompted(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        finish();
    }

    @Override
    protected void initForm(Intent intent) {
        setSkipAllowed(false);
        getSupportActionBar().y(getString(StringResources.configure_generic_email));
        getSupportActionBar().u(true);
        setHeaderText(getString(StringResources.header_text_configure_secure_email_credentials));

        ControlApplication app = ControlApplication.getInstance();
        ControlSettings serviceInfo = app.getControlSettings();
        // Without a device policy the username and domain stay empty and editable.
        DevicePolicy devicePolicy = serviceInfo.getDevicePolicy();
        if (devicePolicy != null) {
            ExchangeAccountPolicy.ExchangeAccount account = devicePolicy.getExchangeAccountPolicy().exchangeAccount;
            String username = account.userName;
            String domain = account.domain;

            usernameField.setText(username);
            domainField.setText(domain);

            // Locking these fields means saveForm stores the policy values for them, and only the
            // password comes from the user.
            usernameField.setEnabled(false);
            domainField.setEnabled(false);
        }
        // Hiding both the field and its layout covers a missing policy as well as a policy with no
        // domain.
        if (TextUtils.isEmpty(domainField.getText())) {
            domainField.setVisibility(View.GONE);
            findViewById(IdResources.txt_domain_input_layout).setVisibility(View.GONE);
        }

        // The status check runs after the fields are filled, so any dialog appears over the
        // prepared form.
        ContainerState.Status status = app.getContainerStatus();
        if (ContainerState.Status.CONTAINER_LOCKED.equals(status)) {
            Logger.debug(logTag, "Container is locked, so not configuring account");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringResources.knox_container);
            builder.setMessage(StringResources.knox_container_locked);
            builder.setPositiveButton(getString(StringResources.ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });

            Dialog dialog = builder.create();
            dialog.show();
            // Because the dialog is not cancelable, back does not dismiss it; only its buttons end
            // the activity.
            dialog.setCancelable(false);
        } else if (ContainerState.Status.CONTAINER_INACTIVE.equals(status)) {
            Logger.debug(logTag, "Container is not active, so not configuring account");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringResources.knox_container);
            builder.setMessage(StringResources.knox_exchange_account_configure_error);
            builder.setPositiveButton(getString(StringResources.continue_text), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The container app opens only if its package has a launch intent, and the
                    // activity finishes either way. If an exception occurs it is only logged, and
                    // the activity stays open behind the dialog.
                    try {
                        ControlApplication app1 = ControlApplication.getInstance();
                        Intent launchIntent = app1.getPackageManager()
                                .getLaunchIntentForPackage("com.sec.knox.app.container");
                        if (launchIntent != null) {
                            context.startActivity(launchIntent);
                        }
                        finish();
                    } catch (Exception e) {
                        Logger.error(logTag, e, "Unable to start Knox app : ");
                    }
                }

            });
            builder.setNegativeButton(StringResources.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });

            Dialog dialog = builder.create();
            dialog.show();
            dialog.setCancelable(false);
        }
    }

}
