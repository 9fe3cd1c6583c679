package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Provisioning store to be used during instance migration.
 */
public class InstanceMigrationStore {

    private static final String TAG = "qc3";

    public static void clearMigrationData() {
        FileLogger.logInfoMessages(TAG, "Clearing Instance Migration related DAO data.");
        // Removes every key in the category, including the CSN and the retry counters written by
        // storeMigrationDetails.
        getMigrationStore().removeAll("CATEGORY_INSTANCE_MIGRATION");
    }

    /**
     * @return the email address of the migrating device
     */
    public static String getEmailAddress() {
        // Reads the current device info value, not the INSTANCE_MIGRATION_EMAIL key written by
        // storeMigrationDetails.
        return ControlApplication.getInstance().getSettingsManager().getDeviceInfo().getValue("EmailAddress");
    }

    /**
     * Returns the required preference store to access migration related preferences
     *
     * @return preference store
     */
    private static IPreferenceStore getMigrationStore() {
        return ControlApplication.getInstance().getSettingsManager().getPreferenceStore();
    }

    /**
     * @return the stored enrollment id of this device as a String
     */
    public static String getEnrollmentId() {
        // Returns whatever was last stored by storeMigrationDetails for this key.
        String enrollmentId = getMigrationStore()
                .getValue("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_ENROLLMENT_ID");
        FileLogger.logDebugMessages(TAG, "Retrieved Enrollment ID: " + enrollmentId);
        return enrollmentId;
    }

    /**
     * @return the stored actionId to be executed by the agent
     */
    public static String getActionId() {
        return getMigrationStore()
                .getValue("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_ACTION_ID");
    }

    /**
     * @return the action params associated with the actionId stored
     */
    public static String getActionParams() {
        return getMigrationStore()
                .getValue("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_ACTION_PARAMS");
    }

    /**
     * @return whether the device is in the process of instance migrating.
     */
    public static boolean isMigrationOngoing() {
        // storeMigrationDetails does not write this key; an absent key reads as false.
        boolean isInstanceMigrationOngoing = getMigrationStore()
                .getBoolean("CATEGORY_INSTANCE_MIGRATION", "IS_INSTANCE_MIGRATION", false);
        FileLogger.logInfoMessages(TAG, "Is Instance Migration Ongoing: " + isInstanceMigrationOngoing);
        return isInstanceMigrationOngoing;
    }

    /**
     * Stores the migration details used in the future operations.
     *
     * @param emailAddress the default mail address for the migrating user
     * @param targetCorpId the corp id of the target instance
     * @param enrollmentId the enrollment Id of this device in the target instance
     * @param actionId the firstAction to be executed by the agent
     * @param actionParams the params corresponding to the firstAction
     */
    public static void storeMigrationDetails(String emailAddress, String targetCorpId, String enrollmentId, String actionId, String actionParams) {
        IPreferenceStore preferenceStore = getMigrationStore();
        preferenceStore.putString("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_EMAIL", emailAddress);
        preferenceStore.putString("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_CORP_ID", targetCorpId);
        preferenceStore.putString("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_ENROLLMENT_ID", enrollmentId);
        preferenceStore.putString("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_ACTION_ID", actionId);
        preferenceStore.putString("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_ACTION_PARAMS", actionParams);

        // The CSN is copied at store time, so the stored value does not follow later changes to
        // device info.
        String migratingDeviceCSN = ControlApplication.instance.getSettingsManager().getDeviceInfo().getValue("CSN");
        preferenceStore.putString("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_DEVICE_CSN", migratingDeviceCSN);
        // Each call resets the retry budget to 3 and the attempt counter to 0, so every new
        // migration starts with full retries.
        preferenceStore.putInt("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_ENROLLMENT_FAILURE_MAX_RETRY", 3);
        preferenceStore.putInt("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_ENROLLMENT_FAILURE_RETRY_ATTEMPT", 0);
        FileLogger.logInfoMessages(TAG, "Stored migration details. Email: " + emailAddress + ", CorpID: " + targetCorpId + ", EnrollmentID: " + enrollmentId
                + ", CSN " + migratingDeviceCSN);
    }

}
