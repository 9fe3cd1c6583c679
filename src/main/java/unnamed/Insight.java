package unnamed;

/**
 * One assistant insight as stored in assistantInsightsTable: its type, the serialized insight,
 * the assistant version that wrote it, its unique key, the read and active flags and when it was
 * stored. A new insight has no row id yet (-1).
 */
public class Insight {

    private final int id;

    private final int insightType;

    private final byte[] responseData;

    private final int assistantVersion;

    private final String uniqueKey;

    private final boolean read;

    private final boolean active;

    private final long timestamp;

    public Insight(int insightType, byte[] responseData, int assistantVersion, String uniqueKey,
            boolean read, boolean active, long timestamp) {
        this(-1, insightType, responseData, assistantVersion, uniqueKey, read, active, timestamp);
    }

    public Insight(int id, int insightType, byte[] responseData, int assistantVersion,
            String uniqueKey, boolean read, boolean active, long timestamp) {
        this.id = id;
        this.insightType = insightType;
        this.responseData = responseData;
        this.assistantVersion = assistantVersion;
        this.uniqueKey = uniqueKey;
        this.read = read;
        this.active = active;
        this.timestamp = timestamp;
    }

    public int getInsightType() {
        return insightType;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public int getAssistantVersion() {
        return assistantVersion;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isActive() {
        return active;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
