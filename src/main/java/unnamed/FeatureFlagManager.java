/*
 * Keeps feature flags, one per FeatureFlag constant, in the preference store's "feature_flag"
 * section under keys prefixed "FeatureFlag.". The constructor registers every constant by its key.
 * applyFilteredValues copies non-empty managed-config values for registered keys into the store,
 * saveBundle copies prefixed bundle entries into the store, and loadBundle copies non-empty stored
 * values back out into a bundle. isApplicable and isEnabled read a flag from the store and fall
 * back to its default, and getTargetPackage returns one readable line per flag.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Manages flags/values customers can send to the app.
 */

public class FeatureFlagManager implements ManagedConfigSink {
    private static final String TAG = "p62";

    /**
     * Maps each unprefixed key to its registered flag; it is filled only in the constructor and
     * only read afterwards.
     */
    private final Map<String, FeatureFlag> flagsByKey = new HashMap<>();
    private final IPreferenceStore settingsStore;

    public FeatureFlagManager(ControlApplication controlApplication) {
        this.settingsStore = controlApplication.getSettingsManager().getPreferenceStore();
        Arrays.stream(FeatureFlag.values())
                .forEach(this::registerFlag);
    }

    @Override
    public void applyFilteredValues(Set<String> filteredKeys, Function<String, String> appConfigGetter) {
        StringBuilder logs = new StringBuilder();
        // Keys with no registered flag are dropped, and each remaining key gets one getter call.
        // The saved entries are logged together in one message, and only when at least one was
        // saved.
        filteredKeys.stream()
                .filter(flagsByKey::containsKey)
                .forEach(key -> saveFlagFromFunction(appConfigGetter, logs, key));
        if (logs.length() > 0) {
            FileLogger.logInfoMessages(TAG, logs.toString());
        }
    }

    /**
     * Bundle keys already carry the "FeatureFlag." prefix, so they are stored as they are. Null
     * keys are skipped, and any prefixed key is kept even when no registered flag has it.
     */
    @Override
    public void saveBundle(PersistableBundle persistableBundle) {
        ((BaseBundle) persistableBundle).keySet().stream()
                .filter(key -> key != null && key.startsWith("FeatureFlag."))
                .forEach(key -> restoreFlagFromBundle(persistableBundle, key));
    }

    @Override
    public void loadBundle(PersistableBundle persistableBundle) {
        // Walks the registered keys, so only registered flags are written; putFlagInBundle adds
        // the prefix.
        flagsByKey.keySet()
                .forEach(key -> putFlagInBundle(persistableBundle, key));
    }

    @Override
    public String getTargetPackage() {
        // HashMap iteration order is unspecified, so the order of the lines can change between
        // runs.
        return flagsByKey.keySet().stream()
                .map(flagsByKey::get)
                .filter(Objects::nonNull)
                .map(this::describeFlag)
                .collect(Collectors.joining("\n"));
    }

    private String getStoredValueForFlag(String key) {
        return getStoredValue(toBundleKey(key));
    }

    private String getStoredValue(String key) {
        return settingsStore.getValue("feature_flag", key);
    }

    private void putFlagInBundle(PersistableBundle persistableBundle, String key) {
        String bundleKey = toBundleKey(key);
        String value = getStoredValue(bundleKey);
        // TextUtils.isEmpty is true for null or "", so a missing or empty value is left out of the
        // bundle rather than written.
        if (!TextUtils.isEmpty(value)) {
            ((BaseBundle) persistableBundle).putString(bundleKey, value);
        }
    }

    private String describeFlag(FeatureFlag flag) {
        StringBuilder builder = new StringBuilder();
        builder.append(flag.getDescription())
                .append(" (").append(flag.getKey()).append("): ");
        String value = getStoredValueForFlag(flag.getKey());
        // With no stored value the flag still follows its default, which is marked "(default)".
        if (TextUtils.isEmpty(value)) {
            builder.append(flag.getDefaultValue()).append(" (default)");
        } else {
            builder.append(value);
        }
        return builder.toString();
    }

    private void registerFlag(FeatureFlag flag) {
        flagsByKey.put(flag.getKey(), flag);
    }

    private void saveFlagFromFunction(Function<String, String> appConfigGetter, StringBuilder logs, String key) {
        final String value = appConfigGetter.apply(key);
        if (!TextUtils.isEmpty(value)) {
            saveFlag(key, value);
            logs.append("Feature flag saved: ").append(key).append(" value: ").append(value);
        }
    }

    private void restoreFlagFromBundle(PersistableBundle persistableBundle, String key) {
        final String value = ((BaseBundle) persistableBundle).getString(key);
        // The key is passed on without going through toBundleKey because it already starts with
        // "FeatureFlag.".
        storeValue(key, value);
    }

    private void saveFlag(String key, String value) {
        storeValue(toBundleKey(key), value);
    }

    private void storeValue(String key, String value) {
        settingsStore.putString("feature_flag", key, value);
    }


    /**
     * Example: flag key "X" becomes "FeatureFlag.X", the form used both in the store and in
     * bundles.
     */
    String toBundleKey(String key) {
        return "FeatureFlag." + key;
    }

    /** Same as isApplicable: whether the flag is on, from the store or its default. */
    public boolean isEnabled(FeatureFlag flag) {
        return isApplicable(flag);
    }

    @Override
    public boolean isApplicable(FeatureFlag flag) {
        String stored = getStoredValueForFlag(flag.getKey());
        if (TextUtils.isEmpty(stored)) {
            // Only an empty stored value falls back to the default.
            return Boolean.parseBoolean(flag.getDefaultValue());
        }
        // Boolean.parseBoolean is true only for "true" in any letter case, so a stored "1" or
        // "yes" reads as false and does not fall back to the default.
        return Boolean.parseBoolean(stored);
    }
}
