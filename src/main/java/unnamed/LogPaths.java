/*
 * Gives the logs directory path, built once with the platform separator, such as /logs/ on
 * Android, plus owner types.
 */
package unnamed;

import java.io.File;

public interface LogPaths {
    public static final String LOGS_DIRECTORY	= buildLogsDirectory();

    enum OwnerType {
        DEVICE_OWNER,
        PROFILE_OWNER,
        COPE_DO,
        COPE_PO,
        ENHANCED_PROFILE_OWNER
    }

    private static String buildLogsDirectory(){
        String FILE_SEP = File.separator;
        return FILE_SEP + "logs" + FILE_SEP;
    }
}
