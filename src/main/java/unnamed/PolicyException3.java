package unnamed;

/**
 * Failure to set up a cryptographic operation, such as a digest for a signing request. The
 * original failure is kept as the cause.
 */
public class PolicyException3 extends Exception {
    private static final long serialVersionUID = 1L;

    public PolicyException3(String message, Throwable cause) {
        super(message, cause);
    }

    public PolicyException3(String message) {
        super(message);
    }
}
