package unnamed;

public final class PreferenceKt {
    /**
     * Returns the value of the preference with the given [key]
     * if it exists. Returns the [defaultValue] otherwise.
     */
    public static final <T> T getOrDefault(PreferencesBase preferencesBase, PreferencesBase.Key2<T> key, T defaultValue) {
        // Both the receiver and key must be non-null.
        Preconditions.checkNotNull(preferencesBase, "<this>");
        Preconditions.checkNotNull(key, "key");
        // A stored null and a missing key both yield defaultValue, so the two cannot be told
        // apart.
        T value = preferencesBase.getValue(key);
        return value == null ? defaultValue : value;
    }
}
