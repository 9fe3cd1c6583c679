/*
 * Collects name, email and password for a new Google account, checks them locally, and passes them
 * with the verify status code from the launching intent to BrowserMessageHandler. onCreate looks
 * up the views, then reads the intent extras, which hide or fill the name rows, and pre-fills the
 * email from the device profile. It registers a ConfigureAccountHandler both as this screen's
 * uiHandler and as the application's UI handler, and the messages that handler processes decide
 * the next step. While a request is pending the button is hidden behind a progress bar, and the
 * handler restores both after every message. Depending on the message code the handler opens the
 * activation screen, finishes, or clears the passwords and shows the invalid password note.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DAToPOMigrationAFWActivationActivity;

import unnamed.BrowserMessageHandler;
import unnamed.BulkEnrollmentHelper;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;
import unnamed.LayoutResources;

/**
 * Screen for getting custom user input for Google account creation
 */

public class DPCConfigureGoogleAccountActivity extends LogoBaseActivity {
    private static final String LOG_TAG = "DPCConfigureGoogleAccountActivity";
    private ControlApplication controlApp;
    private EditText firstNameField, lastNameField, emailField, passwordField, confirmPasswordField;
    private Button createUserButton;
    private TextView invalidPasswordView;
    /**
     * Read from the intent with -1 when the extra is absent. It decides which name fields are
     * shown and required, and it is sent unchanged with the submission.
     */
    private int verifyStatusCode;
    private LinearLayout firstNameRow;
    private LinearLayout lastNameRow;
    private ProgressBar progressBar;

    @Override
    protected boolean shouldSecureWindow() {
        // The window is secured unless bulk enrollment allows screenshots, which is why the
        // helper's result is negated.
        return !BulkEnrollmentHelper.isScreenshotEnrollmentAllowed(ControlApplication.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controlApp = ControlApplication.getInstance();
        inflateContent(LayoutResources.dpc_create_google_account);
        setTitles(StringResourceIds2.configure_google_account,
                StringResourceIds2.dpc_configure_google_account_sub_text);
        firstNameField = findViewById(ViewIds4.txt_first_name);
        lastNameField = findViewById(ViewIds4.txt_last_name);
        emailField = findViewById(ViewIds4.txt_email_id);
        passwordField = findViewById(ViewIds4.txt_password);
        confirmPasswordField = findViewById(ViewIds4.confirm_password);
        createUserButton = findViewById(ViewIds4.create_user);
        TextView configureGoogleAccounts = findViewById(ViewIds4.configure_account_note);
        invalidPasswordView = findViewById(ViewIds4.invalid_password);
        firstNameRow = (LinearLayout) findViewById(ViewIds4.first_name_row);
        lastNameRow = (LinearLayout) findViewById(ViewIds4.last_name_row);
        progressBar = findViewById(ViewIds4.progressBar);

        // The note string is parsed as HTML so markup in the resource is rendered rather than
        // shown as text.
        configureGoogleAccounts.setText(Html.fromHtml(getString(StringResourceIds2.configure_google_account_note)));
        // This must run after the views are looked up, since it hides rows and locks the first
        // name field.
        readIntentExtras();

        createUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure, isInputValid has already shown its dialog, so nothing else changes.
                // On success, any invalid-password note from an earlier rejection is hidden, and
                // the button is replaced by the progress bar so the request cannot be sent twice
                // while it is pending.
                if (isInputValid()) {
                    invalidPasswordView.setVisibility(View.GONE);
                    onSubmitRequested();
                    progressBar.setVisibility(View.VISIBLE);
                    createUserButton.setVisibility(View.GONE);
                }
            }
        });

        // The email is pre-filled from the profile value "EmailAddress" but stays editable.
        emailField.setText(DeviceUtils2.getProfileValue("EmailAddress"));

        ConfigureAccountHandler handler = new ConfigureAccountHandler();
        uiHandler = handler;
        controlApp.setUiHandler(handler);
    }

    /**
     * Start the next DPC configuration steps
     */
    private void onProceedRequested() {
        FileLogger.logInfoMessages(LOG_TAG,
                "Proceed to enrollment based on the Google account creation status ");
        // The intent is built with the application context, but it is started from this activity
        // and this screen is then finished, so back does not return here.
        Intent iMigrateToAndroidEnterprise = new Intent(controlApp, DAToPOMigrationAFWActivationActivity.class);
        startActivity(iMigrateToAndroidEnterprise);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts the button back and hides the progress bar.
        resetViews();
    }

    private void onSubmitRequested() {
        // Sends the raw field text. The names can be empty for any status other than 2002, because
        // validation only requires them there.
        BrowserMessageHandler.sendCreateGoogleAccount(verifyStatusCode,
                firstNameField.getText().toString(),
                lastNameField.getText().toString(),
                emailField.getText().toString(),
                passwordField.getText().toString());
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // With the default of -1, neither the 2002 nor the 2003 rule applies, so the name rows are
        // shown but are optional.
        verifyStatusCode = intent.getIntExtra("dpc.native.verifyGoogleUserStatusCode", -1);
        String firstName = intent.getStringExtra("dpc.native.verifyGoogleUserFirstName");

        // Returning here also skips the first-name pre-fill for this status.
        if (verifyStatusCode == 2003) {
            // the name rows are not shown for this status
            firstNameRow.setVisibility(View.GONE);
            lastNameRow.setVisibility(View.GONE);
            return;
        }

        // A first name supplied by the intent is shown and locked, and it is still sent on submit.
        if (!TextUtils.isEmpty(firstName)) {
            firstNameField.setText(firstName);
            firstNameField.setEnabled(false);
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only one dialog appears. For
     * example, with status 2002, an empty first name and mismatched passwords, only the first-name
     * message is shown.
     */
    private boolean isInputValid() {
        // verify user input
        if (verifyStatusCode == 2002) {
            if (TextUtils.isEmpty(firstNameField.getText())) {
                showErrorDialog(getString(StringResourceIds2.enter_valid_first_name));
                return false;
            }
            if (TextUtils.isEmpty(lastNameField.getText())) {
                showErrorDialog(getString(StringResourceIds2.enter_valid_last_name));
                return false;
            }
        }
        if (TextUtils.isEmpty(passwordField.getText())) {
            showErrorDialog(getString(StringResourceIds2.enter_valid_password));
            return false;
        }
        if (TextUtils.isEmpty(confirmPasswordField.getText())) {
            showErrorDialog(getString(StringResourceIds2.enter_valid_password));
            return false;
        }
        // Both values are known to be non-empty by this point, so this only decides whether they
        // match.
        if (!passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
            showErrorDialog(getString(StringResourceIds2.password_mismatch));
            return false;
        }
        return true;
    }

    public void showErrorDialog(String message) {
        // The neutral button only dismisses the dialog and leaves every field as the user typed
        // it.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNeutralButton(StringResourceIds2.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Showing the button again lets the user resubmit after a response.
     */
    protected void resetViews() {
        progressBar.setVisibility(View.GONE);
        createUserButton.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the response codes for the create-account request. It is registered in onCreate so
     * that it receives them.
     */
    public class ConfigureAccountHandler extends BaseHandler {
        public ConfigureAccountHandler() {
            super(ConfigureAccountHandler.class.getName());
        }

        @Override
        public void processMessage(Message msg) {
            FileLogger.logInfoMessages(LOG_TAG, "Received message : " + msg.what);
            // Codes other than these fall through with no action beyond resetViews.
            switch (msg.what) {
                case 3:
                    onProceedRequested();
                    finish();
                    break;
                case 4:
                    finish();
                    break;
                case 5:
                    // password was rejected: clear the fields and show the invalid password note
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            passwordField.setText("");
                            confirmPasswordField.setText("");
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
                            invalidPasswordView.setVisibility(View.VISIBLE);
                        }
                    });
                    break;

                case 6:
                    // create user succeeded for shared device
                    FileLogger.logInfoMessages(LOG_TAG, "Create user succeeded for shared device");
                    finish();
                    break;

            }
            // This runs after every message, including unlisted codes, so after a rejected
            // password the button is back and the user can try again.
            resetViews();
        }
    }
}
