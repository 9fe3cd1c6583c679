/*
 * Shows a screen whose message is built by inserting the app name into a string resource, and
 * blocks back navigation. The layout goes into the base class's content container. The message is
 * rebuilt on every resume.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.os.Bundle;
import android.widget.ProgressBar;

import unnamed.EnrollmentRemovalBinding;
import unnamed.StringResourceIds;

public class EnrollmentRemovalActivity extends BaseEnrollmentActivity {

  private EnrollmentRemovalBinding binding;

  /**
   * Created enabled, so once registered it takes every back press while the activity is started,
   * and the default finish-on-back never runs.
   */
  OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
    @Override public void handleOnBackPressed() {
      // Disable back button (nothing to implement in here)
    }
  };

  void showRemovalMessage() {
    // String.format fills the template's placeholder with the app name; extra arguments are
    // ignored if the template has no placeholder.
    String removeMsg =
        String.format(getApplication().getString(StringResourceIds.enrollment_maas360_deregistration_removemdm_msg),
            getApplication().getString(StringResourceIds.app_name));
    binding.messageText.setText(removeMsg);
  }

  @Override
  protected ProgressBar getProgressBar() {
    return binding.progressBar;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // showRemovalMessage and getProgressBar both dereference binding, so it must be assigned here
    // before onResume runs.
    binding = EnrollmentRemovalBinding.inflate(getLayoutInflater(), getContentContainer(), true);
    // Disable back button
    getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
  }

  @Override public void onResume() {
    super.onResume();
    showRemovalMessage();
  }
}
