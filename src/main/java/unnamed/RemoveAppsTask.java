package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Task that removes apps from the device.
 */
public class RemoveAppsTask extends BaseTask4 {

	private static final String TAG = "mo5";

	public RemoveAppsTask(ControlApplication application,
			SharedDeviceFlow deviceFlow) {
		super(application, deviceFlow);
	}

	/**
	 * Removes all accounts when data clearing is supported.
	 */
	private void clearManagedApps() {
		if(AppRemovalHelper.isDataClearSupported()){
			AppRemovalHelper.removeAllAccounts(getApplication());
		}
	}

	private void clearAllApps() {
		if (AppRemovalHelper.isDataClearSupported()) {
			AppRemovalHelper.uninstallAndClearData(getApplication());
		} else {
			AppRemovalHelper.uninstallApps(getApplication());
		}
	}
	@Override
	public ExecutorResultCode execute() {
		FileLogger.logInfoMessages(TAG, "Execute remove apps");
		// if the current session transition is a session expiration
		// do not show the removing apps notification
		if (session.getTransition() != SessionTransition.AUTO_SIGN_OUT) {
			String title = getApplication().getString(StringResourceIds2.remove_apps);
			getFlow().sendUiResult(ActivityIntent.create(getApplication(), title));
		}
		// Apps are uninstalled or cleared first; accounts are removed afterwards and only when
		// data clearing is supported.
		clearAllApps();
		clearManagedApps();
		// Reports SUCCESS unconditionally; the helpers give no result back here.
		return ExecutorResultCode.SUCCESS;
	}

	@Override
	public int getNextState() {
		return 160;
	}
}
