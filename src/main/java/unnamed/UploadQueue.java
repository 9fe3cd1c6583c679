package unnamed;

import java.util.List;

/**
 * Queue of payload messages waiting to be uploaded to the server.
 */
public interface UploadQueue {

    void saveMessage(SyncRecord uploadMessage);

    void clearQueue();

    List<SyncRecord> getAllMessages();

    List<SyncRecord> getMessagesByType(String type);

    List<SyncRecord> getHighPriorityMessages();
}
