package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection classes downloads may use. A queued download keeps only the index of its
 * connection class, and a fresh connection of that class is made when the download runs.
 */
public class DownloaderFactory {
    private static final String TAG = "DownloaderFactory";

    private final List<Class<? extends HttpConnection>> handlers = new ArrayList<>();

    public DownloaderFactory() {
        handlers.add(HttpUrlFetcher.class);
    }

    /** Index of {@code connectionClass}, or -1 when it is not registered. */
    public int getHandlerIndex(Class<? extends HttpConnection> connectionClass) {
        return handlers.indexOf(connectionClass);
    }

    /** A new connection of the class the download was queued with, or null when it can't be made. */
    public HttpConnection createConnection(DownloadInfo info) {
        int index = info.getHandlerIndex();
        if (index < 0 || index >= handlers.size()) {
            FileLogger.logErrorMessages(TAG, "No connection class at index " + index);
            return null;
        }
        try {
            return handlers.get(index).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Cannot create connection of ", handlers.get(index).getName());
            return null;
        }
    }
}
