/*
 * Turns a ByteSource or a byte array into a message by building a CodedReader, passing it to
 * parseFromReader, and then checking that the reader's last tag was 0. The parseFrom* methods also
 * run checkInitialized on the result. Every byte-array overload leads into the offset/length form.
 */
package unnamed;

/**
 * A class to help {@link Parser} implement the {@code parseFrom*()} methods.
 */
public abstract class AbstractParser<MessageType extends ProtoMessage> implements Parser<MessageType> {
  /**
   * Registry used when a byte array is parsed without one of its own.
   */
  private static final EmptyRegistry defaultRegistry = EmptyRegistry.getInstance();


  /**
   * Checks that all required fields are present. Throws an exception if necessary.
   */
  private MessageType checkInitialized(final MessageType message) throws MessageException4 {
    if (message == null || message.isInitialized()) {
      return message;
    }
    throw uninitializedException(message).toInvalidProtocolException()
        .withUnfinishedMessage(message);
  }

  /**
   * Prefers the message's own missing-fields report when it supplies one.
   */
  private MissingFieldsException uninitializedException(final MessageType message) {
    if (message instanceof MessageWithErrors) {
      return ((MessageWithErrors)message).getMissingFieldsException();
    }
    return new MissingFieldsException(message);
  }

  @Override
  public MessageType parseFrom(ByteSource data, EmptyRegistry extensionRegistry)
      throws MessageException4 {
    return checkInitialized(parsePartialFrom(data, extensionRegistry));
  }

  @Override
  public MessageType parseFrom(byte[] data) throws MessageException4 {
    return parsePartial(data, defaultRegistry);
  }

  public MessageType parseFrom(byte[] data, int off, int len, EmptyRegistry extensionRegistry)
          throws MessageException4 {
    return checkInitialized(parsePartialFrom(data, off, len, extensionRegistry));
  }

  @Override
  public MessageType parsePartial(byte[] data, final EmptyRegistry extensionRegistry)
          throws MessageException4 {
    // data must not be null; the whole array is read.
    return parseFrom(data, 0, data.length, extensionRegistry);
  }

  public MessageType parsePartialFrom(
          ByteSource data, EmptyRegistry extensionRegistry)
          throws MessageException4 {
    CodedReader input = data.newCodedInput();
    ProtoMessage message = (ProtoMessage) parseFromReader(input, extensionRegistry);
    try {
      // A last tag other than 0 is rejected, and the thrown exception carries the message parsed
      // so far.
      input.checkLastTagWas(0);
      return (MessageType) message;
    } catch (MessageException4 e) {
      throw e.withUnfinishedMessage(message);
    }
  }

  public MessageType parsePartialFrom(byte[] data, int off, int len, EmptyRegistry extensionRegistry)
          throws MessageException4 {
    CodedReader input = CodedReader.newInstance(data, off, len);
            ProtoMessage message = (ProtoMessage) parseFromReader(input, extensionRegistry);
    try {
      input.checkLastTagWas(0);
      return (MessageType) message;
    } catch (MessageException4 e) {
      throw e.withUnfinishedMessage(message);
    }
  }
}
