/*
 * Plugin handler named "AMAPIWifi" that says which command types it handles and builds a summary
 * object, but never builds a report. Installation accepts six command types. Removal accepts the
 * same six plus RESTRICT_SETTING.
 */
package unnamed;

import android.content.Context;

public class AmapiWifiHandler extends PolicyEnforcerBase implements PluginHandler {

	public AmapiWifiHandler(AppComponent appComponent) {
		super(appComponent);
	}

	@Override
	public boolean isInstalled(CommandType commandType) {
		// Six types are accepted here. RESTRICT_SETTING is left out, although isRemovable accepts
		// it.
		return CommandType.AMAPI_POLICY_CHANGED == commandType || CommandType.RESET_CORP_SETTINGS == commandType
				|| CommandType.USER_CERT_CHANGED == commandType || CommandType.REFRESH_DEVICE_DATA == commandType
				|| CommandType.REVOKE_SELECTIVE_WIPE == commandType || CommandType.REVOKE_RESTRICT_SETTING == commandType;
	}

	@Override
	public ResultProvider2 createReport(Context context, ConfigItem configItem) {
		return null;
	}

	@Override
	public boolean isRemovable(CommandType commandType) {
		return CommandType.AMAPI_POLICY_CHANGED == commandType || CommandType.RESET_CORP_SETTINGS == commandType
				|| CommandType.USER_CERT_CHANGED == commandType || CommandType.REFRESH_DEVICE_DATA == commandType
				|| CommandType.REVOKE_SELECTIVE_WIPE == commandType || CommandType.RESTRICT_SETTING == commandType || CommandType.REVOKE_RESTRICT_SETTING == commandType;
	}

	@Override
	public ActiveSyncListener getSummary(ConfigItem configItem) {
		// A null config item gives no summary. Any other item, whatever it holds, gets a new
		// AmapiWifiSummary built from the inherited host.
		return configItem == null ? null : new AmapiWifiSummary(host);
	}

	@Override
	public String getName() {
		return "AMAPIWifi";
	}
}
