/*
 * Fixed list of download-table column names, with the BaseColumns _id key first.
 */
package unnamed;

import android.provider.BaseColumns;

public final class DownloadColumns implements BaseColumns {
    public static final String[] columns;

    static {
        // Callers that use this array as a projection get columns in exactly this order, so
        // inserting or reordering names shifts every later cursor index.
        columns = new String[]
                {
                        "_id", "URL", "FILE_PATH", "STATE", "SCHEDULED_TIME", "WIFI_ONLY", "DISALLOW_ON_ROAMING", "TOTAL_BYTES",
                        "COMPLETED_BYTES", "DISPLAY_NAME", "RESOURCE_ICON", "ENCRYPT_WHILE_DOWNLOADING", "RETRY_COUNT",
                        "ENCRYPTION_KEY", "ERROR_MESSAGE", "SHOW_IN_SETTINGS", "SOURCE_TAG", "CONNECTION_TYPE", "CONNECTION_PARAMS",
                        "NEEDS_POST_PROCESSING", "SUPPORTS_RESUME", "NEXT_RETRY_TIME", "POST_PROCESSOR_TAG", "INITIALIZATION_VECTOR"
                };
    }
}
