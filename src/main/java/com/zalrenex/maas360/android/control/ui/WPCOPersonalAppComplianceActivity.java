/*
 * Sets the splash layout and window insets and logs the launch action. It asks the application's
 * task runner to check compliance only for the policy-compliance action, then finishes in every
 * case.
 */
package com.zalrenex.maas360.android.control.ui;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.InsetsApplier;
import unnamed.LayoutResources;

/**
 * Intent receiver for the "android.app.action.CHECK_POLICY_COMPLIANCE" intent.
 * Runs a compliance check when that action is received and then finishes.
 */
public class WPCOPersonalAppComplianceActivity extends AppCompatActivity {

    private static final String logTag = WPCOPersonalAppComplianceActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.splash_activity_layout);
        InsetsApplier.applyWindowInsets(this);

        final String action = getIntent().getAction();
        FileLogger.logInfoMessages(logTag, "Received action " + action);
        if ("android.app.action.CHECK_POLICY_COMPLIANCE".equals(action)) {
            runComplianceCheck();
        }
        // Finishing whatever the action means this screen never stays open.
        finish();

    }

    /**
     * Only starts the check through the task runner. This screen neither waits for nor shows its
     * result.
     */
    private void runComplianceCheck() {
        ControlApplication.getInstance().getTaskRunner().checkCompliance();
    }

}
