/*
 * Static logging front end: callers give a severity, an entity name and a message, and the text
 * "entity: message" is handed to whichever ILogger setLogger installed. The debug-build helpers at
 * the end have empty bodies and produce no output.
 */
package com.cisco.anyconnect.vpn.android.util;

public class AppLog {

    public static final String GLOBAL_LOG_TAG = "AnyConnect";

    /**
     * Starts null and is read without a check, so setLogger must run before the first
     * logDebugMessage, or that call throws NullPointerException.
     */
    private static ILogger sLogger = null;

    public enum Severity {
        DBG_ERROR,
        DBG_WARN,
        DBG_INFO,
        DBG_TRACE
    }

    public interface ILogger {
        public void log(Severity severity, String msg, Throwable e);
    }

    private AppLog() {
        // Do Nothing
    }

    public static void logDebugMessage(final Severity severity, String entityName, final String msg,
            final Throwable e) {
        String logMsg = entityName + ": " + msg;
        sLogger.log(severity, logMsg, e);
    }

    public static void setLogger(final ILogger logger) {
        sLogger = logger;
    }

    public static void logDebugMessage(final Severity severity, String entityName, final String msg) {
        String logMsg = entityName + ": " + msg;
        sLogger.log(severity, logMsg, null);
    }

    public static void dt(String varname) {

        // Do Nothing
    }

    public static void logDebugBuildDebugMessage(final Severity severity, final String entityName, final String msg) {

        // Do Nothing
    }

    public static void logDebugBuildFunctionExit(final String entityName, final String functionName) {

        // Do Nothing
    }

    public static void logDebugBuildFunctionEntry(final String entityName, final String functionName) {

        // Do Nothing

    }
}
