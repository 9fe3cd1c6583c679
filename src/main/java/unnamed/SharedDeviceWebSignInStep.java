/*
 * Runs the web-view sign-in step of a shared-device flow. execute builds the sign-in URL, sends an
 * intent for SharedDeviceSignInActivity and returns WAIT_FOR_RESULT. processUiData turns the
 * screen's reply into a result code: PROCEED stores the returned URL on the flow and succeeds,
 * while ERROR and ABORT fail permanently.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.NativeHelper;
import com.zalrenex.maas360.android.control.sharedDevice.ui.SharedDeviceSignInActivity;
import com.zalrenex.maas360.android.control.ui.SignInActivity;

public class SharedDeviceWebSignInStep extends BaseTask4 {
	private static final String TAG = "bb7";
	protected int timeout;
	private static final String signInModuleId;
	private final StringProcessor queryBuilder;

	static {
		signInModuleId = SignInActivity.SignInScenario.SHARED_DEVICE_SIGN_IN.getValue();
	}

	public SharedDeviceWebSignInStep(final ControlApplication application, final SharedDeviceFlow flow, final StringProcessor queryBuilder) {
		super(application, flow);
		// getNextState returns this field as it is.
		this.timeout = 340;
		this.queryBuilder = queryBuilder;
	}

	private String getSignInModuleIdIfNeeded() {
		// The module id is sent only in SIGN_IN mode; every other mode passes an empty string to
		// the query builder.
		if (this.flow.getAccountMode() == AccountMode.SIGN_IN) {
			return signInModuleId;
		}
		return "";
	}

	@Override
	public ExecutorResultCode execute() {
		return this.launchWebViewSignIn();
	}

	@Override
	public int getNextState() {
		return this.timeout;
	}

	@Override
	public int getTimeoutFor(final int numRetries, final AccountMode accountMode) {
		// The retry count is ignored: SIGN_IN mode always gets 300 and any other mode gets 10.
		if (accountMode == AccountMode.SIGN_IN) {
			return 300;
		}
		return 10;
	}

	@Override
	public ExecutorResultCode processUiData(final Bundle ui_result) {
		// A null bundle, a missing or empty DATA_FROM_UI_RESULT, or any unrecognised value all
		// defer to the base class with null.
		if (ui_result == null) {
			return super.processUiData(null);
		}
		final String dataReceived = ui_result.getString("DATA_FROM_UI_RESULT");
		if (TextUtils.isEmpty(dataReceived)) {
			return super.processUiData(null);
		}
		if (dataReceived.equals("PROCEED")) {
			final String url = ui_result.getString("WEB_VIEW_URL");
			this.flow.setWebViewUrl(url);
			return ExecutorResultCode.SUCCESS;
		}
		if (dataReceived.equals("ERROR")) {
			FileLogger.logErrorMessages(TAG, "Web view sign-in error");
			return ExecutorResultCode.FAILED_PERMANENTLY;
		}
		if (dataReceived.equals("ABORT")) {
			FileLogger.logErrorMessages(TAG, "Web view sign-in aborted");
			// Before failing, an abort also sends a SharedDeviceSignInActivity intent carrying the
			// sign-in aborted message.
			final ActivityIntent launchIntent = ActivityIntent.createWithMessage(this.getControlApplication(), SharedDeviceSignInActivity.class, this.getControlApplication().getString(StringResourceIds2.sign_in_aborted));
			this.getFlow().sendUiResult(launchIntent);
			return ExecutorResultCode.FAILED_PERMANENTLY;
		}
		return super.processUiData(null);
	}

	protected Bundle buildWebViewArguments() {
		final Bundle args = new Bundle();
		final EnrollmentController controller = this.getControlApplication().getEnrollmentController();
		final String queryParams = this.queryBuilder.build(this.getSignInModuleIdIfNeeded(), NativeHelper.getDeviceIdentifier(), null, null, null);
		final String baseUrl = controller.getServerUrl();
		// The query string is appended after "?" only when it is non-empty. For example, base B
		// with query a=1 gives B?a=1, while an empty query leaves B unchanged.
		final String url = (!TextUtils.isEmpty(queryParams)) ? (baseUrl + "?" + queryParams) : baseUrl;
		args.putString("WEB_VIEW_URL", url);
		return args;
	}

	protected ExecutorResultCode launchWebViewSignIn() {
		FileLogger.logInfoMessages(TAG, "Web view sign in");
		try {
			final Bundle argsBundle = this.buildWebViewArguments();
			// The bundle sent carries both the URL and this INITIALIZE_SIGN_IN_VIEW marker.
			argsBundle.putString("INITIALIZE_SIGN_IN_VIEW", "INITIALIZE_WEB_VIEW");
			final ActivityIntent signInIntent = ActivityIntent.create(this.getControlApplication(), SharedDeviceSignInActivity.class);
			signInIntent.setExtras(argsBundle);
			this.getFlow().sendUiResult(signInIntent);
			return ExecutorResultCode.WAIT_FOR_RESULT;
		} catch (final Exception e) {
			FileLogger.logError(TAG, e);
			return ExecutorResultCode.FAILED_PERMANENTLY;
		}
	}
}
