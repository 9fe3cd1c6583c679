package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Switches on console logging as soon as the application attaches, before the application
 * instance is published. File logging starts later, when DebugLogManager reads the stored level
 * and LogArchive opens the log files.
 */
public final class LoggingInitializer {

    private LoggingInitializer() {
    }

    /**
     * A debuggable build logs from DEBUG upwards, any other from INFO.
     */
    public static void initialize(Context context) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        FileLogger.setLogLevel(debuggable ? Log.DEBUG : Log.INFO);
        FileLogger.setConsoleEnabled(true);
    }
}
