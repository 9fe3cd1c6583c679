/*
 * Shows a screen about uninstalling a personal app and reports the user's choice instead of acting
 * on it. A click sends a Bundle flagged UNINSTALL and a back press sends one flagged BACK_PRESSED,
 * both through EnrollmentUtils.sendEnrollmentData with the same int array. Saved message and
 * sub-message text are restored into the layout inflated in onCreate.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.os.Bundle;
import android.view.View;

import unnamed.EnrollmentUninstallPersonalAppBinding;
import unnamed.EnrollmentUtils;

public class EnrollmentUninstallPersonalAppActivity extends BaseEnrollmentActivity
    implements android.view.View.OnClickListener {

  EnrollmentUninstallPersonalAppBinding binding;

  /**
   * Back never finishes this activity; while the callback is enabled it only reports the press and
   * leaves handling to whoever receives the data.
   */
  OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
    @Override public void handleOnBackPressed() {
      Bundle bundle = new Bundle();
      bundle.putBoolean("BACK_PRESSED", true);
      EnrollmentUtils.sendEnrollmentData(bundle, new int[] {-1, 5000});
    }
  };

  @Override
  public void onRestoreState(Bundle savedInstanceState) {
    super.onRestoreState(savedInstanceState);
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey("SHOW_MESSAGE")) {
        binding.messageText.setText(savedInstanceState.getString("SHOW_MESSAGE"));
      }
      if (savedInstanceState.containsKey("SHOW_SUB_MESSAGE")) {
        // Unlike the status screen, the sub-message view keeps its visibility here, so an empty
        // saved string leaves a blank but visible view.
        binding.subMessageText.setText(savedInstanceState.getString("SHOW_SUB_MESSAGE"));
      }
    }
  }

  @Override
  boolean isGenericLogoAllowed() {
    return false;
  }

  @Override public void onClick(View v) {
    // The view that was clicked is not checked, so every view that uses this listener sends the
    // same UNINSTALL report.
    final Bundle bundle = new Bundle();
    bundle.putBoolean("UNINSTALL", true);
    EnrollmentUtils.sendEnrollmentData(bundle, new int[] {-1, 5000});
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding =
        EnrollmentUninstallPersonalAppBinding.inflate(getLayoutInflater(), getContentContainer(), true);
    getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
  }

}
