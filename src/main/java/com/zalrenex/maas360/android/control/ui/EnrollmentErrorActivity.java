/*
 * Shows a network error after enrollment through the web view fails. Retry relaunches
 * EnrollmentWebViewActivity and finishes this screen only when EnrollmentState reports the device
 * online; offline it only shows a toast and keeps the error screen open.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import unnamed.AppLogger;
import unnamed.EnrollmentState;
import unnamed.R;

/**
 * Displays an error message when an enrollment error is received through web view.
 */
public class EnrollmentErrorActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = EnrollmentErrorActivity.class.getSimpleName();

    private Button retryButton;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        AppLogger.warn(TAG, "Showing Enrollment Error from WebView");
        setLayout(R.layout.enrollment_error);
        showError(R.string.network_error_title,
                R.string.network_error_desc);
        retryButton = (Button) findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_retry) {
            // Checked on each tap, so the user can retry as often as needed once connectivity
            // returns.
            if (EnrollmentState.isOnline()) {
                Intent intent = new Intent(this, EnrollmentWebViewActivity.class);
                startActivity(intent);
                finish();
            } else {
                AppLogger.warn(TAG, "Showing Enrollment Error from WebView");
                Toast.makeText(this, R.string.network_error_toast, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
