package unnamed;

/**
 * Two parsePartialFrom overloads, one per input type. Both may throw InvalidProtocolException.
 */
public interface MessageParser2<MessageType> {
    MessageType parsePartialFrom(ByteSource input, ExtensionRegistry registry) throws InvalidProtocolException;

    MessageType parsePartialFrom(CodedInputStack input, ExtensionRegistry registry) throws InvalidProtocolException;
}
