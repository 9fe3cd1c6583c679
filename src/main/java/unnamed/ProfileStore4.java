package unnamed;

import java.util.Map;

/**
 * A store of entries keyed by profile id.
 */
public interface ProfileStore4 {

    /**
     * @return The loaded entries keyed by profile id.
     */
    Map<String, ServerConfig> getAll();

    /**
     * Get the entry for the provided profileId.
     */
    CertData.CertSource getSession(String profileId);

    /**
     * @return The {@link PolicyStore}.
     */
    PolicyStore getPolicy();

    /**
     * @return The {@link SessionStore}.
     */
    SessionStore getConfig();

    /**
     * @return The {@link SettingsStore2}.
     */
    SettingsStore2 getState();

    /**
     * Removes the entry for the provided profileId.
     */
    void remove(String profileId);

    /**
     * Resets the store.
     */
    void reset();

    /**
     * Updates the entry with the given key.
     *
     * @param profileId    Key of the {@link CertData.CertSource} being updated.
     * @param operationResult Contains the modifications to be made to the Entry.
     * @param versionStr Contains the modifications to be made to the Entry.
     */
    void updateEntry(String profileId, OperationResult operationResult, String versionStr);

    /**
     * @return Whether this store has been loaded.
     */
    boolean isLoaded();

}
