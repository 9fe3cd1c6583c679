package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Codec for TLV messages.
 */
public class TlvCodec {
    /**
     * Decode a TLV byte array into a list of {@link Tlv}s.
     */
    public static List<Tlv> decode(byte[] data) {
        // Reads TLVs until the buffer is exhausted. Empty input gives an empty list.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        List<Tlv> tlvList = new ArrayList<>();
        while (buffer.hasRemaining()) {
            tlvList.add(Tlv.readFrom(buffer));
        }
        return tlvList;
    }

    /**
     * Decode a TLV byte array into a map from tag to value.
     *
     * @param data the TLV byte array
     */
    public static Map<Integer, byte[]> decodeToMap(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // Keeps input order. A repeated tag keeps its last value at its first position.
        Map<Integer, byte[]> tlvMap = new LinkedHashMap<>();
        while (buffer.hasRemaining()) {
            Tlv tlv = Tlv.readFrom(buffer);
            tlvMap.put(tlv.getTag(), tlv.getValue());
        }
        return tlvMap;
    }

    /**
     * Encode an iterable of {@link Tlv}s into a byte array
     */
    public static byte[] encode(Iterable<? extends Tlv> tlvList) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        for (Tlv tlv : tlvList) {
            byte[] encodedBytes = tlv.toBytes();
            outputStream.write(encodedBytes, 0, encodedBytes.length);
        }
        return outputStream.toByteArray();
    }

    /**
     * Encode a map from tag to value into a TLV byte array.
     *
     * @param tlvMap the map
     */
    public static byte[] encodeMap(Map<Integer, byte[]> tlvMap) {
        // Output order follows the map's iteration order, so pass a LinkedHashMap to preserve the
        // tag sequence.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        for (Map.Entry<Integer, byte[]> tlvEntry : tlvMap.entrySet()) {
            Tlv tlv = new Tlv(tlvEntry.getKey(), tlvEntry.getValue());
            byte[] encodedBytes = tlv.toBytes();
            outputStream.write(encodedBytes, 0, encodedBytes.length);
        }
        return outputStream.toByteArray();
    }

    /**
     * Parses one TLV starting at offset 0 and throws ConfigException if its tag differs. Tags
     * print in two-digit hex, so 48 shows as "30".
     */
    public static byte[] decodeTag(int expectedType, byte[] data) throws ConfigException {
        Tlv tlv = Tlv.parse(data, 0, data.length);
        if (tlv.getTag() != expectedType) {
            throw new ConfigException(String.format("Expected tag: %02x, got %02x", expectedType, tlv.getTag()));
        }
        return tlv.getValue();
    }
}
