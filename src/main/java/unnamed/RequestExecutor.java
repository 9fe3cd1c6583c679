package unnamed;

/**
 * An interface to execute requests.
 */
public interface RequestExecutor {

    /**
     * Runs the sequence; a failure surfaces as PolicyException3.
     */
    ByteSink2 execute(OptionalPairSequence optionalPairSequence)
            throws PolicyException3;

    boolean isAvailable();

    CertificateHolder getSession();
}
