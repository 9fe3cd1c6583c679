/*
 * Shown after an SSL failure while loading the EULA. The continue button first sends a local
 * shutdown broadcast. It then broadcasts to AuthenticationService either a usage-policy rejection,
 * when the policy state is already accepted, or an app clean when it is not, and finishes.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import unnamed.AppLogger;
import unnamed.AuthenticationService;
import unnamed.LocalBroadcast;
import unnamed.R;

public class EULASSLFailedActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = EULASSLFailedActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.eula_ssl_failed);
        setHeaderText(getString(R.string.eula_ssl_error_title));
        initToolbar();
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view are ignored.
        if (view.getId() == R.id.btn_continue) {
            LocalBroadcast.getInstance(ControlApplication.getInstance())
                    .send(new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));
            ControlApplication app = ControlApplication.getInstance();
            AppLogger.debug(TAG, "Cleaning app as app data ");
            // The accepted check picks between the two targeted broadcasts; both paths finish this
            // screen.
            if (app.getPolicyState().isPolicyAccepted()) {
                EnrollmentBroadcasts.send("SPS_USAGES_POLICY_REJECTED_INTENT",
                        AuthenticationService.class.getSimpleName());
            } else {
                EnrollmentBroadcasts.send("dpc.native.cleanApp",
                        AuthenticationService.class.getSimpleName());
            }
            finish();
        }
    }
}
