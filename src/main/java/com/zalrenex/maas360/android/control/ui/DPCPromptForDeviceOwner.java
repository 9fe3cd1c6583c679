/*
 * Drives the device-owner step of token enrollment. onCreate hides the retry button and calls
 * promptForDeviceOwner. That method shuts the agent down when device admin is already enabled,
 * returns RESULT_OK when enterprise is already enabled, or otherwise launches the provisioning
 * intent with request code 0. onActivityResult handles that code and shows a failure title and the
 * retry button on any non-OK result. The button reaches promptForDeviceOwner again through the
 * static retryPrompt, so the whole decision reruns.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver;

import unnamed.ControlUtils;
import unnamed.DeviceCapabilities;
import unnamed.DeviceOwnerUtils;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.LayoutResources;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

/**
 * DPC prompt in Token Enrollment
 */
public class DPCPromptForDeviceOwner extends LogoBaseActivity {
    private static final String TAG = DPCPromptForDeviceOwner.class.getSimpleName();
    /**
     * It starts INVISIBLE, keeping its layout space, and is shown only after a failed provisioning
     * result.
     */
    private Button retryButton;

    static void retryPrompt(DPCPromptForDeviceOwner oActivity) {
        oActivity.promptForDeviceOwner();
    }

    /**
     * Broadcasts the shutdown through the local broadcast manager, clears the user-driven DO
     * enrollment flag, and closes this screen without setting a result.
     */
    private void shutdownMaas360() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));
        DeviceOwnerUtils.setUserDrivenDoEnrollment(false);
        finish();
    }

    private void promptForDeviceOwner() {
        FileLogger.logInfoMessages(TAG, "Prompting for Device Owner in Token Enrollment");
        if (ControlUtils.isAdminEnabled()) {
            shutdownMaas360();
        } else if (DeviceUtils2.isEnterpriseEnabled()) {
            setResult(RESULT_OK);
            finish();
        } else {
            // register receiver on prompt for device owner.
            DeviceCapabilities.registerReceiverCompat(this,
                    new Maas360DeviceAdminReceiver(),
                    new IntentFilter(
                            DevicePolicyManager.ACTION_PROFILE_PROVISIONING_COMPLETE), true);
            startActivityForResult(ProvisioningManager.getInstance().getProvisioningIntent(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode != RESULT_OK) {
                FileLogger.logErrorMessages(TAG,
                        "Failed to get device owner permissions : " + resultCode);
                setHeaderTitle(ControlApplication.getInstance().getString(
                        StringResourceIds2.afw_activation_failed));
                retryButton.setVisibility(View.VISIBLE);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryPrompt(DPCPromptForDeviceOwner.this);
                    }
                });
                FileLogger.logInfoMessages(TAG, "Showing retry button");
            } else {
                // On RESULT_OK the screen closes only if admin is now enabled; otherwise it stays
                // open with no change.
                if (ControlUtils.isAdminEnabled()) {
                    shutdownMaas360();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutResources.dpc_prompt_for_device_owner_layout);
        retryButton = (Button) findViewById(ViewIds4.dpc_prompt_retry_button);
        retryButton.setVisibility(View.INVISIBLE);
        promptForDeviceOwner();
    }
}
