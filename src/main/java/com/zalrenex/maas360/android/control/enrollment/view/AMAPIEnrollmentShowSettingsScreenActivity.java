/*
 * Shows one of two screens during this enrollment step, chosen by
 * IS_SETUP_WORK_PROFILE_ACTIVITY_AVAILABLE in the result bundle. When the flag is set, it shows a
 * redirect countdown and sends ACTION_REDIRECTION_TIMER after five seconds. Otherwise it shows a
 * continue button whose click sends ACTION_CONTINUE. Back sends ACTION_BACK. Each outcome goes
 * through EnrollmentUtils.sendEnrollmentData with the same code array, so the receiver tells them
 * apart only by the boolean key in the bundle.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import unnamed.AmapiShowSettingsBinding;
import unnamed.EnrollmentUtils;
import unnamed.StringResourceIds;

public class AMAPIEnrollmentShowSettingsScreenActivity extends BaseEnrollmentActivity {

    /**
     * Null when the continue-button layout is shown, which is why both places that cancel it check
     * for null first.
     */
    CountDownTimer countDownTimer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AmapiShowSettingsBinding binding = AmapiShowSettingsBinding.inflate(getLayoutInflater(), getContentContainer(), true);

        // getBoolean yields false when the key is absent, so a missing flag leads to the
        // continue-button layout.
        boolean isSetupWorkProfileActivityAvailable = getResultBundle().getBoolean("IS_SETUP_WORK_PROFILE_ACTIVITY_AVAILABLE");

        if (isSetupWorkProfileActivityAvailable) {
            binding.headingText.setText(app.getText(StringResourceIds.enrollment_amapi_opening_work_profile_setup));
            binding.subtextView.setText(app.getText(StringResourceIds.enrollment_amapi_work_profile_setup_subtext));
            binding.redirectingText.setVisibility(View.VISIBLE);

            startRedirectTimer(binding);
        } else {
            binding.headingText.setText(app.getText(StringResourceIds.enrollment_amapi_work_profile_setup_heading));
            binding.subtextView.setText(app.getText(StringResourceIds.enrollment_amapi_opening_device_settings));
            binding.continueButton.setVisibility(View.VISIBLE);
        }

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    private void startRedirectTimer(AmapiShowSettingsBinding binding) {
        // Counts down 5000 ms with a tick every 1000 ms. Each tick shows the whole seconds left by
        // integer division; for example, 3980 ms left shows 3.
        countDownTimer = new CountDownTimer(5000L, 1000) {

            public void onTick(long millisUntilFinished) {
                binding.redirectingText.setText(app.getString(StringResourceIds.enrollment_amapi_redirecting, (millisUntilFinished / 1000)));
            }

            public void onFinish() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("ACTION_REDIRECTION_TIMER", true);
                EnrollmentUtils.sendEnrollmentData(bundle, new int[]{45});
            }
        }.start();
    }

    public void onClick(View v) {
        hideSoftKeyboard();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ACTION_CONTINUE", true);
        EnrollmentUtils.sendEnrollmentData(bundle, new int[]{45});
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 2);
        }
    }

    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override

        public void handleOnBackPressed() {
            hideSoftKeyboard();
            // Cancelling here stops onFinish from also sending ACTION_REDIRECTION_TIMER after the
            // back action has already been sent.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("ACTION_BACK", true);
            EnrollmentUtils.sendEnrollmentData(bundle, new int[]{45});

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onFinish cannot send enrollment data after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
