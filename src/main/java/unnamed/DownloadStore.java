/*
 * Declares storage for downloaded server configs keyed by a download id string. For each entry it
 * tracks a timestamp, a local path, a priority and a retry count, and it supports lookup, removal
 * and listing of all entries.
 */
package unnamed;

import java.util.List;

public interface DownloadStore extends AsyncCallback {
    void insert(ServerConfig serverConfig);

    void setTimestamp(String downloadId, long timestamp);

    void setLocalPath(String downlaodId, String localPath);

    void removeById(String downloadId);

    ServerConfig findById(String pkgName);

    int getPriority(String pkgName);
    void setPriority(String id,int priority);

    List<ServerConfig> getAll();

    long getTimestamp(String downlaodId);

    String getLocalPath(String downlaodId);
    void setRetryCount(String id,int retryCount);
    int getRetryCount(String id);
}
