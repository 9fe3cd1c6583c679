/*
 * Builds a GeneratedMessage by editing a mutable instance made from an immutable default instance.
 * build() makes that instance immutable in place and returns the same object rather than a copy.
 */
package unnamed;

public class MessageBuilder<MessageType extends GeneratedMessage<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>>
        extends MessageBuilderBase<MessageType, BuilderType> {

    protected MessageBuilder(MessageType message) {

        this.defaultInstance = message;
        if (message.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.message = message.newMutableInstance();
    }

    protected GeneratedMessage message;
    private final GeneratedMessage defaultInstance;


    /**
     * Clones the builder
     */
    @Override
    public final MessageBuilder clone() {

        // The new builder is obtained from the default instance, then its message is replaced by
        // this builder's message after it is made immutable, so both builders hold the same
        // immutable object.
        MessageBuilder builder = (MessageBuilder) this.defaultInstance.dynamicMethod(5, null, null);

        builder.message = this.build();
        return builder;
    }

    /**
     * Returns the message that is being built, making it immutable first if it is still mutable
     *
     * @return MessageType
     */
    @Override
    public MessageType build() {
        if (!this.message.isMutable()) {
            return (MessageType) this.message;
        }
        this.message.makeImmutable();
        return (MessageType) this.message;
    }

}
