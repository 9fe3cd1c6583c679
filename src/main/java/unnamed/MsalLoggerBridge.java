/*
 * Routes log output from the MSAL library into the app's FileLogger under one tag. Each MSAL level
 * is mapped to the matching FileLogger call, so library messages appear alongside the app's own
 * logs.
 */
package unnamed;

import com.microsoft.identity.client.ILoggerCallback;
import com.microsoft.identity.client.Logger;

public class MsalLoggerBridge {
    private static final String logTag = "u04";

    public void installLogger() {
        try {
            Logger.getInstance().setExternalLogger(new ILoggerCallback() {
                @Override
                public void log(String tag, Logger.LogLevel level, String message, boolean containsPII) {
                    // Only ERROR, WARNING, INFO and VERBOSE are forwarded; any other level is
                    // dropped.
                    switch (level) {
                        case ERROR:
                            FileLogger.logErrorMessages(MsalLoggerBridge.getLogTag(), message);
                            return;
                        case WARNING:
                            FileLogger.logWarningMessages(MsalLoggerBridge.getLogTag(), message);
                            return;
                        case INFO:
                            FileLogger.logInfoMessages(MsalLoggerBridge.getLogTag(), message);
                            return;
                        case VERBOSE:
                            FileLogger.logVerbose(MsalLoggerBridge.getLogTag(), message);
                            return;
                        default:
                            return;
                    }
                }
            });
        } catch (Exception e) {
            // If registration throws, the error is logged and installLogger returns normally.
            FileLogger.logErrorWithDetails(logTag, e, "Exception in setExternalLogger MSAL");
        }
    }

    /**
     * Package-private, so the anonymous callback can read the private tag through the outer class.
     */
    static String getLogTag() {
        return logTag;
    }
}
