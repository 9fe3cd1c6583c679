/*
 * Drives zero-touch enrollment from the stored rollout status and the ActivationManager settings.
 * On first creation it may first run PromptDeviceNameActivity. On an OK result, or straight away,
 * processEnrollmentState picks a step: an auth-type request, an authentication broadcast to
 * AuthenticationService, or the activation-pending screen. Answers come back as messages to
 * ZeroTouchHandler, which onResume installs on the application and which holds this activity only
 * weakly. The handler maps each message code to the next step or to ZeroTouchErrorActivity. Every
 * screen change here finishes this activity.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.AuthenticationService;
import unnamed.ResourceIds;
import unnamed.AeBulkEnrollment;
import unnamed.ActivationManager;
import unnamed.AppLogger;

public class ZeroTouchEnrollmentActivity extends BaseActivity {

	private static final String TAG = ZeroTouchEnrollmentActivity.class.getSimpleName();

	@Override
	protected void onResume() {
		super.onResume();
		// A new handler is installed on each resume, so the application's handler points back at
		// this activity whenever it returns to the foreground.
		handler = new ZeroTouchHandler(this);
		((ControlApplication) getApplication()).setHandler(handler);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(ResourceIds.layout.activity_bulk_enrollment);
		setTitle(getString(ResourceIds.string.enrolling_device_heading));
		setSubtitle(getString(ResourceIds.string.authenticating));
		
		// On recreation from saved state the flow is not started again, which avoids a second
		// prompt or duplicate requests.
		if (savedInstanceState == null) {
			if (ActivationManager.isDeviceNamePromptRequired()) {
				Intent promptDeviceNameActivity = new Intent(app, PromptDeviceNameActivity.class);
				AppLogger.debug(TAG, "Prompting for Device Name/Asset Number");
				addDeviceNameExtra(promptDeviceNameActivity);
				addAssetTagExtra(promptDeviceNameActivity);
				// Request code 100 is the one onActivityResult checks before continuing
				// enrollment.
				startActivityForResult(promptDeviceNameActivity, 100);
			} else {
				processEnrollmentState();
			}
		}
	}
	
	private void addAssetTagExtra(Intent promptDeviceNameActivity) {
		// Comparing from the literal means a missing (null) setting yields false rather than
		// throwing.
		if ("true".equalsIgnoreCase(ActivationManager
				.getSetting("prompt_for_asset_tag"))) {
			promptDeviceNameActivity.putExtra(
					"PROMPT_ASSET_NUMBER_EXTRA", true);
		} else {
			promptDeviceNameActivity.putExtra(
					"PROMPT_ASSET_NUMBER_EXTRA", false);
		}
	}

	private void addDeviceNameExtra(Intent promptDeviceNameActivity) {
		if ("true".equalsIgnoreCase(ActivationManager
				.getSetting("prompt_for_device_name"))) {
			promptDeviceNameActivity.putExtra(
					"PROMPT_DEVICE_NAME_EXTRA", true);
		} else {
			promptDeviceNameActivity.putExtra(
					"PROMPT_DEVICE_NAME_EXTRA", false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100) {
			// Any result other than RESULT_OK leaves this screen showing with nothing started.
			if (resultCode == Activity.RESULT_OK) {
				processEnrollmentState();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void processEnrollmentState() {
		String enrollmentState = app.getEnrollmentTracker().getRolloutStatus();
		if (TextUtils.isEmpty(enrollmentState)
				|| "0".equals(enrollmentState)) {
			String email = ActivationManager
					.getSetting("enrollment_email");
			String corpId = ActivationManager
					.getSetting("enrollment_corp_id");
			String ae_shared_secret = ActivationManager
					.getSetting("ae_shared_secret");
			// A non-empty shared secret takes precedence over email and corp id. The AE bulk path
			// sends a null email and passes corpId through even if it is empty.
			if (!TextUtils.isEmpty(ae_shared_secret)) {
				startAeBulkEnrollment(corpId);
			} else if (!TextUtils.isEmpty(email)
					&& !TextUtils.isEmpty(corpId)) {
				AeBulkEnrollment.requestAuthType(email, corpId);
			} else {
				launchEnrollmentInstructions();
			}
		} else if ("1".equals(enrollmentState)) {
			processAuthentication();
		} else if ("2".equals(enrollmentState)
				|| "3".equals(enrollmentState)) {
			launchDeviceActivationPending();
		} else {
			AppLogger.warn(TAG,
					"unexpected enrollment state for zero touch : ",
					enrollmentState);
		}
	}

	private void startAeBulkEnrollment(String corpId) {
		if (ActivationManager.hasValidAeBulkParams()) {
			AeBulkEnrollment.requestAuthType(null, corpId);
		} else {
			AppLogger.warn(TAG, "AE Bulk : Invalid Params");
			showErrorScreen(ResourceIds.string.ae_bulk_shared_incorrect_params);
		}
	}
	
	private void launchEnrollmentInstructions() {
		// Settings are cleared before the manual instructions screen opens, so a later start does
		// not retry the zero-touch branch with the same values.
		ActivationManager.clearSettings();
		Intent enrollmentInstructionsActivity = new Intent(this,
				EnrollmentInstructionActivity.class);
		enrollmentInstructionsActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(enrollmentInstructionsActivity);
		finish();
	}

	private void processAuthentication() {
		String strAuthType = app.getStorage().getEnrollmentPreferences().getValue("AuthType");
		Bundle dataBundle = new Bundle();
		AppLogger.debug(TAG, "Processing enrollment auth");

		if ("MAAS_AUTH".equals(strAuthType)
				|| "AD".equals(strAuthType)) {
			String userCorpId = ActivationManager.getSetting("enrollment_corp_id");
			// Bulk Enrollment
			ArrayList<String> userCredentials = ActivationManager.getBulkCredentials(userCorpId);
			// The list must hold at least three entries (user name, password, domain). A shorter
			// list throws IndexOutOfBoundsException.
			String userName = userCredentials.get(0);
			String password = userCredentials.get(1);
			String domain = userCredentials.get(2);

			if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(domain)) {
				// Any empty credential falls back to reporting enrollment step 6 instead of
				// sending a partial request.
				promptEnrollmentAuth();
			} else {
				dataBundle.putString("Password", password);
				// Only the user name is lower-cased; password and domain are sent as stored.
				dataBundle.putString("Username", userName.toLowerCase());
				dataBundle.putString("Domain", domain);
				dataBundle.putString("AuthType", strAuthType);
				dataBundle.putString("Ownership", ActivationManager.getOwnership());
				EnrollmentBroadcasts
						.sendIntentWithExtras("MAAS_AUTHENTICATE_INTENT",
								AuthenticationService.class.getSimpleName(), dataBundle);
				AppLogger.debug(TAG, "Starting auth service");
			}
		} else if ("AE_BULK_ENROL".equals(strAuthType)) {
			// AE bulk authentication sends only the auth type and ownership, with no credentials.
			dataBundle.putString("AuthType", strAuthType);
			dataBundle.putString("Ownership", ActivationManager.getOwnership());
			EnrollmentBroadcasts.sendIntentWithExtras("MAAS_AUTHENTICATE_INTENT", AuthenticationService.class
							.getSimpleName(), dataBundle);
			AppLogger.debug(TAG, "Starting AE Bulk auth service");
		} else {
			AppLogger.error(TAG, "Unsupported Auth Type");
			showErrorScreen(ResourceIds.string.auth_mismatch);
		}
	}

	private void promptEnrollmentAuth() {
		AppLogger.debug(TAG,
				"Starting enrolment authentication UI as username or password or domain is empty");
		reportEnrollmentStep(6);
	}

	private void showErrorScreen(int statusMessage) {
		AppLogger.warn(TAG, "Error in ZT enrollment");
		Intent errorActivity = new Intent(this,
				ZeroTouchErrorActivity.class);
		// The extra is a string resource id, which ZeroTouchErrorActivity resolves with getString
		// and also compares to choose its buttons.
		errorActivity.putExtra("ERROR_CODE_KEY", statusMessage);
		startActivity(errorActivity);
		finish();
	}

	private void launchDeviceActivationPending() {
		// Status "3" is written before the broadcast, so status "2" is moved up to "3".
		// Re-entering processEnrollmentState with either status lands here again.
		ControlApplication
				.getInstance()
				.getEnrollmentTracker()
				.setRolloutStatus("3");
		EnrollmentBroadcasts
				.sendIntent("CHECK_DEVICE_CERT_AND_REGISTER_INTENT",
						AuthenticationService.class.getSimpleName());
		Intent devicePendingActivity = new Intent(this,
				DeviceActivationPendingActivity.class);
		devicePendingActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(devicePendingActivity);
		finish();
	}

	private void showAuthFailure(Bundle extras) {
		AppLogger.debug(TAG,
				"Authentication failed, launching error screen");
		// Only ErrorCode 106 selects the device-limit message. A missing key reads as 0 and falls
		// through to auth_failed.
		if (null != extras
				&& 106 == extras
						.getInt("ErrorCode")) {
			AppLogger.warn(TAG,
					"Device Limit Exceeded for Zero Touch Enrolment");
			showErrorScreen(ResourceIds.string.exceeded_account_no_of_allowed_devices);
		} else {
			showErrorScreen(ResourceIds.string.auth_failed);
		}
	}

	public static class ZeroTouchHandler extends BaseHandler {

		/**
		 * The weak reference lets a finished activity be collected. Messages arriving after that
		 * are logged and dropped.
		 */
		private final WeakReference<ZeroTouchEnrollmentActivity> activityRef;

		ZeroTouchHandler(ZeroTouchEnrollmentActivity activity) {
			super(ZeroTouchHandler.class.getName());
			this.activityRef = new WeakReference<ZeroTouchEnrollmentActivity>(
					activity);
		}

		@Override
		public void processMessage(Message msg) {
			ZeroTouchEnrollmentActivity activity = activityRef.get();
			if (activity == null) {
				AppLogger.error(TAG, "Activity Ref not found");
				return;
			}
			switch (msg.what) {

			case 35:
				activity.launchDeviceActivationPending();
				break;

			case 24:
				activity.processAuthentication();
				break;

			case 2:
				activity.showAuthFailure(msg.getData());
				break;

			case 25:
				// A message without data keeps code 0. For example, an empty bundle gives 0, which
				// shows no_connectivity_for_enrollment, the same as 2002.
				int iResponseCode = 0;
				Bundle data = msg.getData();
				if (data != null) {
					AppLogger.debug(TAG, "getAuthType failed, launching error screen");
					iResponseCode = data.getInt("ErrorCode");
				}
				if (iResponseCode == 0 || iResponseCode == 2002) {
					activity.showErrorScreen(ResourceIds.string.no_connectivity_for_enrollment);
				} else if (iResponseCode == 2026) {
					activity.showErrorScreen(ResourceIds.string.enrollment_incorrect_variant);
				} else if (iResponseCode == 10002) {
					activity.showErrorScreen(ResourceIds.string.auth_mismatch);
				} else if (iResponseCode == 10003) {
					activity.showErrorScreen(ResourceIds.string.ae_bulk_shared_cp_disabled);
				} else {
					activity.showErrorScreen(ResourceIds.string.auth_failed);
				}
				break;
			// Other message codes are ignored.
			default:
				break;
			}
		}
	}
}
