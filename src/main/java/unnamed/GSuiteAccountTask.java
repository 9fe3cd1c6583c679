/*
 * Step in a shared-device flow that launches an activity to add an account for the stored email
 * address, then waits for the UI to report back. execute enables SSO clipboard components when
 * configured, sends the launch intent through the flow and returns WAIT_FOR_RESULT. processUiData
 * then maps the result from the UI to success, failure or more waiting. getNextState and
 * getFailureState give the flow the state numbers to move to.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.sharedDevice.ui.AddOrRemoveGSuiteAccountActivity;

public class GSuiteAccountTask extends BaseTask4 {

	private static final String tag = "qi";
	
	private final SettingsStore7 settings;

	public GSuiteAccountTask(ControlApplication controlApp, SharedDeviceFlow sharedFlow) {
		super(controlApp, sharedFlow);
		// Settings are read once, at construction, from the application's settings manager.
		settings = getApplication().getSettingsManager().getSettingsStore();
	}

	@Override
	public ExecutorResultCode execute() {
		FileLogger.logInfoMessages(tag, "Add Gsuite account");
		enableSsoComponents();
		addGsuiteAccount();
		// The outcome arrives later through processUiData, not from this call.
		return ExecutorResultCode.WAIT_FOR_RESULT;
	}

	@Override
	public ExecutorResultCode processUiData(Bundle data) {
		// A null bundle is left to the base class to decide.
		if (data == null) {
			return super.processUiData(data);
		}
		String result = data.getString("DATA_FROM_UI_RESULT");

		// Both final outcomes remove the toggle before returning; any other value, including a
		// missing one, keeps the step waiting.
		if ("ERROR".equals(result)) {
			FileLogger.logErrorMessages(tag, "Add Gsuite account failed");
			SharedDeviceUtils.removeAamToggle(getApplication());
			return ExecutorResultCode.FAILED;
		} else if ("PROCEED".equals(result)) {
			SharedDeviceUtils.removeAamToggle(getApplication());
			return ExecutorResultCode.SUCCESS;
		}

		return ExecutorResultCode.WAIT_FOR_RESULT;
	}

	private void addGsuiteAccount() {
		FileLogger.logInfoMessages(tag, "Preparing to add Google account for GSuite Type");
		String emailId = settings.getValue("EmailAddress");

		ActivityIntent intentObj = ActivityIntent.create(getApplication(),
				AddOrRemoveGSuiteAccountActivity.class);
		Bundle extras = new Bundle();
		extras.putString("GSUITE_USER_EMAIL_ID", emailId);
		// The extras give the activity the email to use and the operation to perform.
		extras.putString("GSUITE_ACTIVITY_INTENT_EXTRA", "INTENT_EXTRA_CONFIGURE_GSUITE");
		intentObj.setExtras(extras);
		getFlow().sendUiResult(intentObj);
	}

	private void enableSsoComponents() {
		boolean isSsoConfigured = isSsoConfigured();
		if (isSsoConfigured) {
			FileLogger.logInfoMessages(tag, "Enabling SSO components");
			ClipboardSsoHelper.setSsoActivityEnabled(true);
			ClipboardSsoHelper.registerClipListener();
		}
	}

	/**
	 * Reads through the application singleton rather than the settings field; only the value
	 * "configured", in any case, counts.
	 */
	private boolean isSsoConfigured() {
		ControlApplication controlApp = ControlApplication.getInstance();
		SettingsStore7 dbHelper = controlApp.getSettingsManager().getSettingsStore();
		String ssoMDMValue = dbHelper.getValue("ENABLE_SSO_CA");

		return "configured".equalsIgnoreCase(ssoMDMValue);
	}

	@Override
	public int getNextState() {
		return 370;
	}

	@Override
	public int getFailureState() {
		return 410;
	}
}
