package unnamed;

/**
 * Interface for fetching action result.
 *
 */
public interface ValueProvider {
    /**
     * Fetches the details of the action result.
     *
     * @return ActionResult2 object
     */
    ActionResult2 getProvider();
}
