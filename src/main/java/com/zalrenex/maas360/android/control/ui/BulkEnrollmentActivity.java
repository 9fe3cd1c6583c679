/*
 * Runs the bulk enrollment screen. It stores any configuration delivered by NFC or by a custom
 * enrollment intent, then falls back to regular enrollment, resumes an enrollment in progress, or
 * starts a new one. A new enrollment may first ask for a device name, then broadcasts the
 * begin-bulk-enrollment request with its flags. Progress and errors come back as messages to a
 * BulkEnrollmentHandler registered on every resume. It maps them to the error screen,
 * registration-state updates or the next step.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import java.lang.ref.WeakReference;

import unnamed.AeBulkEnrollment;
import unnamed.ActivationStep;
import unnamed.AppLogger;
import unnamed.AuthenticationService;
import unnamed.EnrollmentConfigStore;
import unnamed.EnrollmentFlow;
import unnamed.EnrollmentState;
import unnamed.ResourceIds;

public class BulkEnrollmentActivity extends BaseActivity {

    private static final String TAG = BulkEnrollmentActivity.class.getSimpleName();

    private void moveToRegularEnrollment() {
        AppLogger.info(TAG, "Moving to regular enrollment flow");
        launchNextActivity(5);
        finish();
    }

    public void showError(int errorCode) {
        AppLogger.info(TAG, "Moving to error screen");
        Intent errorIntent = new Intent(this, BulkEnrollmentErrorActivity.class);
        errorIntent.putExtra("errorCode", errorCode);
        startActivity(errorIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(ResourceIds.layout.activity_bulk_enrollment);

        setTitleText(getString(ResourceIds.string.enrolling_device_heading));
        showProgressMessage(getString(ResourceIds.string.connecting));

        // The NFC or config intent is nested as a parcelable extra inside the launch intent,
        // rather than being the launch intent itself.
        Intent intent = getIntent()
                .getParcelableExtra("ACTION_BULK_ENROLLMENT_EXTRA");

        NdefMessage ndefMessage = null;
        String customChromeConfigData = null;
        final EnrollmentConfigStore ecs = application.getStoreManager().getEnrollmentConfigStore();

        if (intent != null) {
            AppLogger.info(TAG, "Launched with extra intent with details of NFC message");
            final String action = intent.getAction();
            if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) ||
                    NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
                Parcelable[] receivedArray = intent
                        .getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

                // Only the first NDEF message is read.
                if (receivedArray != null && receivedArray.length > 0) {
                    ndefMessage = (NdefMessage) receivedArray[0];
                }

                if (ndefMessage != null) {
                    // Only the first record's payload is kept. It is decoded with the platform
                    // default charset, which is UTF-8 on Android.
                    final String s = new String(ndefMessage.getRecords()[0].getPayload());
                    ecs.putString("bulk.enrollment.nfc.configData",
                            s);
                }
            } else if ("com.zalrenex.maas360.control.CONFIG_ENROLLMENT".equals(action)) {
                customChromeConfigData = intent.getStringExtra("extra.configXml");

                if (customChromeConfigData != null) {
                    final String finalChromeConfigData = customChromeConfigData;
                    ecs.putString("bulk.enrollment.customIntent.configData",
                            finalChromeConfigData);
                }
            }
        }

        // Clearing each key whenever this launch brought no data for it keeps a value from an
        // earlier launch from being reused.
        if (ndefMessage == null) {
            ecs.remove("bulk.enrollment.nfc.configData");
        }

        if (customChromeConfigData == null) {
            ecs.remove("bulk.enrollment.customIntent.configData");
        }

        // With no activation step, the screen hands off to regular enrollment and stops here.
        ActivationStep step = AeBulkEnrollment.getActivationStep();
        if (step == null) {
            moveToRegularEnrollment();
            return;
        }
        else if (savedInstanceState != null && EnrollmentState.isEnrollmentInProgress()) {
            handleRegistrationState();
        }
        else {
            EnrollmentFlow.begin();
            // Read from the activity's own launch intent, not from the nested intent above.
            boolean skipPromptDeviceName = getIntent().getBooleanExtra(
                    "skipPromptDeviceName", false);
            if (step.shouldPromptDeviceName() && !skipPromptDeviceName) {
                // promptDeviceName
                final Intent promptDeviceNameIntent = new Intent(application, PromptDeviceNameActivity.class);
                promptDeviceNameIntent.putExtra("source_intent", "type_bulk_enrollment");
                // Always true here, because this branch requires shouldPromptDeviceName.
                promptDeviceNameIntent.putExtra("PROMPT_DEVICE_NAME_EXTRA", step.shouldPromptDeviceName());
                startActivityForResult(promptDeviceNameIntent, 1);
            }
            else {
                startBulkEnrollment();
            }
        }
    }

    private void handleRegistrationState() {
        String regStatus = application.getRegistrationManager().getRegistrationStatus();

        // An empty status or any of these values counts as still registering. Status 12 moves to
        // the next activity and 15 exits enrollment; any other value leaves the screen as it is.
        if (TextUtils.isEmpty(regStatus) ||
                "0".equals(regStatus) ||
                "1".equals(regStatus) ||
                "2".equals(regStatus) ||
                "4".equals(regStatus) ||
                "11".equals(regStatus) ||
                "3".equals(regStatus)) {
            // Show the registering message
            showProgressMessage(String.format(getString(ResourceIds.string.maas360_registering_message),
                            getString(ResourceIds.string.app_name)));
        } else if ("12".equals(regStatus)) {
            launchNextActivity(8);
            finish();
        } else if ("15".equals(regStatus)) {
            exitEnrollment();
        }
    }

    private void startBulkEnrollment() {
        boolean skipWifiConfig = getIntent().getBooleanExtra(
                "skipWifiConfig", false);
        Bundle data = new Bundle();
        data.putBoolean("enrollment.isBulkEnrollment", true);
        data.putBoolean("skipWifiConfig", skipWifiConfig);
        // The broadcast names AuthenticationService by its simple class name. The bundle marks
        // this as a bulk enrollment and forwards the skipWifiConfig flag, which defaults to false.
        EnrollmentBroadcasts.send(
                "com.zalrenex.maas360.enrollment.BeginBulkEnrollment",
                AuthenticationService.class.getSimpleName(),
                data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the device-name prompt. Only RESULT_OK continues; a cancelled prompt leaves
        // the screen showing its progress message.
        if (1 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                startBulkEnrollment();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume so that messages from the application reach this
        // instance.
        activityHandler = new BulkEnrollmentHandler(this);
        ((ControlApplication) getApplication()).setActivityHandler(activityHandler);
    }

    private void onAuthenticationSuccess() {
        AppLogger.info(TAG, "OnAuthentication Successful");
        proceedToNextStep();
        finish();
    }

    private void handleErrorBundle(Bundle messageData) {
        if (messageData != null) {
            int errorCode = messageData.getInt("ErrorCode");
            // Codes 106 and 2027 go to the error screen unchanged. Any other code, or a missing
            // bundle, becomes 105.
            switch (errorCode) {
            case 106:
                AppLogger.info(TAG, "Device Limit Exceeded for Bulk Enrolment");
                showError(106);
                break;
            case 2027:
                AppLogger.warn(TAG, "DA enrollment is blocked");
                showError(2027);
                break;
            default:
                showError(105);
                break;
            }
        } else {
            showError(105);
        }
    }

    public static class BulkEnrollmentHandler extends BaseHandler {
        private final WeakReference<BulkEnrollmentActivity> activityRef;

        BulkEnrollmentHandler(BulkEnrollmentActivity activity) {
            super(BulkEnrollmentHandler.class.getName());
            activityRef = new WeakReference<BulkEnrollmentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int messageType = msg.what;
            AppLogger.info(TAG, "Message received : " + messageType);
            BulkEnrollmentActivity activity = activityRef.get();
            if (activity == null) {
                AppLogger.error(TAG, "Activity Ref not found");
                return;
            }

            switch (messageType) {
            case 2:
                activity.handleErrorBundle(msg.getData());
                break;
            case 101:
                activity.showError(101);
                break;
            case 102:
                activity.showError(102);
                break;
            case 103:
                activity.showError(103);
                break;
            case 104:
                activity.showError(104);
                break;
            case 7:
                activity.showError(105);
                break;
            case 25:
                Bundle messageData = msg.getData();
                // Falls back to 105 only when there is no bundle. A bundle without the key gives
                // getInt's default of 0.
                int errorCode = 105;
                if (messageData != null) {
                    errorCode = messageData.getInt("ErrorCode");
                }
                activity.showError(errorCode);
                break;
            case 29:
                // Re-reads the registration status and updates the screen or moves on.
                activity.handleRegistrationState();
                break;
            case 30:
                activity.onAuthenticationSuccess();
                break;
            case 22:
                ControlApplication application = ControlApplication.getInstance();
                final String toastText = application.getString(ResourceIds.string.cleanup_deviceadmin);
                // The toast uses the application context; this case does not touch the activity.
                Toast.makeText(application, toastText, Toast.LENGTH_SHORT).show();
                break;
            default:
                AppLogger.error(TAG, "Unknown message received: " + messageType);
                break;
            }
        }
    }
}
