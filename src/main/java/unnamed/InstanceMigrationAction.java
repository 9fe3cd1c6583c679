/*
 * Runs an instance-migration command. It refuses while a migration is already underway, records
 * the action id and parameters in the preference store, starts the migration, and turns the
 * returned status text into a success, network-unavailable or failure result.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class InstanceMigrationAction implements ValueProvider {

    private static final String LOG_TAG = "m51";
    private final String actionParams;
    private final String actionId;

    public InstanceMigrationAction(String actionId, String actionParams) {
        this.actionParams = actionParams;
        this.actionId = actionId;
    }

    @Override
    public ActionResult2 getProvider() {
        // Checked before anything is stored, so a rejected request leaves the running migration's
        // saved id and parameters untouched.
        if (InstanceMigration.isMigrationInProgress()) {
            String errorMessage =
                    "Instance migration is already in progress. Rejecting this action.";
            FileLogger.logWarningMessages(LOG_TAG, errorMessage);
            return ActionResult2.failed(
                    ActionUtils.buildErrorMessage(errorMessage));
        }
        FileLogger.logInfoMessages(
                LOG_TAG,
                "Executing custom command action for instance migration with parameters: "
                        + actionParams);
        // Both values are stored under CATEGORY_INSTANCE_MIGRATION before the migration starts.
        final IPreferenceStore settingsManager =
                ControlApplication.getInstance().getSettingsManager().getPreferenceStore();
        settingsManager.putString(
                "CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_ACTION_ID", actionId);
        settingsManager.putString(
                "CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_ACTION_PARAMS", actionParams);
        String actionStatus = InstanceMigration.startInstanceMigration(actionId, actionParams);
        FileLogger.logInfoMessages(LOG_TAG, "Action Status: " + actionStatus);
        // Statuses are matched by exact text. A blank status counts as success. The no-internet
        // text keeps the stored data, and any other text clears it and becomes the failure
        // message.
        if (actionStatus.isBlank()
                || actionStatus.equals("Instance migration action is successful")) {
            return ActionResult2.succeeded();
        } else if ("No internet connection, can not start instance migration process.".equals(actionStatus)) {
            return ActionResult2.networkUnavailable();
        } else {
            InstanceMigrationStore.clearMigrationData();
            return ActionResult2.failed(ActionUtils.buildErrorMessage(actionStatus));
        }
    }
}
