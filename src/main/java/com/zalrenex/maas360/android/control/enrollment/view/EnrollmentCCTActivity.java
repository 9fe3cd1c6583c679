/*
 * Opens the enrollment URL from the result bundle in a custom tab and reports what happens. Back
 * or cancel sends BACK_PRESSED, and a launch failure sends CCT_ERROR, both with the same code
 * array. Retry simply launches the URL again.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.CustomTabLauncher;
import unnamed.EnrollmentUtils;
import unnamed.EnrollmentViewBinding;
import unnamed.FileLogger;

public class EnrollmentCCTActivity extends BaseEnrollmentActivity {

    private static final String TAG = EnrollmentCCTActivity.class.getSimpleName();
    private CustomTabLauncher authClient;
    private EnrollmentViewBinding binding;

    @Override
    protected boolean isViewBound() {
        return true;
    }

    /**
     * Returns the bound progress indicator, which exists only after onCreate has inflated the
     * binding.
     */
    @Override
    protected ProgressBar getProgressBar() {
        return binding.progressIndicator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EnrollmentViewBinding.inflate(getLayoutInflater(), getContentContainer(), true);

        authClient = new CustomTabLauncher(ControlApplication.getInstance());

        launchEnrollmentUrl();

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // The cancel button calls the back callback directly, so cancel and the back key send the
        // same BACK_PRESSED result.
        binding.cancelButton.setOnClickListener(this::onBackClicked);
        binding.retryButton.setOnClickListener(this::onRetryClicked);
    }

    private void onBackClicked(View view) {
        backPressedCallback.handleOnBackPressed();
    }

    private void onRetryClicked(View view) {
        launchEnrollmentUrl();
    }

    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Bundle result = new Bundle();
            result.putBoolean("BACK_PRESSED", true);
            EnrollmentUtils.sendEnrollmentData(result, new int[]{77});
        }
    };

    private void launchEnrollmentUrl() {
        // Read again on each launch, so a retry uses whatever URL the result bundle holds at that
        // moment.
        String enrollmentUrl = getResultBundle().getString("ENROLLMENT_URL");
        try {
            FileLogger.logInfoMessages(TAG, "Initiating Auth in CCT");
            authClient.launch(enrollmentUrl, CustomTabLauncher.LaunchType.ENROLLMENT);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in launching url in CCT");
            Bundle result = new Bundle();
            result.putBoolean("CCT_ERROR", true);
            EnrollmentUtils.sendEnrollmentData(result, new int[]{77});
        }

    }

}
