/*
 * Shows a status message pushed by the shared-device flow and, once the flow reports the work
 * finished, shows a finish image and reports back. onCreate inflates the binding that onRestore
 * then updates.
 */
package com.zalrenex.maas360.android.control.sharedDevice.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import unnamed.ResultCallbacks;
import unnamed.SharedDeviceStatusBinding;
import unnamed.SharedDeviceUtils;

public class SharedDeviceStatusActivity extends SharedDeviceActivity implements ResultCallbacks {

    private SharedDeviceStatusBinding binding;

    @Override
    public void onRestore(Bundle data) {
        if (data != null) {
            // The message is replaced only when the key is present.
            if (data.containsKey("SHOW_MESSAGE")) {
                binding.messageView.setText(data.getString("SHOW_MESSAGE"));
            }

            // The ternaries below only run when the flag is true, so this branch always shows the
            // finish image and hides the progress indicator. After 3000 ms a PROCEED is sent to
            // state 490 on the main thread, and each bundle carrying the flag schedules its own
            // report.
            if (data.getBoolean("SHOW_FINISH_IMAGE", false)) {
                binding.finishImage.setVisibility(
                        data.getBoolean("SHOW_FINISH_IMAGE") ? View.VISIBLE
                                : View.GONE);
                binding.progressIndicator.setVisibility(
                        data.getBoolean("SHOW_FINISH_IMAGE") ? View.GONE
                                : View.VISIBLE);
                // Report completion after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    final Bundle delayedData = new Bundle();
                    delayedData.putString("DATA_FROM_UI_RESULT",
                            "PROCEED");
                    SharedDeviceUtils.sendSharedDeviceData(delayedData,
                            490);
                }, 3000);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SharedDeviceStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
