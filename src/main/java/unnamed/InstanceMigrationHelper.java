package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Helper class that contains the common methods used for instance migration
 */

public class InstanceMigrationHelper {
    private static final String TAG = "uc3";

    /**
     * States for the different steps of the instance migration
     */
    protected enum MigrationState {
        STARTED,
        REMOVE_CONTROL,
        BEGIN_RE_ENROLLMENT,
        COMPLETED;
    }

    private static IPreferenceStore getPrefs() {
        return ControlApplication.getInstance().getSettingsManager().getPreferences();
    }

    /**
     * get the current state of the instance migration
     */
    protected static MigrationState getMigrationState() {
        // The state is kept as an enum ordinal, so reordering or inserting constants changes the
        // meaning of saved values. An ordinal out of range throws. With nothing stored, the state
        // is STARTED.
        int stateOrdinal = getPrefs().getInt("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_STATE", MigrationState.STARTED.ordinal());
        return MigrationState.values()[stateOrdinal];
    }

    /**
     * Logs the caller, removes control and clears the stored migration data
     *
     * @param callerName the callerName to be logged
     */
    protected static void finishMigration(String callerName) {
        // Logging comes first, then control is removed, and the stored migration data is cleared
        // last.
        FileLogger.logXEntry(TAG, callerName);
        RemoveControlUtils.removeControl(ControlApplication.getInstance());
        InstanceMigrationStore.clearMigrationData();
    }

    /**
     * store the current state of the migration
     *
     * @param state the new state of the migration
     */
    protected static void setMigrationState(MigrationState state) {
        // Only the ordinal is stored, so it must stay consistent with getMigrationState's lookup.
        getPrefs().putInt("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_STATE", state.ordinal());
    }

}
