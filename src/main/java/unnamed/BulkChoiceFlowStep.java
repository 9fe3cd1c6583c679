/*
 * Runs the enrollment step where the user picks a bulk enrollment option. createResult shows the
 * bulk-choice screen with its header texts and returns a waiting result. getResult maps each
 * incoming ACTION string to a resultCode, which getDefaultCode reports. onValueReceived parses
 * scanned QR text, stores it, and sends an ACTION_QR_CODE_LOADED bundle, which is one of the
 * actions getResult accepts.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.view.EnrollmentBulkChoiceActivity;

public class BulkChoiceFlowStep extends EnrollmentStep {
	private final static String TAG80 = "eb0";
	/**
	 * Starts at 10, the value the regular-enrollment action also sets, so getDefaultCode reports
	 * 10 until getResult records another choice.
	 */
	private int resultCode = 10;

	public BulkChoiceFlowStep(ControlApplication application,
			EnrollmentExecutor navigatorLink) {
		super(application, navigatorLink);
	}

	@Override
	public EnrollmentResult getResult(Bundle data) {
		// With no bundle there is no action to read, so the base class decides the result.
		if (data == null) {
			return super.getResult(data);
		}
		String action = data.getString("ACTION");
		if ("ACTION_START_QR_CODE_ENROLLMENT".equals(action)) {
			resultCode = 605;
			return EnrollmentResult.success();
		} else if ("ACTION_QR_CODE_LOADED".equals(action)
				|| "ACTION_START_FILE_ENROLLMENT".equals(action)) {
			// Loaded QR data or file enrollment succeeds only when a status handler is present.
			// Otherwise an error is shown on the bulk-choice screen, resultCode stays as it was,
			// and control falls through to super.getResult.
			if (getStatusHandler() != null) {
				resultCode = 610;
				return EnrollmentResult.success();
			} else {
				getNavigator()
						.postUiResult(
								EnrollmentUiResult
										.showError(
												getApplication(),
												EnrollmentBulkChoiceActivity.class,
												getApplication()
														.getString(
																StringResourceIds.enrollment_invalid_bulk_data),
												null));
			}
		} else if ("ACTION_START_REGULAR_ENROLLMENT".equals(action)) {
			resultCode = 10;
			return EnrollmentResult.success();

		} else if ("ACTION_BACK_PRESSED".equals(action)) {
			// Unrecognized actions, and back presses after they are forwarded to the device
			// monitor, are all resolved by the base class.
			getApplication().getDeviceMonitor().onBackPressed();
		}
		return super.getResult(data);
	}

	@Override
	protected void onValueReceived(String value) {
		FileLogger.logDebugMessages(TAG80, "XML from QR code received");
		EnrollmentConfig bulkEnrollmentinfo = BulkEnrollmentHelper
				.parseConfigString(value);
		// Only a non-null config that reports itself complete is kept. A null or incomplete parse
		// shows a scanning error and stores nothing.
		if (bulkEnrollmentinfo != null
				&& bulkEnrollmentinfo.isEnrollmentComplete()) {
			// The raw QR text is saved, not the parsed config.
			getApplication().getSettingsManager().getPreferenceStore()
					.putString("bulk.enrollment.qr.configData", value);
			Bundle data = new Bundle();
			data.putString("ACTION", "ACTION_QR_CODE_LOADED");
			EnrollmentUtils.sendEnrollmentData(data, new int[]{600});
		} else {
			FileLogger.logErrorMessages(TAG80, "Error in parsing QR Code");
			getNavigator().postUiResult(
							EnrollmentUiResult.showError(getApplication(),
									EnrollmentBulkChoiceActivity.class,
									getApplication().getString(
											StringResourceIds.enrollment_error_scanning_qr_code),
									null));
		}
	}

	@Override
	public EnrollmentResult createResult() {
		Bundle data = new Bundle();
		data.putString(
				"SHOW_HEADER_TEXT",
				getApplication().getString(
						StringResourceIds.enrollment_add_device));
		data.putString(
				"SUB_HEADER_TEXT",
				getApplication().getString(
						StringResourceIds.enrollment_select_bulk_enrollment_option));
		getNavigator()
				.postUiResult(EnrollmentUiResult
						.launchOrUpdateActivityWithData(getApplication(),
								EnrollmentBulkChoiceActivity.class, data));
		handleQrCodeResult(EnrollmentBulkChoiceActivity.class);
		// The step does not succeed here; the user's choice is handled later in getResult.
		return EnrollmentResult.waitingCallback();
	}

	@Override
	public int getStepCode() {
		return 0;
	}

	/**
	 * Returns the code set by the last recognized action: 605 for starting QR enrollment, 610 for
	 * loaded QR or file data with a status handler, 10 for regular enrollment.
	 */
	@Override
	public int getDefaultCode() {
		return resultCode;
	}
}
