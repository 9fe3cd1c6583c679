/*
 * Answers the two device-policy compliance actions and finishes at once. For
 * ADMIN_POLICY_COMPLIANCE it initializes the compliance helper and lets the security manager react
 * if the app is in the foreground. It then applies the provisioning admin extras, starts the
 * start-up service and returns RESULT_OK. CHECK_POLICY_COMPLIANCE runs a compliance check, and any
 * other action returns RESULT_CANCELED.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.services.AndroidRAppStartService;

import unnamed.ActivationManager;
import unnamed.AppLogger;
import unnamed.ForegroundChecker;
import unnamed.PolicyComplianceHelper;
import unnamed.ResourceIds;

public class AndroidRPolicyCompleteActivity extends AppCompatActivity {

    private static final String TAG = AndroidRPolicyCompleteActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.splash_activity_layout);

        Intent intent = getIntent();
        String action = intent.getAction();
        // getAction can return null; calling equals on the constant handles that, and a null
        // action falls through to the cancelled branch.
        if (DevicePolicyManager.ACTION_ADMIN_POLICY_COMPLIANCE.equals(action)) {
            PolicyComplianceHelper.initialize();
            ActivationManager activationManager = new ActivationManager();
            // The admin extras arrive as a PersistableBundle. It is null if the provisioner sent
            // none, and it is passed on without a check.
            PersistableBundle extras = intent.getParcelableExtra(
                    DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE);

            AppLogger.info(TAG, "Android R+ ACTION_ADMIN_POLICY_COMPLIANCE");
            ControlApplication application = ControlApplication.getInstance();
            if (ForegroundChecker.isForeground()) {
                application.getDeviceSecurityManager().onAdminPolicyCompliance();
            }
            activationManager.applyProvisioningExtras(extras);

            AndroidRAppStartService.start();

            setResult(Activity.RESULT_OK);

        } else if (DevicePolicyManager.ACTION_CHECK_POLICY_COMPLIANCE.equals(action)){
            // No setResult is called here, so the caller receives the platform default,
            // RESULT_CANCELED.
            checkPolicyCompliance();
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    private void checkPolicyCompliance() {
        ControlApplication.getInstance().getComplianceManager().runComplianceCheck();
    }
}
