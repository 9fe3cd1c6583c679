package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Single shared holder of the remove-control state, its from-portal flag and its retry count, all
 * kept in the "general" preference section.
 */
public class RemoveControlState {

    private static final String TAG = "uo5";
    private static final Object LOCK = new Object();
    private static RemoveControlState instance;

    private final ControlApplication application = ControlApplication.getInstance();

    private RemoveControlState() {
    }

    /**
     * Creates the instance on first use, taking LOCK only while it is still null.
     */
    public static RemoveControlState getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new RemoveControlState();
                }
            }
        }
        return instance;
    }

    /**
     * The retry count is left in place; clearRetryCount removes it separately.
     */
    public void clearState() {
        FileLogger.logInfoMessages(TAG, "Clearing Remove Control State");
        FileLogger.logXEntry(TAG, "Clearing Remove Control State");
        IPreferenceStore store = application.getSettingsManager().getPreferenceStore();
        store.removeKey("general", "Remove.Control.State");
        store.removeKey("general", "Remove.Control.FromPortal");
    }

    public void clearRetryCount() {
        FileLogger.logInfoMessages(TAG, "Deleting Retry Count");
        IPreferenceStore store = application.getSettingsManager().getPreferenceStore();
        store.removeKey("general", "Remove.Control.RetryCount");
    }

    /**
     * Returns -1 when no state has been stored.
     */
    public int getState() {
        return application.getSettingsManager().getPreferenceStore().getInt("general",
                "Remove.Control.State", -1);
    }

    public int getRetryCount() {
        return application.getSettingsManager().getPreferenceStore().getInt("general",
                "Remove.Control.RetryCount", 0);
    }

    /**
     * Only positive values count, so both the unset default -1 and a stored 0 mean no state.
     */
    public boolean hasState() {
        return getState() > 0;
    }

    public void setRetryCount(int count) {
        application.getSettingsManager().getPreferenceStore().putInt("general",
                "Remove.Control.RetryCount", count);
    }

    public void setFromPortal(boolean isFromPortal) {
        application.getSettingsManager().getPreferenceStore().putBoolean("general",
                "Remove.Control.FromPortal", isFromPortal);
    }

    public void setState(int state) {
        FileLogger.logInfoMessages(TAG, "Updating Remove Control State to " + state);
        FileLogger.logXEntry(TAG, "Updating Remove Control State to " + state);
        application.getSettingsManager().getPreferenceStore().putInt("general",
                "Remove.Control.State", state);
    }
}
