/*
 * Shows an error title and message sent by the shared-device flow and reports the user's choice
 * back to the state number given in the bundle. onCreate inflates the layout, and onRestore fills
 * the text and wires the buttons, so onRestore relies on binding already existing.
 */
package com.zalrenex.maas360.android.control.sharedDevice.ui;

import android.os.Bundle;
import android.view.View;

import unnamed.ResultCallbacks;
import unnamed.SharedDeviceErrorScreenBinding;
import unnamed.SharedDeviceUtils;
import unnamed.StringResourceIds2;

public class SharedDeviceErrorActivity extends SharedDeviceActivity implements ResultCallbacks {

    private SharedDeviceErrorScreenBinding binding;

    /**
     * Tells the base class not to lock while this screen is being interacted with.
     */
    @Override protected boolean shouldLockOnInteraction() {
        return false;
    }

    @Override
    public void onRestore(Bundle data) {
        if (data == null) {
            return;
        }
        // Title and message are string resource ids, and -1 marks an absent one, which leaves the
        // layout text in place. A missing state key reads as 0.
        int errorTitleId = data.getInt("SHARED_DEVICE_ERROR_TITLE_KEY", -1);
        int errorMessageId = data.getInt("SHARED_DEVICE_ERROR_MESSAGE_KEY", -1);
        int state = data.getInt("STATE_EXECUTOR");
        if (errorTitleId != -1) {
            binding.errorTitleView.setText(errorTitleId);
        }
        if (errorMessageId != -1) {
            binding.errorMessageView.setText(errorMessageId);
        }
        // With the continue option, the OK button reads yes and the extra cancel button sends
        // PROCEED. In both modes the OK button sends ERROR.
        if (data.getBoolean("SHARED_DEVICE_ERROR_SHOW_CONTINUE", false)) {
            binding.okButton.setText(StringResourceIds2.yes);
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.cancelButton.setOnClickListener(v -> {
                Bundle errorData = new Bundle();
                errorData.putString("DATA_FROM_UI_RESULT", "PROCEED");
                SharedDeviceUtils.sendSharedDeviceData(errorData, state);
            });
        } else {
            binding.okButton.setText(StringResourceIds2.ok);
            binding.cancelButton.setVisibility(View.GONE);
        }

        binding.okButton.setOnClickListener(v -> {
            Bundle errorData = new Bundle();
            errorData.putString("DATA_FROM_UI_RESULT", "ERROR");
            SharedDeviceUtils.sendSharedDeviceData(errorData, state);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SharedDeviceErrorScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
