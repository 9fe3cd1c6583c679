package unnamed;

import java.util.List;

/**
 * The policy change history kept beside the location data: which policy (name and version) was
 * replaced by which, and when, until the history is uploaded.
 */
public interface Notifier {

    void deleteAll();

    long insert(PolicyChangeRecord record);

    /**
     * Removes the entries stamped at or before the timestamp.
     */
    boolean deleteUploadedBefore(long timestamp);

    /**
     * Newest first.
     */
    List<PolicyChangeRecord> getAll();
}
