package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The settings of one policy, as the policy XML gives them (see PolicyContext.fromNode). Each key
 * has a single value, a map of entries (parallel maps such as Wi-Fi ssid and password share their
 * entry keys), or both. The typed getters fall back to the given default when a key is absent or
 * empty.
 */
public class PolicyBundle {
    private final Map<String, String> singleValues = new LinkedHashMap<>();
    private final Map<String, ConfigStringMap> entryMaps = new LinkedHashMap<>();

    /** A single value of a policy key. */
    public static class PolicyValue {
        public String value;

        public PolicyValue() {
        }

        public PolicyValue(String value) {
            this.value = value;
        }

        /** "true" in any case, or "1", is true; an empty value gives the default. */
        public boolean getBoolean(boolean defaultValue) {
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            String trimmed = value.trim();
            return "true".equalsIgnoreCase(trimmed) || "1".equals(trimmed);
        }

        public boolean asBoolean(boolean defaultValue) {
            return getBoolean(defaultValue);
        }

        /** The value as a number; a missing or non-numeric value gives 0. */
        public int getInt() {
            return parseInt(value, 0);
        }

        public int asInt() {
            return getInt();
        }
    }

    /** A single value read through getConfigValue. */
    public static class ConfigValue extends PolicyValue {
        public ConfigValue(String value) {
            super(value);
        }
    }

    /**
     * The entries of a policy key in document order. Callers read them as the map itself or
     * through its fields values, map and value, which all stand for this map.
     */
    public static class ConfigStringMap extends LinkedHashMap<String, String> {
        private static final long serialVersionUID = 1L;
        public final Map<String, String> values = this;
        public final Map<String, String> map = this;
        public final Map<String, String> value = this;
    }

    /** Entries of a key read through getConfigMap and getSetting. */
    public static class ConfigMap extends ConfigStringMap {
        private static final long serialVersionUID = 1L;
    }

    /** The values of a list key, in document order. */
    public static class ListRestriction {
        public final List<String> values;

        public ListRestriction(List<String> values) {
            this.values = values;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListRestriction && values.equals(((ListRestriction) other).values);
        }

        @Override
        public int hashCode() {
            return values.hashCode();
        }
    }

    /** Sets the single value of a key. */
    public void putValue(String key, String value) {
        singleValues.put(key, value);
    }

    /** Adds an entry to the map of a key. */
    public void putEntry(String key, String entryKey, String value) {
        ConfigStringMap entries = entryMaps.get(key);
        if (entries == null) {
            entries = new ConfigStringMap();
            entryMaps.put(key, entries);
        }
        entries.put(entryKey, value);
    }

    public boolean containsKey(String key) {
        return singleValues.containsKey(key) || entryMaps.containsKey(key);
    }

    /** The single value of a key, or null when the key has none. */
    public PolicyValue getValue(String key) {
        return singleValues.containsKey(key) ? new PolicyValue(singleValues.get(key)) : null;
    }

    public PolicyValue getPolicyValue(String key) {
        return getValue(key);
    }

    public ConfigValue getConfigValue(String key) {
        return singleValues.containsKey(key) ? new ConfigValue(singleValues.get(key)) : null;
    }

    /** Like getValue, but an absent key gives a value of null instead of no value. */
    public PolicyValue getEntry(String key) {
        return new PolicyValue(singleValues.get(key));
    }

    public String getValue(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public String getString(String key) {
        return singleValues.get(key);
    }

    public String getString(String key, String defaultValue) {
        String value = singleValues.get(key);
        return value != null ? value : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        PolicyValue value = getValue(key);
        return value != null ? value.getBoolean(defaultValue) : defaultValue;
    }

    /** Null (or the given default) when the key is absent, so "not set" differs from false. */
    public Boolean getOptionalBoolean(String key, Boolean defaultValue) {
        String value = singleValues.get(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return new PolicyValue(value).getBoolean(false);
    }

    public int getInt(String key, int defaultValue) {
        return parseInt(singleValues.get(key), defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        String value = singleValues.get(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The constant whose name matches the value, ignoring case; otherwise the default. */
    public <E extends Enum<E>> E getEnum(String key, Class<E> type, E defaultValue) {
        String value = singleValues.get(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        for (E constant : type.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(value.trim())) {
                return constant;
            }
        }
        return defaultValue;
    }

    public <E extends Enum<E>> E getEnumValue(String key, Class<E> type, E defaultValue) {
        return getEnum(key, type, defaultValue);
    }

    /** "true"/"1" and "false"/"0" force the setting; anything else leaves it to the user. */
    public TriState getTriState(String value) {
        if (isTrue(value)) {
            return TriState.TRUE;
        }
        return isFalse(value) ? TriState.FALSE : TriState.USER;
    }

    public ManagedMode parseManagedMode(String value) {
        if (isTrue(value)) {
            return ManagedMode.TRUE;
        }
        return isFalse(value) ? ManagedMode.FALSE : ManagedMode.USER;
    }

    /** The entries of a key, or null when the key has none. */
    public ConfigStringMap getMap(String key) {
        return entryMaps.get(key);
    }

    public ConfigStringMap getStringMap(String key) {
        return entryMaps.get(key);
    }

    public ConfigStringMap getConfig(String key) {
        return entryMaps.get(key);
    }

    public ConfigStringMap getConfigStringMap(String key) {
        return entryMaps.get(key);
    }

    public ConfigMap getConfigMap(String key) {
        ConfigStringMap entries = entryMaps.get(key);
        if (entries == null) {
            return null;
        }
        ConfigMap configMap = new ConfigMap();
        configMap.putAll(entries);
        return configMap;
    }

    public ConfigMap getSetting(String key) {
        return getConfigMap(key);
    }

    /** The entries of a key; an absent key gives an empty map. */
    public Map<String, String> getValues(String key) {
        ConfigStringMap entries = entryMaps.get(key);
        return entries != null ? entries : Collections.<String, String>emptyMap();
    }

    public Map<String, String> getAttributeValues(String key) {
        return getValues(key);
    }

    /**
     * The entry values of a key in order; a key with only a single value gives its
     * comma-separated parts. An absent key gives an empty list.
     */
    public List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        ConfigStringMap entries = entryMaps.get(key);
        if (entries != null) {
            list.addAll(entries.values());
        } else {
            String value = singleValues.get(key);
            if (!TextUtils.isEmpty(value)) {
                for (String part : value.split(",")) {
                    if (!TextUtils.isEmpty(part.trim())) {
                        list.add(part.trim());
                    }
                }
            }
        }
        return list;
    }

    /** The list of a key, or null when the key is absent. */
    public ListRestriction getListRestriction(String key) {
        return containsKey(key) ? new ListRestriction(getStringList(key)) : null;
    }

    public ListRestriction getList(String key) {
        return getListRestriction(key);
    }

    /**
     * The text of a key in the device's language, when the policy gives one per language code
     * among the key's entries; otherwise null.
     */
    public String getStoredValue(String key) {
        ConfigStringMap entries = entryMaps.get(key);
        if (entries == null) {
            return null;
        }
        return entries.get(Locale.getDefault().getLanguage());
    }

    public String getManagedString(String key) {
        return getStoredValue(key);
    }

    private static boolean isTrue(String value) {
        return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
    }

    private static boolean isFalse(String value) {
        return value != null && ("false".equalsIgnoreCase(value.trim()) || "0".equals(value.trim()));
    }

    private static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
