package unnamed;

/**
 * A protocol message held by lazy fields and extensions: it knows its serialized size, the
 * parser for its type and a builder seeded with its contents.
 */
public interface Message2 extends MessageOrBuilder {

    /**
     * Size in bytes of the serialized form.
     */
    int getSerializedSize();

    /**
     * The serialized form.
     */
    ByteSource serialize();

    /**
     * The parser for messages of this type.
     */
    MessageParser2<? extends Message2> getParser();

    /**
     * A builder holding this message's fields.
     */
    Builder toBuilder();

    /**
     * Builds a message of the same type.
     */
    interface Builder {

        /**
         * Merges the other message's set fields into this builder.
         */
        Builder mergeFrom(Message2 other);

        Message2 build();
    }
}
