/*
 * Process-wide ValueStore that forwards reads, writes and removals to the SettingsStore7 held by
 * the ControlApplication's settings manager.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ManagedSettings implements ValueStore {

    private final ControlApplication controlApplication;
    private final SettingsStore7 settings;
    private static ValueStore instance;
    private static final Object lock = new Object();

    /**
     * ControlApplication.getInstance() must be usable on the first getInstance call, because the
     * store is looked up once here and kept.
     */
    private ManagedSettings() {
        controlApplication = ControlApplication.getInstance();
        settings = controlApplication.getSettingsManager().getSettingsStore();
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static ValueStore getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ManagedSettings();
                }
            }
        }
        return instance;
    }

    @Override
    public String getCorporateId() {
        // Same as getValue("CorporateId").
        return settings.getValue("CorporateId");
    }

    @Override
    public void putValue(String key, String data) {
        settings.put(key, data);
    }


    @Override
    public void removeValue(String key) {
        settings.remove(key);
    }


    @Override
    public String getValue(String key) {
        return settings.getValue(key);
    }
}
