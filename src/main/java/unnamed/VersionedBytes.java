/*
 * Payload holding a byte array and an integer version, set by the constructor and exposed through
 * getters only.
 */
package unnamed;

public class VersionedBytes implements Payload2 {
    private byte[] data;
    private int version;

    public VersionedBytes(byte[] data, int version) {
        this.data = data;
        this.version = version;
    }

    public byte[] getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }
}
