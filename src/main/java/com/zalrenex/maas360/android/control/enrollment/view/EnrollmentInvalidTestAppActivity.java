/*
 * Shows a screen with a tappable link and sends an uninstall request from its click handler; back
 * presses are consumed by an enabled, empty callback and ignored.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import unnamed.EnrollmentInvalidTestAppBinding;
import unnamed.EnrollmentUtils;

public class EnrollmentInvalidTestAppActivity extends BaseEnrollmentActivity
        implements View.OnClickListener {

    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        }
    };

    EnrollmentInvalidTestAppBinding binding;

    @Override
    public void onClick(View view) {
        // The clicked view is not checked, so any click sends UNINSTALL true with the code array
        // {4000}.
        Bundle bundle = new Bundle();
        bundle.putBoolean("UNINSTALL", true);
        EnrollmentUtils.sendEnrollmentData(bundle, new int[] {
                4000
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EnrollmentInvalidTestAppBinding.inflate(getLayoutInflater(),
                getContentContainer(), true);

        // setClickable lets the view receive taps, and LinkMovementMethod makes the links inside
        // its text respond to them.
        binding.appLinkView.setClickable(true);
        binding.appLinkView.setMovementMethod(LinkMovementMethod.getInstance());
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

}
