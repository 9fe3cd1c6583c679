/*
 * Shows a screen with a continue button whose visibility can be restored from saved state, and
 * sends a CONTINUE event with the code array {220} on click. Back presses are consumed by an
 * enabled, empty callback and ignored.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.os.Bundle;
import android.view.View;

import unnamed.EnrollmentMultiOemActivationBinding;
import unnamed.EnrollmentUtils;

public class EnrollmentMultiOemActivationActivity extends BaseEnrollmentActivity
        implements View.OnClickListener {

    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        }
    };

    EnrollmentMultiOemActivationBinding binding;

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Acts only when the CONTINUE key is present: true shows the button and false hides it,
        // while without the key the layout's visibility stays. This method reads binding, so
        // onCreate must have inflated it first.
        if (savedInstanceState != null && savedInstanceState
                .containsKey("CONTINUE")) {
            binding.continueButton.setVisibility(
                    savedInstanceState.getBoolean("CONTINUE") ? View.VISIBLE
                            : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not checked; every click sends the same event.
        Bundle bundle = new Bundle();
        bundle.putBoolean("CONTINUE", true);
        EnrollmentUtils.sendEnrollmentData(bundle, new int[] {
                220
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EnrollmentMultiOemActivationBinding
                .inflate(getLayoutInflater(), getContentContainer(), true);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }
}
