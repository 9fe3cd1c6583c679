/*
 * Shows a deregistration progress screen with retry and send-logs buttons when the status is "6",
 * "7" or PreferenceHelper.isDeregistrationPending(status) holds; otherwise no content view is set.
 * Retry first checks the network: without one it shows dialog 1, and with one it broadcasts the
 * retry intent and finishes. onResume hides the retry button when the "showRetryButton" setting is
 * "No". In the status "6" layout, it then also swaps the message to the remove-MDM text.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import unnamed.EncompWsClient;
import unnamed.R;
import unnamed.PreferenceHelper;
import unnamed.SettingsStore;

/**
 * This activity handles de-registration Retry scenario click event.
 * 
 * 
 */
public class DeregistrationInProgressActivity extends BaseStatusActivity
    implements View.OnClickListener {

  Button retryButton;
  /**
   * Assigned only in the status "6" branch, so onResume's message swap applies only there.
   */
  TextView statusTextView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusMode(true);
    String status = app.getStatusManager().getStatus();
    // hasValue guards the comparison. The branches are tried in order, so "6" and "7" are matched
    // before isDeregistrationPending is asked.
    if (PreferenceHelper.hasValue(status) && status.equals("6")) {
      setContentView(R.layout.dergistration_in_progress_layout);
      statusTextView = (TextView) findViewById(R.id.labelmaas360_deregistration);
      if (statusTextView != null) {
        statusTextView.setText(String.format(getString(R.string.maas360_deregistration),
            getString(R.string.app_name)));
      }
      retryButton = (Button) findViewById(R.id.btn_retry_now);
      retryButton.setOnClickListener(this);
      Button sendlogButton = (Button) findViewById(R.id.send_logs);
      sendlogButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startLogUpload();
        }
      });
    }
    else if (PreferenceHelper.hasValue(status) && status.equals("7")) {
      setContentView(R.layout.dergistration_in_progress_layout);
      TextView messageView = (TextView) findViewById(R.id.labelmaas360_deregistration);
      if (messageView != null) {
        messageView.setText(String.format(
                getString(R.string.maas360_deregistration_removemdm_msg),
                getString(R.string.app_name)));
      }
      retryButton = (Button) findViewById(R.id.btn_retry_now);
      retryButton.setOnClickListener(this);
      Button sendlogButton = (Button) findViewById(R.id.send_logs);
      sendlogButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startLogUpload();
        }
      });
    }
    else if (PreferenceHelper.isDeregistrationPending(status)) {
      setContentView(R.layout.dergistration_in_progress_layout);
      TextView messageView = (TextView) findViewById(R.id.labelmaas360_deregistration);
      if (messageView != null) {
        messageView.setText(String.format(getString(R.string.maas360_deregistration_removemdm_msg),
            getString(R.string.app_name)));
      }
      retryButton = (Button) findViewById(R.id.btn_retry_now);
      retryButton.setOnClickListener(this);
      Button sendlogButton = (Button) findViewById(R.id.send_logs);
      sendlogButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startLogUpload();
        }
      });
    }
  }

  @Override
  public void onClick(View view) {
    ControlApplication app = ControlApplication.getInstance();
    if (!app.getNetworkMonitor().isNetworkAvailable()) {
      // Id 1 is built by onCreateDialog below. The user stays on this screen to try again.
      showDialog(1);
      return;
    }
    EnrollmentBroadcasts.send("DEREGISTRATION_RETRY_INTENT",
        EncompWsClient.class.getSimpleName());
    // The screen closes as soon as the broadcast is sent, without waiting for the retry's outcome.
    finish(); 
  }

  @Override
  protected Dialog onCreateDialog(int i) {
    if (i == 1) {
      android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
      builder.setMessage(R.string.no_connectivity_for_enrollment);
      builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          dialogInterface.dismiss();
        }
      });

      return builder.create();
    }
    // Any other id goes to the default handling.
    return super.onCreateDialog(i);
  }

  @Override
  protected void onResume() {
    super.onResume();
    SettingsStore preferences = this.app.getStoreProvider().getSettingsStore();
    String showRetryButtonPref = preferences.getString("showRetryButton");
    // The button shows by default. Only the exact string "No", compared case-sensitively, hides
    // it.
    int showRetryButtonVal = 1;
    if (PreferenceHelper.hasValue(showRetryButtonPref) && "No".equals(showRetryButtonPref)) {
        showRetryButtonVal = 0;
    }
    
    // Null when none of the onCreate branches matched, so nothing changes.
    if (retryButton != null) {
        if (showRetryButtonVal == 1) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
            // Only the status "6" layout keeps statusTextView, and the other branches already show
            // the remove-MDM message.
            if (statusTextView != null) {
                statusTextView.setText(String.format(getString(R.string.maas360_deregistration_removemdm_msg),
                    getString(R.string.app_name)));
            }
        }    	
    }
  }

}
