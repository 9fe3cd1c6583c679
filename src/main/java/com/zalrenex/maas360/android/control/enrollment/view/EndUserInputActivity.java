/*
 * Shows a screen whose only way forward is the next button: a click sends NEXT_PRESSED through
 * EnrollmentUtils.sendEnrollmentData, and the back key is consumed.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.os.Bundle;
import android.view.View;

import unnamed.EndUserInputBinding;
import unnamed.EnrollmentUtils;

public class EndUserInputActivity extends BaseEnrollmentActivity implements View.OnClickListener{

    private EndUserInputBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EndUserInputBinding.inflate(getLayoutInflater(), getContentContainer(), true);

        binding.nextButton.setOnClickListener(this);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    /**
     * Enabled with an empty handler, so back neither closes the screen nor sends any enrollment
     * data.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            //Do not handle back
        }
    };

    @Override
    public void onClick(View v) {
        // Each click builds a new bundle, so repeated clicks send repeated NEXT_PRESSED messages.
        Bundle results = new Bundle();
        results.putBoolean("NEXT_PRESSED", true);
        EnrollmentUtils.sendEnrollmentData(results, new int[]{190});
    }
}
