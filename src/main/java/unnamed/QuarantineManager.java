/*
 * Keeps the device quarantine state in the application's settings store as two entries: a boolean
 * flag and a comma-joined restriction string. enterQuarantine writes them and clearQuarantine
 * removes both. The readers treat a missing flag as not quarantined. One instance is created
 * lazily from ControlApplication and shared.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuarantineManager {

    private final String tag = QuarantineManager.class.getSimpleName();

    private final ControlApplication application;

    private static QuarantineManager instance;
    private static final Object lock = new Object();

    private QuarantineManager(ControlApplication application) {
        this.application = application;
    }

    /**
     * Checks instance again inside the lock, so callers that waited on it reuse the instance just
     * created instead of building another. The application is fetched only at that first creation.
     */
    public static QuarantineManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    final ControlApplication application = ControlApplication.getInstance();
                    instance = new QuarantineManager(application);
                }
            }
        }

        return instance;
    }

    /**
     * After removal, isDeviceQuarantined falls back to false and getQuarantineRestrictions returns
     * an empty list.
     */
    public void clearQuarantine() {
        FileLogger.logInfoMessages(tag, "Clear Quarantine Status");
        final SettingsStore7 settingsStore = application.getSettingsManager().getStore();
        settingsStore.remove("IS_DEVICE_QUARANTINED");
        settingsStore.remove("QUARANTINE_RESTRICTIONS");
    }

    /**
     * Restrictions are returned only while the flag is set. A stored value of a,b yields [a, b],
     * and a missing or empty value yields an empty list.
     */
    public List<String> getQuarantineRestrictions() {
        final List<String> restrictions = new ArrayList<>();
        if (this.isDeviceQuarantined()) {
            final String quarantinedRestrictions = application.getSettingsManager().getStore().getValue("QUARANTINE_RESTRICTIONS");
            if (!TextUtils.isEmpty(quarantinedRestrictions)) {
                final String[] parts = TextUtils.split(quarantinedRestrictions, ",");
                restrictions.addAll(Arrays.asList(parts));
            }
        }
        return restrictions;
    }


    public boolean isDeviceQuarantined() {
        final SettingsStore7 settingsStore = application.getSettingsManager().getStore();

        return settingsStore.getBoolean("IS_DEVICE_QUARANTINED", false);
    }


    /**
     * An empty list sets the flag but leaves any stored restriction string untouched; a list [a,
     * b] is stored as a,b.
     */
    public void enterQuarantine(final List<String> restrictions) {
        final SettingsStore7 settingsStore = application.getSettingsManager().getStore();
        settingsStore.putBoolean("IS_DEVICE_QUARANTINED", true);
        if (restrictions.size() > 0) {
            final String allowedRestrictions = TextUtils.join(",", restrictions);
            FileLogger.logInfoMessages(tag, "Restrictions for quarantine - " + allowedRestrictions);
            settingsStore.setValue("QUARANTINE_RESTRICTIONS", allowedRestrictions);
        }

    }
}
