/*
 * Parses a message from a ByteSource in two stages: parseFromStream runs parsePartialFrom over a
 * coded input and requires checkLastTagWas(0) to pass, and parseFrom also rejects a message whose
 * isInitialized() is false.
 */
package unnamed;

public abstract class AbstractParser2<MessageType extends Message2> implements MessageParser2<MessageType> {
	private static final ExtensionRegistry EMPTY_REGISTRY = ExtensionRegistry.getEmptyRegistry();

	private UninitializedException getUninitializedException(MessageType message) {
		// A PartialMessage builds its own exception, and any other message gets a generic
		// UninitializedException.
		if (message instanceof PartialMessage) {
			return ((PartialMessage) message).newUninitializedException();
		}
		return new UninitializedException(message);
	}

	@Override
	public MessageType parseFrom(ByteSource input, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
		return checkInitialized(parseFromStream(input, extensionRegistry));
	}

	private MessageType checkInitialized(MessageType message) throws InvalidProtocolException {
		// A null message passes through unchecked, and the exception thrown for an incomplete one
		// carries that partial message.
		if (message != null && !message.isInitialized()) {
			throw getUninitializedException(message).toInvalidProtocolException().setUnfinishedMessage(message);
		} else {
			return message;
		}
	}

	public MessageType parseFromStream(ByteSource stream, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
		CodedInputStack byteStream = stream.newCodedInput();
		Message2 message = (Message2) parsePartialFrom(byteStream, extensionRegistry);
		try {
			byteStream.checkLastTagWas(0);
			return (MessageType)message;
		} catch (InvalidProtocolException e) {
			throw e.setUnfinishedMessage(message);
		}
	}
}
