/*
 * Keyed storage for AppUserReviewRecord lists: insert, query with a count, fetch, remove by key,
 * or clear all.
 */
package unnamed;

import java.util.List;

public interface TaskStorage {
    void clearAll();

    List<AppUserReviewRecord> queryTasks(String key, int count);

    long insertTasks(List<AppUserReviewRecord> records, String key);

    void removeTasks(String key);

    List<AppUserReviewRecord> fetchTasks(String key);
}
