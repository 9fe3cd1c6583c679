/*
 * Shows an enrollment status screen whose finish image, progress bar, message and sub-message are
 * restored from a saved Bundle, and blocks back navigation. The layout goes into the base class's
 * content container. Each saved key is applied on its own, so a missing key leaves that view as
 * inflated.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import unnamed.EnrollmentStatusBinding;

public class EnrollmentStatusActivity extends BaseEnrollmentActivity {

  EnrollmentStatusBinding binding;

  /**
   * Enabled from the start, so once registered it takes every back press and the activity is not
   * finished by back.
   */
  OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
    @Override public void handleOnBackPressed() {
      // nothing to implement ... disable back button
    }
  };

  @Override
  public void onRestoreState(Bundle savedInstanceState) {
    // Uses binding, so it only works after onCreate has inflated the layout; a call before that
    // throws on the first view access.
    super.onRestoreState(savedInstanceState);

    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey("SHOW_FINISH_IMAGE")) {
        // One saved flag drives both views in opposite directions: true shows the finish image and
        // hides the progress bar, and false does the reverse. Exactly one of the two is visible.
        binding.finishImage.setVisibility(
            savedInstanceState.getBoolean("SHOW_FINISH_IMAGE") ? View.VISIBLE : View.GONE);
        binding.progressBar.setVisibility(
            savedInstanceState.getBoolean("SHOW_FINISH_IMAGE") ? View.GONE : View.VISIBLE);
      }
      if (savedInstanceState.containsKey("SHOW_MESSAGE")) {
        binding.messageText.setText(savedInstanceState.getString("SHOW_MESSAGE"));
      }
      if (savedInstanceState.containsKey("SHOW_SUB_MESSAGE")) {
        // A null or empty sub-message clears the text and collapses the view, so stale text or
        // blank space never shows.
        if (!TextUtils.isEmpty(savedInstanceState.getString("SHOW_SUB_MESSAGE"))) {
          binding.subMessageText.setText(savedInstanceState.getString("SHOW_SUB_MESSAGE"));
          binding.subMessageText.setVisibility(View.VISIBLE);
        } else {
          binding.subMessageText.setText("");
          binding.subMessageText.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  protected ProgressBar getProgressBar() {
    return binding.progressBar;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = EnrollmentStatusBinding.inflate(getLayoutInflater(), getContentContainer(), true);
    // disable back button
    getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
  }
}
