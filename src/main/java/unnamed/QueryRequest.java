/*
 * Parses a content URI into an SDK version and a command. Only paths of exactly two segments are
 * accepted: for example, "/7000/status" gives sdkVersion 7000 and command "status".
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public class QueryRequest {

    private int sdkVersion = 0;
    private String command = null;

    private static final String TAG = "nk";

    /**
     * Returns null rather than throwing. The exception raised for an empty path, a
     * NumberFormatException from a non-numeric first segment, and a failure on a null uri are all
     * caught and logged. Wrong segment counts and versions below 6050 also return null.
     */
    public static QueryRequest parse(final Uri uri, final String caller) {
        try {
            FileLogger.logDebugMessages(TAG, "Query requested with uri: ",
                    uri.toString(), ", PackageName: ", caller);

            List<String> pathSegments = uri.getPathSegments();

            if (pathSegments == null || pathSegments.isEmpty()) {
                FileLogger.logWarningMessages(TAG, "Path received is not in proper format");
                throw new UnsupportedOperationException("Unknown URI: " + uri);
            }

            if (pathSegments.size() == 2) {
                int sdkVersion = Integer.parseInt(pathSegments.get(0));
                if (sdkVersion < 6050) {
                    FileLogger.logWarningMessages(TAG, "SDK Version received is not valid, received version: " + sdkVersion);
                    return null;
                } else {
                    QueryRequest query = new QueryRequest();
                    query.sdkVersion = sdkVersion;
                    query.command = pathSegments.get(1);
                    FileLogger.logInfoMessages(TAG, "PackageName: ", caller, ", Sdkversion: " + sdkVersion
                            , ", cmdReceived: ", pathSegments.get(1));
                    return query;
                }
            } else {
                FileLogger.logWarningMessages(TAG, "Uri Path size received is not proper, received size: " + pathSegments.size());
                return null;
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while processing uri request");
            return null;
        }

    }

    public String getCommand() {
        return command;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }
}
