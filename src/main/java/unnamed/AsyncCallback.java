package unnamed;

/**
 * The Interface to be implemented by all the clients for callback mechanism.
 */
public interface AsyncCallback {

    /**
     * This callback is fired when the operation succeeded.
     */
    public void onSuccess();

    /**
     * This callback is fired when the operation failed.
     */
    public void onError();
}
