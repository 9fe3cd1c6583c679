/*
 * Supplies MessageInfo for GeneratedMessage subclasses through one shared instance.
 * createMessageInfo asks the type's default instance for its info through dynamicMethod and wraps
 * any failure in a RuntimeException. isMessageType applies the same subclass test, so callers can
 * check a type first and avoid the IllegalArgumentException thrown for other types.
 */
package unnamed;

final class MessageInfoFactoryImpl implements MessageInfoFactory {

  /**
   * The class keeps no state, so one eagerly built instance serves every caller, and the private
   * constructor blocks any others.
   */
  private static final MessageInfoFactoryImpl INSTANCE = new MessageInfoFactoryImpl();

  private MessageInfoFactoryImpl() {}

  public static MessageInfoFactoryImpl getInstance() {
    return INSTANCE;
  }

  @Override
  public final MessageInfo createMessageInfo(Class<?> messageType) {
    if (GeneratedMessage.class.isAssignableFrom(messageType)) {
      Class<? extends GeneratedMessage> generatedMessageType =
          messageType.asSubclass(GeneratedMessage.class);
      try {
        // 3 selects the message-info operation of the generated message
        return (MessageInfo)
            GeneratedMessage.getDefaultInstance(generatedMessageType)
                .dynamicMethod(3, null, null);
      } catch (Exception e) {
        throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
      }
    }
    throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
  }

  @Override
  public final boolean isMessageType(Class<?> messageType) {
    return GeneratedMessage.class.isAssignableFrom(messageType);
  }
}
