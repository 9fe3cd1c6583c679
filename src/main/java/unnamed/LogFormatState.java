/*
 * Keeps a separate log format for each thread, starting at DEFAULT_FORMAT, and reports whether the
 * calling thread's format is the default or the debug one.
 */
package unnamed;

public final class LogFormatState {

    public static boolean isDefaultFormat() {
        return currentFormat.get() == LogFormat.DEFAULT_FORMAT;
    }

    public static boolean isDebugFormat() {
        return currentFormat.get() == LogFormat.DEBUG_FORMAT;
    }

    private enum LogFormat {DEBUG_FORMAT, TEXT_FORMAT, DEFAULT_FORMAT}

    private static final ThreadLocal<LogFormat> currentFormat = new SupplierThreadLocal<>(() -> LogFormat.DEFAULT_FORMAT);
}
