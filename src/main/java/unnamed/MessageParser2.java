package unnamed;

/**
 * parseFrom and two parsePartialFrom overloads, one per input type. All may throw
 * InvalidProtocolException.
 */
public interface MessageParser2<MessageType> {
    /**
     * Parses a whole message and rejects one that is not fully initialized.
     */
    MessageType parseFrom(ByteSource input, ExtensionRegistry registry) throws InvalidProtocolException;

    MessageType parsePartialFrom(ByteSource input, ExtensionRegistry registry) throws InvalidProtocolException;

    MessageType parsePartialFrom(CodedInputStack input, ExtensionRegistry registry) throws InvalidProtocolException;
}
