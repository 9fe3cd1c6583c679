/*
 * View contract that extends BaseSettingsView with setters for the enabled state, the title and an
 * int array of values.
 */
package unnamed;

public interface SettingsItemView extends BaseSettingsView {
    void setEnabled(boolean enabled);
    void setTitle(String title);
    void setValues(int[] values);
}
