/*
 * Lets the user pick a bulk enrollment method (QR code, config file or corporate ID) and reports
 * the choice as an ACTION string through sendBulkAction. The continue button is enabled once any
 * radio button is checked, and onClick then reads which one is checked. The config-file path first
 * checks read-storage permission. If it is missing, it asks for it with StoragePermissionCallback,
 * whose grant event comes back into startFileEnrollment. On Android R and above the config-file
 * option is hidden, leaving QR code and corporate ID.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import unnamed.ActionHandler;
import unnamed.BulkEnrollChoiceBinding;
import unnamed.CommonUtils;
import unnamed.EnrollmentUtils;
import unnamed.FileLogger;
import unnamed.PermissionHelper;
import unnamed.SerializableState;
import unnamed.StoragePermissionPolicy;

public class EnrollmentBulkChoiceActivity extends BaseEnrollmentActivity {

    private static final String TAG = EnrollmentBulkChoiceActivity.class.getSimpleName();

    private static String getTag() {
        return TAG;
    }

    private BulkEnrollChoiceBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BulkEnrollChoiceBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        setupHeader();
        //Hide the config file option on Android R and above
        if (CommonUtils.isAndroidROrAbove()) {
            binding.configFileRadioButton.setVisibility(View.GONE);
            binding.configFileRadioButtonText.setVisibility(View.GONE);
        }

        // The listener ignores which button was checked, because onClick reads the choice again;
        // the listener only needs to enable continue.
        binding.choiceGroup.setOnCheckedChangeListener(this::onBulkOptionChecked);

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override

        public void handleOnBackPressed() {
            // Back is reported as its own ACTION value instead of closing the screen, leaving
            // navigation to whatever consumes the bundle.
            FileLogger.logWarningMessages(getTag(), "bulk choice cancelled by user");
            sendBulkAction("ACTION_BACK_PRESSED");
        }
    };

    private void onBulkOptionChecked(RadioGroup radioGroup, int checkedId) {
        //Enable continue button once any option is chosen. On continue, check which radio button is selected.
        binding.continueButton.setEnabled(true);
    }

    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                v.getWindowToken(), 2);

        // Checked in this order; if no option is checked, nothing is sent.
        if (binding.qrCodeRadioButton.isChecked()) {
            startQrCodeEnrollment();
        } else if (binding.configFileRadioButton.isChecked()) {
            startFileEnrollment();
        } else if (binding.corpIdRadioButton.isChecked()) {
            startRegularEnrollment();
        }
    }

    public class StoragePermissionCallback implements ActionHandler {

        /**
         * The grant leads back into startFileEnrollment, which checks the permission again before
         * sending the file action.
         */
        @Override
        public void handleEvent(Context context, SerializableState state) {
            FileLogger.logInfoMessages(getTag(), "Storage permission Granted");
            onStoragePermissionGranted();
        }

        @Override
        public void handleEventWithFlag(Context context, SerializableState state, boolean b) {
            // When the flag is true, the serialized state goes to a blocking activity. A failure
            // there is only logged, and this screen stays as it is.
            if (b) {
                try {
                    PermissionHelper.startBlockingActivity(
                            EnrollmentBulkChoiceActivity.this,
                            SerializableState.serialize(state), true);
                } catch (Exception e) {
                    FileLogger.logInfoMessages(getTag(), "Unable to create permission model");
                }

            } else {
                FileLogger.logDebugMessages(getTag(), "Blocking screen not required to show");
            }
        }
    }

    private void onStoragePermissionGranted() {
        startFileEnrollment();
    }

    private void startQrCodeEnrollment() {
        FileLogger.logInfoMessages(getTag(), "QR Code selected for Bulk Enrollment");
        sendBulkAction("ACTION_START_QR_CODE_ENROLLMENT");
    }

    private void startFileEnrollment() {
        FileLogger.logInfoMessages(getTag(), "Config File selected for Bulk Enrollment");

        // If permission is missing and requestPermission returns no intent, nothing is started and
        // nothing is sent. The callback then decides what happens next.
        StoragePermissionPolicy storagePolicy = StoragePermissionPolicy.create(7);
        boolean isStoragePermssionGranted = storagePolicy.isReadStorageGranted();

        if (!isStoragePermssionGranted) {
            FileLogger.logInfoMessages(getTag(), "Storage permission is not granted for bulk enrollment.");
            Intent i = storagePolicy.requestPermission(new StoragePermissionCallback());

            if (i != null) {
                startActivity(i);
            }
        } else {
            FileLogger.logInfoMessages(getTag(), "Storage permission is available. Starting bulk enrollment");
            sendBulkAction("ACTION_START_FILE_ENROLLMENT");
        }
    }

    private void startRegularEnrollment() {
        FileLogger.logInfoMessages(getTag(), "Moving to regular enrollment flow");
        sendBulkAction("ACTION_START_REGULAR_ENROLLMENT");
    }

    /**
     * All choices share one code array and differ only by the ACTION string; for example, a QR
     * code pick sends ACTION_START_QR_CODE_ENROLLMENT.
     */
    private void sendBulkAction(String action) {
        Bundle data = new Bundle();
        data.putString("ACTION", action);
        EnrollmentUtils.sendEnrollmentData(data, new int[]{600});
    }

    @Override
    protected boolean hasOwnHeader() {
        return true;
    }

    @Override
    public boolean updateBranding() {
        return false;
    }
}
