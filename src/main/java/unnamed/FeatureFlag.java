/*
 * Fixed set of feature switches, each pairing a storage key, a readable description and a default
 * kept as the string "true" or "false" rather than a boolean.
 */
package unnamed;

public enum FeatureFlag {
    /**
     * Some keys differ from the constant names (ANDROID_14_GOOGLE_WORKAROUND,
     * ENABLE_APP_FEEDBACK_ON_GMS), so a lookup by stored key must go through getKey, not name().
     */
    USE_CCT("use_cct", "Use Chrome Custom Tabs", "false"),
    ANDROID_14_GOOGLE_WORKAROUND("enable_android_14_google_workaround", "Android 14 Google Workaround","true"),
    USE_KIOSK_PLAYSTORE_APP("use_kiosk_playstore_app","Use Kiosk Playstore App","false"),
    ENFORCE_WEBSERVICE_LIMITS("enforce_webservice_limits", "Enforce Web Service Limits", "false"),
    ENABLE_APP_FEEDBACK_ON_GMS("enable_agent_feedback", "Enable App Feedback on GMS Devices", "false"),
    ENABLE_DEVICE_TELEMETRY("enable_device_telemetry", "Enable Device Telemetry", "false");

    private final String key;
    private final String description;
    /**
     * Only ANDROID_14_GOOGLE_WORKAROUND defaults to "true"; the other five default to "false".
     */
    private final String defaultValue;

    /**
     * Constructor for the FeatureFlag enum.
     *
     * @param key FeatureFlag key
     * @param description Description of the FeatureFlag
     * @param defaultValue Default value of the FeatureFlag
     */
    private FeatureFlag(final String key, final String description,
                        final String defaultValue) {
        this.key = key;
        this.description = description;
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        // The default value is appended without quotes, unlike key and description, e.g.
        // FeatureFlag{key='use_cct', description='Use Chrome Custom Tabs', defaultValue=false}.
        return new StringBuffer("FeatureFlag{")
                .append("key='")
                .append(key)
                .append('\'')
                .append(", description='")
                .append(description)
                .append('\'')
                .append(", defaultValue=")
                .append(defaultValue)
                .append('}').toString();
    }
}
