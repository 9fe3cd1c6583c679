/*
 * Static facade whose methods all end in FileLogger. The long-named methods call FileLogger
 * directly, and the short forms (d, i, w, e, log, exception) call those. A change to one level's
 * handling therefore goes in its long-named method.
 */
package unnamed;

/**
 * Short-named logging calls of the service clients and screens, written through FileLogger at the
 * matching level.
 */
public final class Logger {

    private Logger() {
    }

    public static void verbose(String tag, String... messages) {
        // There is no throwable overload for verbose, so it passes null to FileLogger's
        // detail-taking call.
        FileLogger.logVerboseWithDetails(tag, null, messages);
    }

    public static void debug(String tag, String... messages) {
        FileLogger.logDebugMessages(tag, messages);
    }

    public static void d(String tag, String... messages) {
        debug(tag, messages);
    }

    public static void info(String tag, String... messages) {
        FileLogger.logInfoMessages(tag, messages);
    }

    public static void info(String tag, Throwable throwable, String... messages) {
        FileLogger.logInfoWithDetails(tag, throwable, messages);
    }

    public static void i(String tag, String... messages) {
        info(tag, messages);
    }

    public static void i(String tag, Throwable throwable, String... messages) {
        info(tag, throwable, messages);
    }

    /**
     * log is an alias for info, not a level of its own.
     */
    public static void log(String tag, String... messages) {
        info(tag, messages);
    }

    public static void warn(String tag, String... messages) {
        FileLogger.logWarningMessages(tag, messages);
    }

    public static void warn(String tag, Throwable throwable, String... messages) {
        FileLogger.logWarningWithDetails(tag, throwable, messages);
    }

    /**
     * No w overload takes a throwable; use warn to pass one.
     */
    public static void w(String tag, String... messages) {
        warn(tag, messages);
    }

    public static void error(String tag, String... messages) {
        FileLogger.logErrorMessages(tag, messages);
    }

    public static void error(String tag, Throwable throwable, String... messages) {
        FileLogger.logErrorWithDetails(tag, throwable, messages);
    }

    public static void e(String tag, String... messages) {
        error(tag, messages);
    }

    public static void e(String tag, Throwable throwable, String... messages) {
        error(tag, throwable, messages);
    }

    /**
     * exception behaves the same as error with a throwable.
     */
    public static void exception(String tag, Throwable throwable, String... messages) {
        error(tag, throwable, messages);
    }

    /**
     * Unlike the other throwable overloads, this one passes only the tag and the throwable, with
     * no message text.
     */
    public static void logException(String tag, Throwable throwable) {
        FileLogger.logError(tag, throwable);
    }

    /**
     * Writes to the X log, which is kept beside the main log.
     */
    public static void logPersistent(String tag, String message) {
        FileLogger.logXEntry(tag, message);
    }
}
