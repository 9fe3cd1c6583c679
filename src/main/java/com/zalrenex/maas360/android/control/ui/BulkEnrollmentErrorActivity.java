/*
 * Reads the int extra "errorCode" from the launching intent and shows the matching message. For
 * each known code it also makes one action button visible and wires its click. Retry and continue
 * relaunch BulkEnrollmentActivity with skip flags and finish this screen. The regular-enrollment
 * button moves to activation step 5, and the device-limit continue button broadcasts a local
 * shutdown intent. An unknown or missing code is only logged, so the screen keeps its layout
 * defaults.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.R;
import unnamed.AppLogger;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 
 * Shows the Error during Bulk Enrollment together with the retry, continue or regular
 * enrollment buttons that fit the error.
 *
 */
public class BulkEnrollmentErrorActivity extends BaseActivity {

  private static final String logTag = BulkEnrollmentErrorActivity.class.getSimpleName();

  private TextView messageView;
  private Button retryButton;
  private Button continueButton;
  private Button regularEnrollButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AppLogger.debug(logTag, "Starting Bulk Enrollment Error Activity");
    super.onCreate(savedInstanceState);
    // The content layout must be set before the findViewById calls below, or they would not find
    // these views.
    setContentLayout(R.layout.activity_bulk_enrollment_error);
    setHeaderText(R.string.setup_failed_title,
        R.string.setup_failed_description);
    messageView = (TextView) findViewById(R.id.error_message_view);
    retryButton = (Button) findViewById(R.id.bulk_btn_retry);
    continueButton = (Button) findViewById(R.id.bulk_btn_continue);
    regularEnrollButton = (Button) findViewById(R.id.continue_regular_enrollment);
    // Must run after all four view fields are assigned, since every show method uses them.
    handleErrorCode();
  }

  private void handleErrorCode() {
    Intent parentIntent = getIntent();
    // A missing extra yields 0 and reaches the default branch. For example, 103 sent by
    // BulkEnrollmentChoiceActivity after a failed QR parse selects showInvalidQrCode.
    int errorCode = parentIntent.getIntExtra("errorCode", 0);
    switch (errorCode) {
      case 101:
        showInvalidBulkData();
        break;
      case 102:
        showNetworkError();
        break;
      case 103:
        showInvalidQrCode();
        break;
      case 104:
        showWifiNotConnected();
        break;
      case 105:
        showGenericError();
        break;
      case 106:
        showDeviceLimitExceeded();
        break;
      case 2025:
        showBlockedNoAeConfig();
        break;
      case 2026:
        showIncorrectVariant();
        break;
      case 2027:
        showDaBlocked();
        break;
      default:
        AppLogger.error(logTag, "Unknown Error code received:" + errorCode);
        break;
    }
  }

  /**
   * The three blocked or variant cases differ only in their message text; each offers regular
   * enrollment as the way forward.
   */
  private void showDaBlocked() {
    showRegularEnrollmentOption();
    messageView.setText(getString(R.string.enrollment_da_blocked));
  }

  private void showIncorrectVariant() {
    showRegularEnrollmentOption();
    messageView.setText(getString(R.string.enrollment_incorrect_variant));
  }

  private void showBlockedNoAeConfig() {
    showRegularEnrollmentOption();
    messageView.setText(getString(R.string.enrollment_blocked_no_ae_config));
  }

  private void showInvalidBulkData() {
    messageView.setText(getString(R.string.invalid_bulk_data));
    showRegularEnrollmentOption();
  }

  /**
   * A network failure is the only case that offers a retry of bulk enrollment.
   */
  private void showNetworkError() {
    messageView.setText(getString(R.string.network_error_desc));
    retryButton.setVisibility(View.VISIBLE);
    retryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        retryBulkEnrollment();
      }
    });
  }

  /**
   * Skips the device-name prompt but not Wi-Fi configuration, unlike retryWithWifiSkip.
   */
  private void retryBulkEnrollment() {
    Intent prescanStepIntent = new Intent(this, BulkEnrollmentActivity.class);
    prescanStepIntent.putExtra("skipPromptDeviceName", true);
    startActivity(prescanStepIntent);
    finish();
  }

  /**
   * Sets both skip flags, so continuing after a Wi-Fi connection failure bypasses Wi-Fi setup on
   * the next attempt.
   */
  private void retryWithWifiSkip() {
    Intent prescanStepIntent = new Intent(this, BulkEnrollmentActivity.class);
    prescanStepIntent.putExtra("skipWifiConfig", true);
    prescanStepIntent.putExtra("skipPromptDeviceName", true);
    startActivity(prescanStepIntent);
    finish();
  }

  private void showInvalidQrCode() {
    messageView.setText(getString(R.string.invalid_qr_code));
    showRegularEnrollmentOption();
  }

  private void showWifiNotConnected() {
    messageView.setText(getString(R.string.specific_wifi_not_connected));
    continueButton.setVisibility(View.VISIBLE);
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        retryWithWifiSkip();
      }
    });
  }

  private void showGenericError() {
    messageView.setText(getString(R.string.generic_error_in_bulk_enrollment));
    showRegularEnrollmentOption();
  }

  /**
   * The click moves to activation step 5, the same step the choice screen uses for the corp-id
   * mode. This screen does not finish itself here.
   */
  private void showRegularEnrollmentOption() {
    regularEnrollButton.setVisibility(View.VISIBLE);
    regularEnrollButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        goToActivationStep(5);
      }
    });
  }

  /**
   * When the account's device limit is exceeded, the only action offered is to continue into an
   * app shutdown.
   */
  private void showDeviceLimitExceeded() {
    messageView.setText(getString(R.string.exceeded_account_no_of_allowed_devices));
    continueButton.setVisibility(View.VISIBLE);
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppLogger.debug(logTag, "Shutting down MaaS360 app - On click of Continue");
        Intent intent = new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT");
        // LocalBroadcastManager delivers only to receivers registered with it in this process.
        // This screen does not finish itself after sending.
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
      }
    });
  }
}
