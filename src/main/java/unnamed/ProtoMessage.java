package unnamed;

/**
 * Base interface for protocol messages.
 *
 * <p>See also {@link Builder}, which allows you to construct a message.
 */
public interface ProtoMessage extends Initializable {

  /** Constructs a new builder for a message of the same type as this message. */
  Builder newBuilderForType();

  ByteSource getUnknownFields();

  /**
   * Size in bytes of this message's serialized form.
   */
  int getSerializedSize();

  /** Parser for messages of this type. */
  ParserFactory<? extends ProtoMessage> getParserForType();

  byte[] toByteArray();

  /** Serializes the message and writes it to {@code output}. */
  void writeTo(CodedWriter output) throws CodedWriter.WriteException;

  /** Constructs a builder initialized with the current message. */
  Builder toBuilder();

  /**
   * Builder of protocol messages.
   */
  interface Builder extends Initializable, Cloneable {

    /** Constructs the final message. */
    ProtoMessage build();

    ProtoMessage buildPartial();

    /**
     * Merges a message parsed from data into this builder. The builder is returned so calls can be
     * chained.
     */
    Builder mergeFrom(byte[] data);

    /** Parses a message of this type from the input. */
    Builder mergeFrom(CodedReader input, EmptyRegistry extensionRegistry);
  }
}
