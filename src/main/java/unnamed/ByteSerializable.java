package unnamed;

/**
 * Data sent to an OEM helper app: it writes itself out as bytes.
 */
public interface ByteSerializable {
    byte[] serialize();
}
