/*
 * Extends FileLogger so that its static methods can be called without qualification. Each added
 * method is a one-line alias onto one of six FileLogger calls: logInfoMessages, logDebugMessages,
 * logWarningMessages, logWarningWithDetails, logErrorMessages or logErrorWithDetails. The aliases
 * differ only in name, so callers can pick any of them.
 */
package unnamed;

/**
 * The agent's logger under the names some callers use: FileLogger's methods, plus the short
 * forms (info, error, debug, warn and their *Messages / *WithException variants), each handing on
 * to the FileLogger method of the same level.
 */
public class Logger2 extends FileLogger {
    /**
     * Used only by logInfoMessage, the one method here that takes no caller tag.
     */
    private static final String TAG = "Logger2";

    public static void info(String tag, String... messages) {
        logInfoMessages(tag, messages);
    }

    public static void infoMessages(String tag, String... messages) {
        logInfoMessages(tag, messages);
    }

    /** Logs at info level, under this class's tag. */
    public static void logInfoMessage(String message) {
        logInfoMessages(TAG, message);
    }

    public static void log(String tag, String... messages) {
        logInfoMessages(tag, messages);
    }

    public static void debug(String tag, String... messages) {
        logDebugMessages(tag, messages);
    }

    public static void debugMessages(String tag, String... messages) {
        logDebugMessages(tag, messages);
    }

    /**
     * debug, debugMessages and logDebug log exactly alike.
     */
    public static void logDebug(String tag, String... messages) {
        logDebugMessages(tag, messages);
    }

    /**
     * warn, warningMessages and logWarning drop no detail, but none of them takes a throwable.
     */
    public static void warn(String tag, String... messages) {
        logWarningMessages(tag, messages);
    }

    public static void warningMessages(String tag, String... messages) {
        logWarningMessages(tag, messages);
    }

    public static void logWarning(String tag, String... messages) {
        logWarningMessages(tag, messages);
    }

    /**
     * warnWithException and warningWithDetails are the only warning forms that keep a throwable.
     */
    public static void warnWithException(String tag, Throwable throwable, String... messages) {
        logWarningWithDetails(tag, throwable, messages);
    }

    public static void warningWithDetails(String tag, Throwable throwable, String... messages) {
        logWarningWithDetails(tag, throwable, messages);
    }

    public static void error(String tag, String... messages) {
        logErrorMessages(tag, messages);
    }

    public static void errorMessages(String tag, String... messages) {
        logErrorMessages(tag, messages);
    }

    /**
     * Despite its name, logError takes a throwable and logs it with details, as
     * errorWithException, logException and logExceptionDetails do.
     */
    public static void logError(String tag, Throwable throwable, String... messages) {
        logErrorWithDetails(tag, throwable, messages);
    }

    public static void errorWithException(String tag, Throwable throwable, String... messages) {
        logErrorWithDetails(tag, throwable, messages);
    }

    /**
     * Like the other detail-taking error aliases, this one also takes message text after the
     * throwable.
     */
    public static void logException(String tag, Throwable throwable, String... messages) {
        logErrorWithDetails(tag, throwable, messages);
    }

    public static void logExceptionDetails(String tag, Throwable throwable, String... messages) {
        logErrorWithDetails(tag, throwable, messages);
    }
}
