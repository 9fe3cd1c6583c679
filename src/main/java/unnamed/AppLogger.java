/*
 * Offers two families of helpers. The Object-varargs methods turn their parts into text through
 * texts() before handing them to FileLogger, while the String-varargs methods pass their array on
 * untouched. The names warning, exception, logException, logMessage and logEvent are aliases that
 * forward to another helper at a fixed level, so changing one level method changes its aliases
 * too.
 */
package unnamed;

import android.util.Log;

/**
 * Short names for the agent's file logger. Each message part is written with String.valueOf, so
 * any object may be passed; everything goes to FileLogger.
 */
public final class AppLogger {

    /**
     * Tag used only by log(int, String), whose callers give no tag of their own.
     */
    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    /**
     * A null array gives an empty array instead of throwing, and a null element becomes the text
     * "null"; for example parts {"id=", 7, null} give {"id=", "7", "null"}.
     */
    private static String[] texts(Object... parts) {
        if (parts == null) {
            return new String[0];
        }
        String[] texts = new String[parts.length];
        for (int i = 0; i < parts.length; i++) {
            texts[i] = String.valueOf(parts[i]);
        }
        return texts;
    }

    /**
     * Unlike the other Object helpers, this joins the parts with no separator into one message, so
     * verbose(tag, "count=", 3) logs "count=3".
     */
    public static void verbose(String tag, Object... parts) {
        String[] texts = texts(parts);
        FileLogger.logVerbose(tag, String.join("", texts));
    }

    public static void debug(String tag, Object... parts) {
        FileLogger.logDebugMessages(tag, texts(parts));
    }

    /**
     * A Throwable passed right after the tag picks this overload over debug(String, Object...),
     * because Java prefers the more specific signature; the same holds for info, warn and error.
     */
    public static void debug(String tag, Throwable throwable, Object... parts) {
        FileLogger.logDebugWithDetails(tag, throwable, texts(parts));
    }

    public static void info(String tag, Object... parts) {
        FileLogger.logInfoMessages(tag, texts(parts));
    }

    public static void info(String tag, Throwable throwable, Object... parts) {
        FileLogger.logInfoWithDetails(tag, throwable, texts(parts));
    }

    public static void warn(String tag, Object... parts) {
        FileLogger.logWarningMessages(tag, texts(parts));
    }

    public static void warn(String tag, Throwable throwable, Object... parts) {
        FileLogger.logWarningWithDetails(tag, throwable, texts(parts));
    }

    public static void warning(String tag, Object... parts) {
        warn(tag, parts);
    }

    public static void error(String tag, Object... parts) {
        FileLogger.logErrorMessages(tag, texts(parts));
    }

    public static void error(String tag, Throwable throwable, Object... parts) {
        FileLogger.logErrorWithDetails(tag, throwable, texts(parts));
    }

    public static void exception(String tag, Throwable throwable, Object... parts) {
        error(tag, throwable, parts);
    }

    public static void logException(String tag, Throwable throwable, Object... parts) {
        error(tag, throwable, parts);
    }

    /**
     * Same target as logErrorWithDetails; the String messages are passed on as given, with no
     * String.valueOf conversion.
     */
    public static void logError(String tag, Throwable throwable, String... messages) {
        FileLogger.logErrorWithDetails(tag, throwable, messages);
    }

    public static void logErrorWithDetails(String tag, Throwable throwable, String... messages) {
        FileLogger.logErrorWithDetails(tag, throwable, messages);
    }

    public static void logDebugMessages(String tag, String... messages) {
        FileLogger.logDebugMessages(tag, messages);
    }

    public static void logInfoMessages(String tag, String... messages) {
        FileLogger.logInfoMessages(tag, messages);
    }

    public static void logWarningMessages(String tag, String... messages) {
        FileLogger.logWarningMessages(tag, messages);
    }

    public static void logErrorMessages(String tag, String... messages) {
        FileLogger.logErrorMessages(tag, messages);
    }

    public static void logMessage(String tag, String... messages) {
        FileLogger.logInfoMessages(tag, messages);
    }

    public static void logEvent(String tag, String message) {
        FileLogger.logInfoMessages(tag, message);
    }

    /**
     * Despite the generic name, this array form logs at debug level.
     */
    public static void log(String tag, String[] messages) {
        FileLogger.logDebugMessages(tag, messages);
    }

    /**
     * Logs an untagged message at the given android.util.Log priority.
     */
    public static void log(int priority, String message) {
        // ERROR, ASSERT and any unknown priority fall to the default branch and are logged as
        // errors.
        switch (priority) {
            case Log.VERBOSE:
                FileLogger.logVerbose(TAG, message);
                break;
            case Log.DEBUG:
                FileLogger.logDebugMessages(TAG, message);
                break;
            case Log.INFO:
                FileLogger.logInfoMessages(TAG, message);
                break;
            case Log.WARN:
                FileLogger.logWarningMessages(TAG, message);
                break;
            default:
                FileLogger.logErrorMessages(TAG, message);
                break;
        }
    }
}
