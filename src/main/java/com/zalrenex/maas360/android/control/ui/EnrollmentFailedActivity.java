/*
 * Shows a setup-failed message on the shared enrollment error layout and reuses its retry button
 * as a reset. The reset path depends on whether the usage policy was already accepted: the
 * enrollment is reset and the app shut down, or registration failure is broadcast to
 * AuthenticationService.
 */
package com.zalrenex.maas360.android.control.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.zalrenex.maas360.android.control.services.AppShutdown;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import unnamed.AppLogger;
import unnamed.AuthenticationService;
import unnamed.R;

/**
 * Displays a setup failure message and lets the user reset the app.
 */
public class EnrollmentFailedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.enrollment_error);

        showError(R.string.setup_failed_title,
                R.string.setup_failed_description);
        Button resetButton = (Button) findViewById(R.id.btn_retry);
        resetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendAppReset();
            }
        });
    }

    private void sendAppReset() {
        AppLogger.log(Log.DEBUG, "Registration failed executing app reset");
        // Accepted policy: state "7", enrollment reset, then shutdown with false. Otherwise state
        // "5" and a REGISTRATION_FAILED_INTENT broadcast; the state is written before the
        // follow-up action in both branches.
        if (app.getPolicyState().isPolicyAccepted()) {
            app.getPolicyState().setPolicyState("7");
            app.getEnrollment().reset();
            AppShutdown.shutdown(false);
        } else {
            app.getPolicyState().setPolicyState("5");
            EnrollmentBroadcasts.send("REGISTRATION_FAILED_INTENT",
                    AuthenticationService.class.getSimpleName());
        }
    }

}
