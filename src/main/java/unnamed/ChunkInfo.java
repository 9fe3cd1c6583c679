/*
 * Value object for one chunk: its payload bytes with name, timestamp, expiry, version and
 * encrypted and compressed flags, all set once in the constructor and only read afterwards.
 */
package unnamed;

public class ChunkInfo {

    private final long timestamp;
    private final String name;
    private final boolean encrypted;
    private final boolean compressed;
    /**
     * The array is stored and returned as the same reference, so a caller that changes its
     * contents changes this chunk's data too.
     */
    private final byte[] data;
    private final int version;
    private final long expiry;

    public byte[] getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }

    public ChunkInfo(long timestamp, String name, boolean encrypted, boolean compressed, byte[] data, int version, long expiry) {
        this.timestamp = timestamp;
        this.name = name;
        this.encrypted = encrypted;
        this.compressed = compressed;
        this.data = data;
        this.version = version;
        this.expiry = expiry;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public long getExpiry() {
        return expiry;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
