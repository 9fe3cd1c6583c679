package unnamed;

/**
 * The container unlock screen as the authentication manager drives it: progress, success,
 * failure, lockout and reset of the online authentication.
 */
public interface ContainerUiCallback {

    void onAuthenticationStarted();

    void onRemoteAuthSucceeded();

    void onCancelled();

    void onAuthSucceeded();

    void onAuthFailed();

    void onLockoutReached(int errorCode);

    void onOnlineAuthReset();
}
