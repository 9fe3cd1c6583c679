package unnamed;

/**
 * Keeps the TeamViewer unattended-access keys of the device in step with the portal: fetches them
 * from the TeamViewer app, posts them, and deletes them when the app or the policy goes away.
 */
public interface TeamViewerKeyHandler {

    /**
     * Starts fetching and posting keys when the app is installed, the policy allows it and the
     * keys are not posted yet.
     */
    void activate();

    /**
     * Forgets the key state and activates again, after a wipe or a new activation.
     */
    void handleReRegistration();

    /**
     * Fetches the keys from the TeamViewer app and posts them to the portal.
     */
    void obtainKeys();

    /**
     * Marks the keys for deletion and queues the delete request.
     */
    void scheduleKeyDeletion();

    void deleteKeysFromPortal();

    /**
     * Fetches, keeps or deletes the keys by their stored state.
     */
    void processKeyState();

    void checkPendingState();

    boolean needsKeys();

    boolean isTeamViewerAppInstalled();
}
