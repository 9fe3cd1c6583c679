package unnamed;

/**
 * Hears when a temporary kiosk setting, such as TEMP_ALLOW_SETTINGS_APP, is granted or taken back.
 */
public interface SettingChangeListener {

    /** The setting name was granted with its value, such as a package list. */
    void onSettingAdded(String name, String code);

    /** The setting name was taken back. */
    void onSettingRemoved(String name);
}
