/*
 * Lets the user enter email credentials and stores them in the application's settings store under
 * fixed keys. onCreate binds the four input fields and starts LoadDefaultsTask, which reads the
 * saved username and domain off the main thread, falls back to DeviceUtils2 defaults, fills the
 * fields and then calls onDefaultsLoaded with the launching intent. The save button validates
 * input and either saves at once or, when the account manager returned a configuration, asks for
 * confirmation first. Saving calls onSaveComplete and closes the screen; subclasses supply both
 * callbacks and may turn off passwordRequired.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.google.android.material.textfield.TextInputEditText;

import java.lang.ref.WeakReference;

import unnamed.DeviceUtils2;
import unnamed.LayoutResources;
import unnamed.OemConfigHandler;
import unnamed.SettingsStore7;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

public abstract class ConfigureEmailCredentialsActivity extends AgentBaseActivity {
    /**
     * Only checked for null: a non-null value routes saving through a confirmation dialog.
     */
    OemConfigHandler configuration;

    protected TextInputEditText usernameField;
    protected TextInputEditText passwordField;
    protected TextInputEditText domainField;
    protected TextInputEditText emailField;
    protected Button saveButton;
    /**
     * When false, an empty password is accepted on save.
     */
    protected boolean passwordRequired = true;

    /**
     * Hides the base activity's header views. It is called at the end of onCreate, after
     * setHeaderText.
     */
    private void hideUnusedViews() {
        headerText.setVisibility(View.GONE);
        headerBarText.setVisibility(View.GONE);
        findViewById(ViewIds4.header_view).setVisibility(View.GONE);
    }

    /**
     * Writes into this layout's own email header rather than the base header, which
     * hideUnusedViews hides.
     */
    @Override
    protected void setHeaderText(String headerText) {
        TextView header = (TextView) findViewById(ViewIds4.email_header);
        header.setText(headerText);
    }

    /**
     * All fields are trimmed. Domain and email address are always written, even when empty.
     * Password and username are written only when DeviceUtils2.isNotEmpty accepts them; otherwise
     * their stored values stay as they were.
     */
    protected void saveEmailCredentials() {
        SettingsStore7 sss = ((ControlApplication) getApplication()).getSettingsManager().getSettingsStore();

        String userName = usernameField.getText().toString().trim();
        String secret = passwordField.getText().toString().trim();
        String domain = domainField.getText().toString().trim();
        String emailAddress = emailField.getText().toString().trim();

        sss.setValue("email_domain", domain);
        sss.setValue("configuration_email_address", emailAddress);
        if (DeviceUtils2.isNotEmpty(secret)) {
            sss.setValue("email_password", secret);
        }
        if (DeviceUtils2.isNotEmpty(userName)) {
            sss.setValue("email_username", userName);
        }
        // onSaveComplete runs before finish, while the entered fields are still available.
        onSaveComplete();
        finish();
    }

    /**
     * Shows an informational alert whose OK button only closes it.
     */
    void showErrorMessage(int message) {
        new AlertDialog.Builder(getApplicationContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringResourceIds2.information));
        builder.setMessage(message);
        builder.setPositiveButton(getString(StringResourceIds2.ok), new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Saving happens only when OK is pressed. Dismissing the dialog any other way, such as with
     * back, saves nothing.
     */
    void showConfirmThenSave(int message) {
        new AlertDialog.Builder(getApplicationContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringResourceIds2.information);
        builder.setMessage(message);
        builder.setPositiveButton(getString(StringResourceIds2.ok),
                new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveEmailCredentials();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        inflateContentLayout(LayoutResources.configure_email_creds_layout);
        emailField = (TextInputEditText) findViewById(ViewIds4.txt_email);
        passwordField = (TextInputEditText) findViewById(ViewIds4.txt_chage_password_field);
        usernameField = (TextInputEditText) findViewById(ViewIds4.txt_user_name);
        domainField = (TextInputEditText) findViewById(ViewIds4.txt_domain);


        // Fetched once per creation and read later by the save handler.
        configuration = ControlApplication.getInstance().getAccountManager().getConfiguration();

        setToolbarHidden(false);
        getSupportActionBar().x(getString(StringResourceIds2.configure_generic_email));
        getSupportActionBar().t(true);
        setHeaderText(getString(StringResourceIds2.header_text_configure_secure_email_credentials));

        saveButton = (Button) findViewById(ViewIds4.btn_save_password);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: the password first if required, then the username, so an
                // empty password is reported first. Only completely empty text fails; whitespace
                // passes and is trimmed on save.
                if (passwordRequired && passwordField.getText().toString().equals("")) {
                    showErrorMessage(StringResourceIds2.enter_valid_password);
                } else if (usernameField.getText().toString().equals("")) {
                    showErrorMessage(StringResourceIds2.enter_valid_username);
                } else if (configuration == null) {
                    saveEmailCredentials();
                } else {
                    showConfirmThenSave(StringResourceIds2.email_config_msg);
                }
            }
        });
        // The task holds the fields directly and the activity weakly. onDefaultsLoaded is reached
        // only through this task.
        new LoadDefaultsTask(usernameField, domainField, this)
                .execute();
        hideUnusedViews();
    }

    /**
     * Task to load defaults (populate defaults from settings store in text box
     * when view is loaded)
     */
    static class LoadDefaultsTask extends AsyncTask<Void, Void, String[]> {
        /**
         * Weak so a pending task does not keep a closed activity alive. onPostExecute checks it
         * before touching the views.
         */
        WeakReference<ConfigureEmailCredentialsActivity> activityRef;
        TextView usernameView;
        TextView domainView;

        public LoadDefaultsTask(TextView usernameView, TextView domainView,
                                ConfigureEmailCredentialsActivity activity) {
            this.usernameView = usernameView;
            this.domainView = domainView;
            activityRef = new WeakReference<ConfigureEmailCredentialsActivity>(activity);
        }

        @Override
        protected String[] doInBackground(Void... inputValues) {
            // Runs off the main thread and reaches the settings store through the activity's
            // application.
            SettingsStore7 sss = ((ControlApplication) activityRef.get().getApplication()).getSettingsManager()
                    .getSettingsStore();
            String username = sss.getValue("email_username");
            String domain = sss.getValue("email_domain");

            // Stored values take priority, and the DeviceUtils2 defaults fill only empty ones. For
            // example, no saved domain gives getDefaultDomain().
            if (TextUtils.isEmpty(username)) {
                username = DeviceUtils2.getDefaultUsername();
            }

            if (TextUtils.isEmpty(domain)) {
                domain = DeviceUtils2.getDefaultDomain();
            }

            // Index 0 is the username and index 1 the domain, as onPostExecute expects.
            return new String[]{username, domain};
        }

        @Override
        protected void onPostExecute(String... results) {
            ConfigureEmailCredentialsActivity contextActivity = activityRef.get();
            // Skipped when the activity is gone or finishing, in which case onDefaultsLoaded is
            // never called.
            if (contextActivity != null && !contextActivity.isFinishing()) {
                super.onPostExecute(results);
                usernameView.setText(results[0]);
                domainView.setText(results[1]);
                contextActivity.onDefaultsLoaded(contextActivity.getIntent());

            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item closes the screen without saving. The item is still passed on to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            ConfigureEmailCredentialsActivity.this.finish();
        }

        return super.onOptionsItemSelected(item);

    }

    protected abstract void onSaveComplete();

    protected abstract void onDefaultsLoaded(Intent intent);

}
