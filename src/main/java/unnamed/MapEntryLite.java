/*
 * Describes one map entry whose key is written as field 1 and whose value is written as field 2,
 * each with the wire type kept in Metadata. The static helpers size and write an entry body from
 * the given metadata, key and value. computeMessageSize adds the tag and length framing needed
 * when the entry is embedded as a message field. The instance's own key and value hold only the
 * defaults passed to newInstance.
 */
package unnamed;

import java.io.IOException;

public class MapEntryLite<K, V> {
  private final Metadata<K, V> metadata;
  private final K key;
  private final V value;

  private MapEntryLite(WireFormat.FieldType keyType, K defaultKey, WireFormat.FieldType valueType, V defaultValue) {
    this.metadata = new Metadata<>(keyType, defaultKey, valueType, defaultValue);
    this.key = defaultKey;
    this.value = defaultValue;
  }

  /**
   * Must agree with writeTo, which writes the same two elements in the same order.
   */
  static <K, V> int computeSerializedSize(Metadata<K, V> metadata, K key, V value) {
    return FieldCodec.computeElementSize(metadata.keyType, 1, key)
        + FieldCodec.computeElementSize(metadata.valueType, 2, value);
  }

  public static <K, V> MapEntryLite<K, V> newInstance(WireFormat.FieldType keyType, K defaultKey, WireFormat.FieldType valueType, V defaultValue) {
    return new MapEntryLite<>(keyType, defaultKey, valueType, defaultValue);
  }

  static <K, V> void writeTo(CodedOutput output, Metadata<K, V> metadata, K key, V value) throws IOException {
    FieldCodec.writeElement(output, metadata.keyType, 1, key);
    FieldCodec.writeElement(output, metadata.valueType, 2, value);
  }

  /**
   * Sizes the key and value passed in, not the stored defaults.
   */
  public int computeMessageSize(int fieldNumber, K key, V value) {
    return CodedOutput.computeTagSize(fieldNumber)
        + CodedOutput.computeLengthDelimitedSize(computeSerializedSize(metadata, key, value));
  }

  Metadata<K, V> getMetadata() {
    return metadata;
  }

    static class Metadata<K, V> {
        public final WireFormat.FieldType keyType;
        public final K key;
        public final WireFormat.FieldType valueType;
        public final V value;

        public Metadata(WireFormat.FieldType keyType, K key, WireFormat.FieldType valueType, V value) {
            this.keyType = keyType;
            this.key = key;
            this.valueType = valueType;
            this.value = value;
        }

    }
}
