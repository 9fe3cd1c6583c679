/*
 * Callbacks reporting start, completion or failure for a settings entry.
 */
package unnamed;

public interface OperationListener {
    void onStarted(SettingsEntry entry);

    void onCompleted(SettingsEntry entry);

    void onFailed(SettingsEntry entry);
}
