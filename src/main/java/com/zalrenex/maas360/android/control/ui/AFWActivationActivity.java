/*
 * Drives the work-profile activation screen: it shows provisioning status, starts provisioning and
 * reacts to messages delivered to the handler it registers with the application. Each onResume
 * installs a fresh AfwActivationHandler, so messages reach the visible instance, and restarts
 * provisioning unless a passcode prompt is outstanding. Messages lead to launching the
 * managed-profile provisioning intent, prompting for the device passcode, warning about the device
 * limit, handing off to Google account configuration, or moving on and finishing. The passcode
 * result returns through onActivityResult and is reported to ProvisioningController.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DAtoPOMigrationCompletionActivity;
import com.zalrenex.maas360.android.control.lib.dpc.receiver.DPCNativeReceiver;
import com.zalrenex.maas360.android.control.services.impl.DeviceLimitController;
import com.zalrenex.maas360.android.control.services.impl.ProvisioningController;

import java.lang.ref.WeakReference;

import unnamed.ActivityPrompter;
import unnamed.AppLogger;
import unnamed.ResourceIds;

public class AFWActivationActivity extends BaseActivity {
    private static final String TAG = AFWActivationActivity.class.getSimpleName();
    private ControlApplication controlApplication = ControlApplication.getInstance();
    private TextView statusText;
    /**
     * True from the moment the confirm-passcode screen is launched until message 109 clears it.
     * While it is true, onResume does not restart provisioning and a second prompt is refused.
     */
    private boolean passcodePrompted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(ResourceIds.layout.afw_activation_activity);
        statusText = (TextView) findViewById(ResourceIds.id.txt_configure);
        // Title and body both come from the controller's current messages; message 110 runs this
        // again to refresh them.
        setStatusText();
        initActionBar();
    }

    private void setStatusText() {
        ProvisioningController.ProvisioningMessages messages = ProvisioningController.getInstance().getProvisioningMessages();
        setTitleText(getString(messages.getTitleId()));
        statusText.setText(getString(messages.getMessageId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new handler on each resume replaces the one the application held. The weak reference
        // lets a finished activity be collected.
        activityHandler = new AfwActivationHandler(this);
        controlApplication.setActivityHandler(activityHandler);
        if (!passcodePrompted) {
            // Returning from the passcode screen also triggers onResume; skipping here keeps
            // provisioning from starting again while that prompt is pending.
            beginActivation();
        }
    }

    protected void beginActivation() {
        ProvisioningController.getInstance().startProvisioning();
    }

    protected void provisionWorkProfile() {
        AppLogger.info(TAG, "Preparing to provision Work Profile");
        AppLogger.logEvent(TAG, "Preparing to provision Work Profile");
        // Registered on the application context rather than the activity, so the receiver outlives
        // the finish() below. Each call registers another receiver instance.
        controlApplication.registerReceiver(new DPCNativeReceiver(),
                         new IntentFilter("android.intent.action.MANAGED_PROFILE_ADDED"));
        // The admin extras travel in the standard provisioning extra, which the platform hands to
        // the admin app in the new profile.
        Intent profileAddedIntent = ProvisioningController.getInstance().getProvisioningIntent();
        profileAddedIntent.putExtra("android.app.extra.PROVISIONING_ADMIN_EXTRAS_BUNDLE",
                                    ProvisioningController.getInstance().getAdminExtras());
        // onActivityResult handles no case for request 0, and the activity finishes at once.
        startActivityForResult(profileAddedIntent, 0);
        finish();
    }

    private void handleGoogleUserVerified(Message message) {
        AppLogger.info(TAG, "Initiating Configuration of Google User ");
        Bundle messageData = message.getData();
        if (messageData != null) {
            String firstName = messageData.getString("dpc.native.verifyGoogleUserFirstName");
            // getInt returns 0 when the key is absent.
            int statusCode = messageData.getInt("dpc.native.verifyGoogleUserStatusCode");
            Intent googleAccountConfigureIntent = new Intent(controlApplication,
                    DPCConfigureGoogleAccountActivity.class);
            googleAccountConfigureIntent.putExtra("dpc.native.verifyGoogleUserFirstName", firstName);
            googleAccountConfigureIntent.putExtra("dpc.native.verifyGoogleUserStatusCode", statusCode);
            startActivity(googleAccountConfigureIntent);
        } else {
            AppLogger.warn(TAG, "No Bundle data");
        }
        // Cleared whether or not data arrived, before the activity finishes.
        ProvisioningController.getInstance().setActivationPending(false);
        finish();
    }

    private void promptDevicePasscode() {
        if (passcodePrompted) {
            AppLogger.info(TAG, "Already prompted for setting passcode");
            return;
        }

        AppLogger.info(TAG, "Creating intent to confirm device passcode");
        Intent confirmPasscode =
                controlApplication.getDeviceSecurityManager().getConfirmPasscodeIntent();
        // With no intent available, the flag stays false, so a later message 107 can try again.
        // Activation pending is cleared in both cases.
        if (confirmPasscode != null) {
            // Request code 1 is the one onActivityResult matches to report the passcode outcome.
            startActivityForResult(confirmPasscode,
                                   1);
            passcodePrompted = true;
        } else {
            AppLogger.error(TAG, "Token is not active and confirm passcode is null, so can't prompt for passcode");
        }

        ProvisioningController.getInstance().setActivationPending(false);
    }

    private void showDeviceLimitWarning() {
        AlertDialog.Builder passwordWarningDialog = new AlertDialog.Builder(this);
        passwordWarningDialog.setTitle(ResourceIds.string.warning);
        passwordWarningDialog.setMessage(ResourceIds.string.afw_device_count_limit_warning);
        passwordWarningDialog.setCancelable(false);
        // The dialog cannot be cancelled, so the user must choose. Both answers go to
        // DeviceLimitController.
        passwordWarningDialog.setPositiveButton(ResourceIds.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DeviceLimitController.getInstance().acceptDeviceLimit();
            }
        });

        passwordWarningDialog.setNegativeButton(ResourceIds.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DeviceLimitController.getInstance().declineDeviceLimit();
            }
        });
        passwordWarningDialog.show();
    }

    private void onResetPasswordDone() {
        AppLogger.info(TAG, "On Reset password Token done");
        // Lets onResume restart provisioning and allows a new passcode prompt.
        passcodePrompted = false;
    }

    private void continueEnrollment() {
        AppLogger.info(TAG, "Proceeding with rest of enrollment");
        launchNextActivity(23);
        finish();
    }

    private void onMigrationComplete() {
        AppLogger.info(TAG, "DA to PO Migration: On AFW Activation Complete");
        startActivity(new Intent(this, DAtoPOMigrationCompletionActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 is handled. Result codes other than OK and CANCELED are ignored.
        switch (requestCode) {
        case 1:
            if (resultCode == Activity.RESULT_OK) {
                ProvisioningController.getInstance().onPasscodeConfirmed();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ProvisioningController.getInstance().onPasscodeCancelled();
            }
        }
    }

    public static class AfwActivationHandler extends BaseHandler {
        private final WeakReference<AFWActivationActivity> activityRef;

        AfwActivationHandler(AFWActivationActivity activity) {
            super(AfwActivationHandler.class.getName());
            activityRef = new WeakReference<AFWActivationActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already have been collected after finishing; messages that arrive
            // then are logged and dropped.
            AFWActivationActivity activity = activityRef.get();
            if (activity == null) {
                AppLogger.error(TAG, "Activity Ref not found");
                return;
            }

            int messageType = msg.what;
            AppLogger.info(TAG, "Received message: " + messageType);
            switch (messageType) {
            case 16:
                activity.launchNextActivity(24);
                activity.finish();
                break;
            case 101:
                ProvisioningController.getInstance().resumeProvisioning();
                break;
            case 114:
                activity.finish();
                break;
            case 113:
                activity.exitEnrollment();
                activity.finish();
                break;
                case 105:
                    activity.provisionWorkProfile();
                    break;
                case 106:
                    // Hands the prompter this activity and its current handler.
                    ActivityPrompter.getInstance().prompt(activity, activity.activityHandler);
                    break;
                case 107:
                    activity.promptDevicePasscode();
                    break;
                case 104:
                    activity.handleGoogleUserVerified(msg);
                    break;
                case 117:
                    activity.showDeviceLimitWarning();
                    break;
                case 108:
                    activity.continueEnrollment();
                    break;
                case 109:
                    activity.onResetPasswordDone();
                    break;
                case 110:
                    activity.setStatusText();
                    break;
                case 111:
                    // Falls through into default, which only breaks, so the effect matches a
                    // break.
                    activity.onMigrationComplete();
                default:
                    break;
            }
        }
    }

}
