package unnamed;

/**
 * A shared exception instance with a preset stack trace.
 */
public final class LightweightException extends NoStackTraceException {
    /**
     * A single shared instance. It is declared before the static block, so it already exists when
     * its stack trace is set.
     */
    private static final LightweightException INSTANCE = new LightweightException();

    private LightweightException() {}

    public static LightweightException getInstance() {
        return INSTANCE;
    }

    static {
        INSTANCE.setStackTrace(NoStackTraceException.NO_STACK_TRACE);
    }
}
