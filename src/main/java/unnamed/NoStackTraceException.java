/*
 * Base for checked exceptions that skip stack-trace capture, which makes them cheap to create and
 * throw.
 */
package unnamed;

abstract public class NoStackTraceException extends Exception {


    /**
     * True when the surefire test classpath system property is set.
     */
    protected static final boolean RUNNING_IN_TESTS = (System.getProperty("surefire.test.class.path") != null);
    protected static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }

    NoStackTraceException() { }

    NoStackTraceException(Throwable cause) {
        super(cause);
    }

}
