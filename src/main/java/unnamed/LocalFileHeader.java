/*
 * Abstract mutable record of per-entry header data: an opaque payload, compression and encryption
 * methods, timing fields, retry and status counters, a key, flags, tracking details, an owning
 * parameters object and a list of data records. Fields are written and read through plain
 * accessors with no validation and no linked updates, so callers decide what the values mean and
 * the order in which they are set. Equality rests on the key alone.
 */
package unnamed;

import java.util.List;

public abstract class LocalFileHeader extends ZipRecordBase
{
    private int type;
    private byte[] payload;
    private CompressionMethod compressionMethod;
    private long timestamp;
    private int retryCount;
    private int statusCode;
    private String key;
    private boolean ready;
    private boolean dirty;
    private TrackingDetails trackingDetails;
    private ZipParameters owner;
    private boolean enabled;
    private List<HeaderDataRecord> dataRecords;
    private boolean selected;
    /**
     * The three time fields read as zero until their setters run.
     */
    private long startTime = 0;
    private long endTime = 0;
    private long lastSeen = 0;
    /**
     * Defaults to NONE, whereas the compression method stays null until it is set.
     */
    private EncryptionMethod encryptionMethod = EncryptionMethod.NONE;

    public void setEncryptionMethod(EncryptionMethod encryptionMethod) {
        this.encryptionMethod = encryptionMethod;
    }

    public void setDataRecords(List<HeaderDataRecord> dataRecords) {
        this.dataRecords = dataRecords;
    }

    public void setStatusCode(int i) {
        this.statusCode = i;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRetryCount(int cnt) {
        this.retryCount = cnt;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores the caller's array itself, and getPayload hands the same array back, so changes made
     * on either side show through.
     */
    public void setPayload(byte[] data) {
        this.payload = data;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLastSeen(long now) {
        this.lastSeen = now;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setTrackingDetails(TrackingDetails trackingDetails) {
        this.trackingDetails = trackingDetails;
    }

    public ZipParameters getOwner()
    {
        return this.owner;
    }

    public long getEndTime()
    {
        return this.endTime;
    }

    public CompressionMethod getCompressionMethod()
    {
        return this.compressionMethod;
    }

    /**
     * Two headers are equal when their keys are equal, whatever their other fields; this header's
     * key must be non-null or the call throws.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (null == obj)
            return false;

        if (!(obj instanceof LocalFileHeader))
            return false;

        return this.getKey().equals(((LocalFileHeader)obj).getKey());
    }

    public long getStartTime()
    {
        return this.startTime;
    }

    public EncryptionMethod getEncryptionMethod()
    {
        return this.encryptionMethod;
    }

    public List<HeaderDataRecord> getDataRecords()
    {
        return this.dataRecords;
    }

    public int getStatusCode()
    {
        return this.statusCode;
    }

    public String getKey()
    {
        return this.key;
    }

    public int getRetryCount()
    {
        return this.retryCount;
    }

    public byte[] getPayload()
    {
        return this.payload;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public long getLastSeen()
    {
        return this.lastSeen;
    }

    public int getType()
    {
        return this.type;
    }

    public TrackingDetails getTrackingDetails()
    {
        return this.trackingDetails;
    }

    public boolean isDirty()
    {
        return this.dirty;
    }

    public boolean isReady()
    {
        return this.ready;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    /**
     * The owner is held by reference; nothing here links it back to this header.
     */
    public void setOwner(ZipParameters tm) {
        this.owner = tm;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCompressionMethod(CompressionMethod compressionMethod) {
        this.compressionMethod = compressionMethod;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setReady(boolean b) {
        this.ready = b;
    }

}
