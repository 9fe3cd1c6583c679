/*
 * Handles the system's permission-usage view intent by opening DelegatorActivity directly on the
 * permissions container, then closes itself. checkStartupState accepts the intent only on Android
 * S or later when its action is ACTION_VIEW_PERMISSION_USAGE_FOR_PERIOD. performCreate does the
 * forwarding and finishes.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;

import unnamed.FileLogger;

public class PrivacyDashboardActivity extends AuthGuardActivity{
    private static final String TAG = PrivacyDashboardActivity.class.getSimpleName();
    @Override
    protected boolean checkStartupState(Bundle savedInstanceState) {
        return isPrivacyDashboardIntent();
    }

    @Override
    public void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);
        FileLogger.logInfoMessages(TAG, "Privacy dashboard workflow applicable");
        launchPermissionDashboard();
        finish();
    }


    /**
     * Returns false below API level S, because the action constant exists only from that release
     * onward, and also when there is no intent.
     */
    private boolean isPrivacyDashboardIntent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            final Intent intentReceived = getIntent();
            if (intentReceived != null)
                return Intent.ACTION_VIEW_PERMISSION_USAGE_FOR_PERIOD.equals(intentReceived.getAction());
        }

        return false;
    }

    private void launchPermissionDashboard() {
        Bundle navBundle = new Bundle();
        // DelegatorActivity reads "container_key" from EXTRA_FRAGMENT_BUNDLE to decide which
        // container to show.
        navBundle.putString("container_key", "container_permissions");

        Intent intent = new Intent(getApplicationContext() , DelegatorActivity.class);
        intent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
        intent.putExtra("EXTRA_FRAGMENT_BUNDLE", navBundle);
        startActivity(intent);
    }
}
