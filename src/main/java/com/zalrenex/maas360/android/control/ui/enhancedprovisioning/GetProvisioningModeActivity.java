/*
 * Answers the platform's provisioning-mode request without showing a screen: onCreate reads the
 * admin extras bundle from the launching intent, returns RESULT_OK with a result intent built from
 * it by ProvisioningModeHelper, or RESULT_CANCELED when the bundle is missing, and finishes
 * straight away.
 */
package com.zalrenex.maas360.android.control.ui.enhancedprovisioning;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.ProvisioningModeHelper;

public class GetProvisioningModeActivity extends AppCompatActivity {

    private void returnProvisioningExtras() {
        PersistableBundle extras = getIntent().getParcelableExtra(
                DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE);
        if (extras == null) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            setResult(Activity.RESULT_OK, ProvisioningModeHelper.createResultIntent(extras));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        returnProvisioningExtras();
    }

}
