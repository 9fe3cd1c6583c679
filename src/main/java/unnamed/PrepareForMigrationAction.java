/*
 * Handles a migration command: it checks the incoming map for a new root id, saves that id in
 * settings, then posts a pre-migration message to the receiver. An empty map or a missing root id
 * returns an error result before anything is stored.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

public class PrepareForMigrationAction extends BaseAction2 {

	private final String tag = PrepareForMigrationAction.class.getSimpleName();
	private final ControlApplication application;
	private final Map<String, String> data;

	public PrepareForMigrationAction(Map<String, String> data, ControlApplication application){
		this.data = data;
		this.application = application;
	}

	@Override
	public ActionResult2 execute() {
		FileLogger.logInfo(tag, "Executing Prepare_For_Migration action");

		// Only an empty map is checked here; a map without the needed key falls through to the
		// next check.
		if(data.isEmpty()){
			FileLogger.logError(tag, "No data received in action");
			return ActionResult2.error();
		}

		// A missing key and an empty value both count as not received.
		String instId = data.get("MaasRootId");
		if(TextUtils.isEmpty(instId)){
			FileLogger.logError(tag, "New Instance Maas root id not received in action");
			return ActionResult2.error();
		}

		// Store the new instance root id
		SettingsEditor preference = application.getSettingsManager().getEditor();
		// The editor is started with begin before put is called on it.
		preference.begin();
		preference.put("root_id", instId);

		// Trigger the pre-migration action
		ThreadMessenger.post("ACTION_ON_PRE_MIGRATION_ACTION", MigrationActionReceiver.class.getSimpleName());

		return ActionResult2.success();
	}
}
