/*
 * Shows a failure screen for zero-touch enrollment. The message is a string resource id passed in
 * the ERROR_CODE_KEY extra. The layout's buttons are adjusted to fit that message: retry for the
 * no-connectivity message, and a continue button for the device-limit message. Retry and regular
 * enrollment both go back to SplashActivity, and the latter clears the ActivationManager settings
 * first. Continue records rollout status "7", stops all services and exits the app.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.services.AppShutdown;

import unnamed.ResourceIds;
import unnamed.ActivationManager;
import unnamed.AppLogger;

public class ZeroTouchErrorActivity extends BaseActivity {

	private static final String TAG = ZeroTouchErrorActivity.class.getSimpleName();

	
	
	/**
	 * Assigned in findViews, which must run before showErrorMessage uses them.
	 */
	TextView errorMessageView;
	Button retryButton;
	Button continueButton;
	Button continueRegularButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(ResourceIds.layout.activity_zero_touch_error);
		findViews();
		setTitleAndDescription(ResourceIds.string.setup_failed_title, ResourceIds.string.setup_failed_description);
		showErrorMessage(getIntent());
	}
	
	private void findViews() {
		errorMessageView = (TextView) findViewById(ResourceIds.id.error_message_view);
		retryButton = (Button) findViewById(ResourceIds.id.btn_retry);
		continueButton = (Button) findViewById(ResourceIds.id.btn_continue);
		continueRegularButton = (Button) findViewById(ResourceIds.id.continue_regular_enrollment);
	}
	
	private void showErrorMessage(Intent intent) {
		if (null != intent) {
			int errorCode = -1;
			errorCode = intent.getIntExtra("ERROR_CODE_KEY", -1);
			// Without the extra the value is -1, and the screen closes without showing anything.
			if (errorCode == -1) {
				finish();
			} else {
				// If the id is not a valid string resource, getString throws. The failure is
				// logged, and the button setup below still runs because it only compares ids.
				try {
					errorMessageView.setText(getString(errorCode));
				} catch (Exception e) {
					AppLogger.warn(TAG, e, "error while setting error text");
				}
				// Ids are compared with the ones ZeroTouchEnrollmentActivity passes in
				// showErrorScreen. Any other id leaves the buttons as the layout defines them.
				if (errorCode == ResourceIds.string.no_connectivity_for_enrollment) {
					retryButton.setVisibility(View.VISIBLE);
				} else if (errorCode == ResourceIds.string.exceeded_account_no_of_allowed_devices) {
					configureContinueButton();
				}
			}
		}
	}
	
	public void onButtonClicked(final View view) {
		if (view.getId() == ResourceIds.id.btn_retry) {
			returnToSplash();
		} else if (view.getId() == ResourceIds.id.continue_regular_enrollment) {
			// Regular enrollment clears the zero-touch settings before restarting, while retry
			// keeps them so the zero-touch path can run again.
			ActivationManager.clearSettings();
			returnToSplash();
		}
	}
	
	private void returnToSplash() {
		startActivity(new Intent(this, SplashActivity.class));
		finish();
	}
	
	private void configureContinueButton() {
		// For the device-limit case, the regular-enrollment option is swapped for the shut-down
		// continue button.
		continueRegularButton.setVisibility(View.GONE);
		continueButton.setVisibility(View.VISIBLE);
		continueButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppLogger.debug(
						TAG,
						"Shutting down MaaS360 app - On click of Continue");
				// The rollout status is recorded before services stop and the app exits.
				app.getEnrollmentTracker()
						.setRolloutStatus("7");
				app.getServiceController().stopAll();
				AppShutdown.exit(false);
			}
		});
	}

}
