/*
 * Email credentials screen whose account identity comes from policy rather than from the user.
 * Once the defaults are loaded, onDefaultsLoaded fills and locks username and domain, either from
 * the AMAPI ActiveSync policy on a managed device type or from the device policy registry, and
 * hides the password input. Saving stores nothing here. On a managed device type or a locked
 * device it runs EmailCredsTask, which configures ActiveSync in the background, then reports the
 * UI action and finishes the screen through a weak reference. onDestroy detaches and cancels the
 * task so it cannot finish a screen that is already gone.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.lang.ref.WeakReference;

import unnamed.AppComponent;
import unnamed.ComplianceStatus;
import unnamed.ControlUtils;
import unnamed.FileLogger;
import unnamed.MdmPolicyHub;
import unnamed.PolicyRegistry;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

/**
 * Prompts the user for email credentials when using Active Sync registered by the DPC
 */

public class DPCEmailCredsActivity extends ConfigureEmailCredentialsActivity {
    private static final String LOG_TAG = "DPCEmailCredsActivity";

    @Override
    protected void saveEmailCredentials() {
        // No credentials are stored here and the flow moves straight to completion.
        onSaveComplete();
    }

    @Override
    protected void onSaveComplete() {
        // When neither condition holds, the screen just closes and ActiveSync is not configured.
        if((ControlUtils.hasManagedDeviceType())
                || ControlUtils.isDeviceLocked()){
            credsTask = new EmailCredsTask(this);
            credsTask.execute();
        } else {
            finish();
        }
    }

    /**
     * Kept so onDestroy can detach and cancel a running task.
     */
    private EmailCredsTask credsTask;
    private static class EmailCredsTask extends AsyncTask<Void, Void, Void> {

        /**
         * A weak reference stops the task keeping the activity alive. It is set to null on detach,
         * hence the null check in onPostExecute.
         */
        private WeakReference<DPCEmailCredsActivity> activityRef;

        public EmailCredsTask(DPCEmailCredsActivity activity) {
            activityRef = new WeakReference(activity);
        }

        static void detachTask(EmailCredsTask task) {
            task.clearActivityReference();
        }

        private void clearActivityReference() {
            activityRef = null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            ControlApplication app = ControlApplication.getInstance();
            // Configuration runs off the main thread, and the UI action is reported only after it
            // returns.
            app.getTaskRunner().configureActiveSync();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The locked state is checked first, so a locked device of the managed type reports
            // only to MdmPolicyHub.
            if (ControlUtils.isDeviceLocked()) {
                MdmPolicyHub.getInstance().configureSettingsFromUi("PROMPT_DPC_ACTIVE_SYNC_EMAIL_CREDS");
            } else if (ControlUtils.hasManagedDeviceType()) {
                AppComponent.getInstance().getAmapiManager().processUiAction("AMAPI_PROMPT_ACTIVE_SYNC_EMAIL_CREDS");
            }

            if (activityRef != null) {
                DPCEmailCredsActivity activity = activityRef.get();
                // Skips finishing when the screen was collected or is already closing.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        if (credsTask != null) {
            // The reference is dropped before cancelling. cancel(false) lets doInBackground run to
            // the end, but AsyncTask then calls onCancelled rather than onPostExecute.
            EmailCredsTask.detachTask(credsTask);

            credsTask.cancel(false);
            credsTask = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onDefaultsLoaded(Intent result) {
        ComplianceStatus activeSyncStatus = null;
        if (ControlUtils.hasManagedDeviceType()) {
            // Each early return leaves the fields editable and the password input visible.
            if (AppComponent.getInstance().getAmapiManager().getAmapiPolicy() == null) {
                FileLogger.logErrorMessages(LOG_TAG, "AMAPI policy is null, not able to configure mail");
                return;
            }
            activeSyncStatus = AppComponent.getInstance().getAmapiManager().getAmapiPolicy().getActiveSyncPolicy();
            if (!activeSyncStatus.isEnabled()) {
                FileLogger.logErrorMessages(LOG_TAG, "AMAPI ActiveSync policy is disabled, not able to configure mail");
                return;
            }
        } else {
            PolicyRegistry policies = ControlApplication.getInstance().getFeatureFlags().getStatus();
            if (policies == null) {
                FileLogger.logInfoMessages(LOG_TAG, "Device policies are null, not able to configure mail");
                return;
            }

            activeSyncStatus = policies.getWorkCertHandler();
            if (activeSyncStatus == null) {
                FileLogger.logInfoMessages(LOG_TAG, "ActiveSyncConfiguration is null, not able to configure mail");
                return;
            }
        }
        // The display name goes into the username field and the token into the domain field.
        String email = activeSyncStatus.getDisplayName();
        String domain = activeSyncStatus.getToken();

        usernameField.setText(email);
        domainField.setText(domain);

        usernameField.setEnabled(false);
        domainField.setEnabled(false);

        TextView passwordNotice = findViewById(ViewIds4.txt_cert_note_field);
        passwordNotice.setVisibility(View.VISIBLE);
        passwordNotice.setText(StringResourceIds2.afw_check_notification_gmail);
        passwordField.setVisibility(View.GONE);
        findViewById(ViewIds4.txt_chage_password_field_input_layout)
                .setVisibility(View.GONE);
        // Cleared because the password input is hidden above.
        passwordRequired = false;

        // An empty domain hides both the field and its layout. For example, a null token gives
        // empty text, so the domain row disappears.
        if (TextUtils.isEmpty(domainField.getText())) {
            domainField.setVisibility(View.GONE);
            findViewById(ViewIds4.txt_domain_input_layout).setVisibility(View.GONE);
        }
    }

}
