package unnamed;

/**
 * Fetches the user's Active Directory groups from the server.
 */
public interface AdGroupTask {

    void fetchAdGroups();
}
