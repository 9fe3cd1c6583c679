/*
 * Entry point after device provisioning completes. It marks provisioning complete and routes
 * according to the intent action, finishing in every case. The resume-enrollment action replays
 * provisioning extras saved earlier and clears them. ACTION_PROVISIONING_SUCCESSFUL uses the admin
 * extras from the intent, running profile-owner cleanup and the splash screen for a profile owner,
 * or zero-touch handling otherwise. Any other action only finishes.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.DeviceOwnerUtils;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ProfileProvisioningHandler;
import unnamed.ProvisioningCleaner;
import unnamed.InsetsApplier;
import unnamed.LayoutResources;
import unnamed.DeviceNameUtils;
import unnamed.ZeroTouchProvisioner;
import unnamed.AppStartMonitorService;
import unnamed.EnrollmentFlow;

public class ProvisioningCompleteActivity extends AppCompatActivity {

    private static final String TAG = ProvisioningCompleteActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.splash_activity_layout);
        InsetsApplier.applyWindowInsets(this);
        // This runs before the action is examined, so provisioning is marked complete even for
        // actions that lead nowhere.
        EnrollmentFlow.markProvisioningComplete();
        Intent intent = getIntent();
        String action = intent.getAction();
        if ("com.zalrenex.maas360.android.control.resume_enrollment".equals(action)) {
            FileLogger.logInfoMessages(TAG,"Resuming enrolment after provisioning complete");
            PersistableBundle bundle = DeviceNameUtils.getStoredProvisioningExtras();
            // The stored extras are cleared right after they are read, so a second resume cannot
            // reuse them.
            DeviceNameUtils.clearStoredProvisioningExtras(); //Clear the stored data once used
            // The monitor service is started before provisioning is handed the saved extras.
            AppStartMonitorService.start();
            ZeroTouchProvisioner.handleProvisioning(bundle);
            finish();
            return;
        }
        PersistableBundle bundle = intent.getParcelableExtra(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE);
        if (DevicePolicyManager.ACTION_PROVISIONING_SUCCESSFUL.equals(action)) {
            FileLogger.logInfoMessages(TAG, "Old flow");
            // On the profile-owner path, the active admin is checked and provisioning state
            // cleaned up before the splash screen is launched.
            if (DeviceOwnerUtils.isProfileOwner()) {
                ProfileProvisioningHandler.checkActiveAdmin(ControlApplication.getInstance());
                ProvisioningCleaner.cleanUp(bundle);
                launchSplashActivity();
            }
            else {
                ZeroTouchProvisioner.handleProvisioning(bundle);
            }
        }
        finish();
    }

    private void launchSplashActivity() {
        Intent intent = new Intent(this, SplashActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the splash screen start and survive in its own task while
        // this activity finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
