/*
 * Sign-out confirmation screen whose cancel and confirm buttons report ABORT or PROCEED to the
 * shared-device flow under code 190. It has no state to restore.
 */
package com.zalrenex.maas360.android.control.sharedDevice.ui;

import android.os.Bundle;
import android.view.View;

import unnamed.ConfirmSignOutBinding;
import unnamed.SharedDeviceUtils;

public class ConfirmSignOutActivity extends SharedDeviceActivity {


    @Override
    public void onRestore(Bundle savedInstance) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConfirmSignOutBinding confirmSignOutBinding = ConfirmSignOutBinding.inflate(getLayoutInflater());
        setContentView(confirmSignOutBinding.getRoot());

        confirmSignOutBinding.cancelButton.setOnClickListener(this::onAbortClicked);
        confirmSignOutBinding.confirmButton.setOnClickListener(this::onProceedClicked);
    }
    private void onAbortClicked(View v) {
        sendResult("ABORT");
    }
    private void onProceedClicked(View v) {
        sendResult("PROCEED");
    }
    /**
     * Both buttons use this one path, so the flow tells them apart only by the result string.
     */
    private void sendResult(String result) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_FROM_UI_RESULT", result);
        SharedDeviceUtils.sendSharedDeviceData(bundle, 190);
    }
}
