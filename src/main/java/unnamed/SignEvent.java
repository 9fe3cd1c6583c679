package unnamed;

/**
 * Events posted on a shared device flow session.
 */
public enum SignEvent {
    /**
     * Event to notify sign-out.
     */
    SIGN_OUT,
    /**
     * Event to notify sign-in.
     */
    SIGN_IN,
}
