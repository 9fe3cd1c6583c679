/*
 * Handles enterprise license activation as a wizard screen that shows progress and reacts to
 * numeric messages. onCreate registers ElmMessageHandler and checks the stored license status.
 * Success posts 39 to continue registration. Failure sets status 23 and posts 41. Any other status
 * dispatches ACTIVATE_ELM to a newly registered ElmStatusActivity. Message 38 carries a license
 * key; it is kept in a static field and sent back in a PROMPT_ELM_LICENSE request, in some cases
 * behind an agreement warning. Messages 41 and 45 report enrollment failure and close the screen.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.services.ElmLicenseService;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import unnamed.AppLogger;
import unnamed.ElmStatusActivity;
import unnamed.PreferenceHelper;
import unnamed.ResourceIds;

public class SamsungELMActivationActivity extends BaseWizardActivity {

    private static final String logTag = SamsungELMActivationActivity.class.getSimpleName();
    /**
     * Static so the static promptLicenseKey, also called from the static AgreementWarningDialog,
     * can read the key last loaded by message 38.
     */
    private static String elmLicenseKey;
    private ProgressBar progressBar;
    private Button registrationContinueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWizardLayout(ResourceIds.layout.device_registration_pending_layout);
        setTitleText(getString(ResourceIds.string.finishing_setup));
        setupNavigation();
        // Registered before the status checks below, since two of them post to this handler at
        // once.
        messageHandler = new ElmMessageHandler();
        application.registerHandler(messageHandler);
        progressBar = (ProgressBar) findViewById(ResourceIds.id.progressBar);
        registrationContinueButton = (Button) findViewById(ResourceIds.id.registrationContinue);
        progressBar.setVisibility(View.VISIBLE);
        // The continue button stays hidden; this screen moves on only through handler messages.
        registrationContinueButton.setVisibility(View.GONE);
        TextView configureView = (TextView) findViewById(ResourceIds.id.txt_configure);
        configureView.setText(application.getString(ResourceIds.string.validating_enterprise_license));
        ControlApplication app = ControlApplication.getInstance();
        ElmLicenseService.ElmStatus elmStatus = app.getElmStatus();
        if (elmStatus == ElmLicenseService.ElmStatus.ELM_SUCCESS) {
            messageHandler.sendEmptyMessage(39);
        } else if (elmStatus == ElmLicenseService.ElmStatus.ELM_FAILED) {
            AppLogger.error(logTag, "Setting enrollment status as failed");
            app.getEnrollmentStatusManager().setEnrollmentStatus("23");
            messageHandler.sendEmptyMessage(41);
        } else {
            checkIntentAndActivate();
        }
    }

    public void checkIntentAndActivate() {
        Intent callingIntent = getIntent();
        if (callingIntent == null) {
            AppLogger.info(logTag, "Intent is null, so skip starting service to activate ELM license");
            finish();
            return;
        } else {
            startActivationService();
        }
    }

    private void startActivationService() {
        // The receiver is registered under ElmStatusActivity's simple name just before
        // ACTIVATE_ELM is dispatched to that name.
        EnrollmentBroadcasts.register(ElmStatusActivity.class.getSimpleName(), new ElmStatusActivity("ELM"));
        EnrollmentBroadcasts.dispatch("ACTIVATE_ELM", ElmStatusActivity.class.getSimpleName());
    }

    private void showAgreementWarning() {
        // A recorded network failure skips the warning and prompts at once. Otherwise the warning
        // appears only when elmAgreementCount is 1 or 2, each with its own text: count 0 or 3
        // prompts directly, and count 2 shows elm_cancel_warn_two.
        if (PreferenceHelper.getBooleanFlag("elmNetworkFailure")) {
            promptLicenseKey();
        } else {
            int count = PreferenceHelper.getIntValue("elmAgreementCount");
            if (count != 1 && count != 2) {
                promptLicenseKey();
            } else {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                DialogFragment newFragment = new AgreementWarningDialog();
                Bundle elmWarnArgs = new Bundle();
                if (count == 1) {
                    elmWarnArgs.putString("message", getString(ResourceIds.string.elm_cancel_warn_one));
                } else {
                    elmWarnArgs.putString("message", getString(ResourceIds.string.elm_cancel_warn_two));
                }
                newFragment.setArguments(elmWarnArgs);
                // Not cancelable, so OK, which sends the prompt, is the only way to close it.
                newFragment.setCancelable(false);
                newFragment.show(ft, "elmWarnDialog");
            }
        }
    }

    /**
     * Sends PROMPT_ELM_LICENSE to the ElmStatusActivity receiver, with the stored key in the
     * bundle.
     */
    private static void promptLicenseKey() {
        Bundle elmKeyBundle = new Bundle();
        elmKeyBundle.putString("elmActivation.ELM_LICENSE_KEY", elmLicenseKey);
        EnrollmentBroadcasts.dispatchWithExtras("elmActivation.PROMPT_ELM_LICENSE", ElmStatusActivity.class.getSimpleName(), elmKeyBundle);
    }

    private void loadLicenseKey(Bundle b) {
        // A bundle without the key leaves elmLicenseKey null and closes the screen without
        // prompting.
        elmLicenseKey = b.getString("elmActivation.ELM_LICENSE_KEY");
        if (elmLicenseKey == null) {
            AppLogger.info(logTag, "ELM License key is null, so starting service to prompt ELM license");
            finish();
            return;
        }
        showAgreementWarning();
    }

    public class ElmMessageHandler extends BaseHandler {

        public ElmMessageHandler() {
            super(ElmMessageHandler.class.getName());
        }

        @Override
        public void handleAppMessage(Message msg) {
            int what = msg.what;
            AppLogger.info(logTag, "Received message: " + what);
            // 39 continues registration; 41 and 45 pass failure codes 37 and 42 to
            // showEnrollmentFailure. Each of these finishes the screen. 38 loads the key and
            // leaves the screen open for the warning or prompt, and other codes are ignored.
            switch (what) {

                case 39:
                    ControlApplication.getInstance().getRegistrationManager().continueRegistration();
                    finish();
                    break;

                case 41:
                    showEnrollmentFailure(37);
                    finish();
                    break;

                case 38:
                    loadLicenseKey(msg.getData());
                    break;

                case 45:
                    showEnrollmentFailure(42);
                    finish();
                    break;

                default:
                    break;

            }
        }
    }

    /**
     * Static and nested, so the framework can recreate it; its text comes only from the arguments
     * bundle.
     */
    public static class AgreementWarningDialog extends DialogFragment {

        String message;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            message = args.getString("message");
            // Keeps this instance, and its message, across configuration changes.
            setRetainInstance(true);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(message).setPositiveButton(ResourceIds.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    promptLicenseKey();
                    dialog.dismiss();
                }
            });
            return builder.create();
        }
    }
}
