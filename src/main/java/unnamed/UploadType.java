package unnamed;

/**
 * The kinds of app analytics a collection window gathers; each metric is registered under its
 * constant name.
 */
public enum UploadType {
    CRASH_UNCAUGHT_EXCEPTION,
    SESSION_LENGTH,
    SESSION_START_COUNT,
    NETWORK_DATA_DOWNLOAD,
    NETWORK_DATA_UPLOAD,
    NETWORK_HTTP_REQUEST
}
