package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Opens the agent database once the SQLCipher library is loaded, so that its creation and
 * upgrade steps have run before any store reads from it.
 */
public final class DatabaseInitializer {

    private static final String TAG = "DatabaseInitializer";

    private DatabaseInitializer() {
    }

    /**
     * A failure is logged; the stores open the database again on their first use.
     */
    public static void init(ControlApplication application) {
        try {
            ControlAgentDbHelper.getInstance(application).getWritableDatabase();
            FileLogger.logInfoMessages(TAG, "Agent database opened");
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to open the agent database");
        }
    }
}
