/*
 * Prompts for a device name, an asset number, or both, as the result bundle requests. It returns
 * the entries, or a back action, to the enrollment flow with the code array {65}. onCreate
 * inflates the layout, then showPromptFields reads the SHOW_* flags and prefill texts to set
 * visibility, focus and initial text. onClick and the back callback both hide the keyboard before
 * sending their bundle.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputLayout;

import unnamed.DeviceNameEnrollmentBinding;
import unnamed.EnrollmentUtils;
import unnamed.FileLogger;

public class EnrollmentPromptDeviceNameActivity extends BaseEnrollmentActivity {

    private static final String TAG = EnrollmentPromptDeviceNameActivity.class
            .getSimpleName();

    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Back hides the keyboard and sends ACTION_BACK instead of finishing the activity.
            dismissKeyboard();
            Bundle doActionData = new Bundle();
            doActionData.putBoolean("ACTION_BACK", true);
            EnrollmentUtils.sendEnrollmentData(doActionData, new int[] {
                    65
            });
        }
    };

    private DeviceNameEnrollmentBinding binding;

    /**
     * Needs both the service and a focused view, because the window token comes from the focused
     * view; otherwise nothing happens.
     */
    private void dismissKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showPromptFields() {
        boolean isDeviceNamePrompt = false;
        boolean isAssetNumberPrompt = false;
        String deviceNameText = null;
        String assetNumberText = null;
        // Without a result bundle both prompts stay false and both texts stay null, which hides
        // all three views.
        if (null != getResultBundle()) {
            isDeviceNamePrompt = getResultBundle()
                    .getBoolean("SHOW_DEVICE_NAME", false);
            isAssetNumberPrompt = getResultBundle()
                    .getBoolean("SHOW_ASSET_NUMBER", false);
            deviceNameText = getResultBundle()
                    .getString("DEVICE_NAME_TEXT");
            assetNumberText = getResultBundle()
                    .getString("ASSET_NUMBER_TEXT");
        }
        FileLogger.logInfoMessages(TAG, "Showing device name prompt activity, "
                + "isDeviceNamePrompt=" + isDeviceNamePrompt
                + " isAssetNumberPrompt=" + isAssetNumberPrompt
                + " deviceNameText=" + deviceNameText + " assetNumberText="
                + assetNumberText);

        // Example: SHOW_DEVICE_NAME false with SHOW_ASSET_NUMBER true hides the device name field,
        // shows the asset field with its note, and gives focus to the asset field.
        binding.deviceNameLayout
                .setVisibility(isDeviceNamePrompt ? View.VISIBLE : View.GONE);
        binding.assetNoLayout
                .setVisibility(isAssetNumberPrompt ? View.VISIBLE : View.GONE);
        binding.assetNoteText
                .setVisibility(isAssetNumberPrompt ? View.VISIBLE : View.GONE);
        // When both prompts are shown, the device name takes focus first.
        if (isDeviceNamePrompt) {
            binding.deviceNameInput.requestFocus();
        } else if (isAssetNumberPrompt) {
            binding.assetNoInput.requestFocus();
        }

        // Only non-empty texts are prefilled, so otherwise the fields keep any existing text.
        if (!TextUtils.isEmpty(deviceNameText)) {
            binding.deviceNameInput.setText(deviceNameText);
        }
        if (!TextUtils.isEmpty(assetNumberText)) {
            binding.assetNoInput.setText(assetNumberText);
        }
    }

    @Override
    protected TextInputLayout getInputLayout(String key) {
        // Only the asset number key maps here; the device name key and every other key go to the
        // base class.
        if (TextUtils.equals(key, "ASSET_NUMBER_FIELD_KEY")) {
            return binding.assetNoLayout;
        }
        return super.getInputLayout(key);
    }

    /**
     * Sends both field texts with ACTION_CONTINUE, whether or not a field is hidden.
     */
    public void onClick(View view) {
        dismissKeyboard();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ACTION_CONTINUE", true);
        bundle.putString("DEVICE_NAME_TEXT",
                binding.deviceNameInput.getText().toString());
        bundle.putString("ASSET_NUMBER_TEXT",
                binding.assetNoInput.getText().toString());
        EnrollmentUtils.sendEnrollmentData(bundle, new int[] {
                65
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceNameEnrollmentBinding.inflate(getLayoutInflater(),
                getContentContainer(), true);

        showPromptFields();
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

}
