/*
 * The remove-control state, from-portal flag and retry count exist only in the preference store.
 * Each getter and setter reads or writes the store directly, and the object caches none of these
 * values. getState returns -1 and getRetryCount returns 0 when the key is missing, so hasState is
 * false after clearState. clearState removes the state and the from-portal flag but keeps the
 * retry count, which clearRetryCount removes separately.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;

/**
 * Single shared holder of the remove-control state, its from-portal flag and its retry count, all
 * kept in the "general" preference section. Also holds the step numbers of the remove-control
 * workflow, with a lookup of their constant names.
 */
public class RemoveControlState {
    /**
     * Every step value is above 0, so hasState treats any stored step as a workflow in progress.
     */
    public static final int STATE_REMOVE_CONTROL_STARTED = 1;
    public static final int STATE_BEGIN_EXECUTION = 2;
    public static final int STATE_REMOVE_GOOGLE_ACCOUNT = 10;
    public static final int STATE_CLEAN_ALL_COMPONENTS = 20;
    public static final int STATE_OEM_SPECIFIC_CLEAN_UP = 30;
    public static final int STATE_CLEAN_UP_DEVICE_ADMIN = 40;
    public static final int STATE_DO_FCM_DE_REGISTER = 50;
    public static final int STATE_DO_DE_REGISTER = 60;
    public static final int STATE_CLEAN_UP_PERSISTENCE_STORAGE = 70;
    public static final int STATE_REMOVE_CONTROL_COMPLETED = 80;

    /**
     * The two AMAPI steps have no entry in STATE_NAMES, so looking them up returns null.
     */
    public static final int STATE_AMAPI_SEND_REMOVE_CONTROL_ACTION = 90;
    public static final int STATE_AMAPI_COMPLETE_REMOVE_CONTROL = 100;

    /**
     * STATE_NAMES is filled once in the static block below and maps each step number to its
     * constant's name, for example 20 to STATE_CLEAN_ALL_COMPONENTS.
     */
    public static final HashMap<Integer, String> STATE_NAMES = new HashMap<>();

    static {
        STATE_NAMES.put(STATE_REMOVE_CONTROL_STARTED, "STATE_REMOVE_CONTROL_STARTED");
        STATE_NAMES.put(STATE_BEGIN_EXECUTION, "STATE_BEGIN_EXECUTION");
        STATE_NAMES.put(STATE_REMOVE_GOOGLE_ACCOUNT, "STATE_REMOVE_GOOGLE_ACCOUNT");
        STATE_NAMES.put(STATE_CLEAN_ALL_COMPONENTS, "STATE_CLEAN_ALL_COMPONENTS");
        STATE_NAMES.put(STATE_OEM_SPECIFIC_CLEAN_UP, "STATE_OEM_SPECIFIC_CLEAN_UP");
        STATE_NAMES.put(STATE_CLEAN_UP_DEVICE_ADMIN, "STATE_CLEAN_UP_DEVICE_ADMIN");
        STATE_NAMES.put(STATE_DO_FCM_DE_REGISTER, "STATE_DO_FCM_DE_REGISTER");
        STATE_NAMES.put(STATE_DO_DE_REGISTER, "STATE_DO_DE_REGISTER");
        STATE_NAMES.put(STATE_CLEAN_UP_PERSISTENCE_STORAGE, "STATE_CLEAN_UP_PERSISTENCE_STORAGE");
        STATE_NAMES.put(STATE_REMOVE_CONTROL_COMPLETED, "STATE_REMOVE_CONTROL_COMPLETED");
    }

    private static final String TAG = "uo5";
    private static final Object LOCK = new Object();
    private static RemoveControlState instance;

    /**
     * The application is captured when the single instance is built, on the first getInstance
     * call, so ControlApplication.getInstance must already return the application by then.
     */
    private final ControlApplication application = ControlApplication.getInstance();

    private RemoveControlState() {
    }

    public static RemoveControlState getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new RemoveControlState();
                }
            }
        }
        return instance;
    }

    public void clearState() {
        FileLogger.logInfoMessages(TAG, "Clearing Remove Control State");
        FileLogger.logXEntry(TAG, "Clearing Remove Control State");
        IPreferenceStore store = application.getSettingsManager().getPreferenceStore();
        // The retry count is left in place, so a cleared workflow keeps its retry history until
        // clearRetryCount runs.
        store.removeKey("general", "Remove.Control.State");
        store.removeKey("general", "Remove.Control.FromPortal");
    }

    public void clearRetryCount() {
        FileLogger.logInfoMessages(TAG, "Deleting Retry Count");
        IPreferenceStore store = application.getSettingsManager().getPreferenceStore();
        store.removeKey("general", "Remove.Control.RetryCount");
    }

    public int getState() {
        // A missing key yields -1, so hasState, which needs a value above 0, reports no state.
        return application.getSettingsManager().getPreferenceStore().getInt("general",
                "Remove.Control.State", -1);
    }

    public int getRetryCount() {
        return application.getSettingsManager().getPreferenceStore().getInt("general",
                "Remove.Control.RetryCount", 0);
    }

    public boolean hasState() {
        return getState() > 0;
    }

    /**
     * The count is overwritten as given; nothing here increments it, so callers pass the new
     * total.
     */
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
        // The state change is logged twice, once to the info log and once to the XEntry log.
        FileLogger.logXEntry(TAG, "Updating Remove Control State to " + state);
        application.getSettingsManager().getPreferenceStore().putInt("general",
                "Remove.Control.State", state);
    }
}
