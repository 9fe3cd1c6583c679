package unnamed;

import java.util.List;

/**
 * Store of the assistant's conversation: the message chunks exchanged with the user, with the
 * summary entries that mark the start of each session.
 */
public interface ConversationDao {
    boolean deleteOlderThan(long olderThanDate);

    /**
     * Time of the newest summary entry, or 0 when there is none.
     */
    long getLatestSummaryTimestamp();

    boolean insertConversation(ChunkInfo chunkInfo);

    void deleteAll();

    void reset();

    List<ChunkInfo> getAllConversations();
}
