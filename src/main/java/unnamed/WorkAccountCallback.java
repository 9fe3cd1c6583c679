package unnamed;

/**
 * Hears how adding or removing the managed Google work account went: the work environment became
 * ready, the account step succeeded, or it failed with a message.
 */
public interface WorkAccountCallback {

    void onEnvironmentReady();

    void onSuccess();

    void onFailure(String message);
}
