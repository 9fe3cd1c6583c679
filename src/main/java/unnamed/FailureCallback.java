package unnamed;

/**
 * Callback invoked when an operation fails
 */
public interface FailureCallback {
    /**
     * @param e the failure
     */
    void onFailure(Exception e);
}
