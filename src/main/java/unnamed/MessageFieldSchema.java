/*
 * Schema for one message type that delegates field work to a MemoryAccessor and extension work to
 * an ExtensionHandler. Equality and hash codes are computed from the field view that
 * messageInfo.fieldsOf returns, merging goes through UnsafeHelper.mergeFields, and making a
 * message immutable runs both helpers in turn. New instances are produced from the stored default
 * instance. Objects are created through the static create factory.
 */
package unnamed;

final class MessageFieldSchema implements ObjectSchema {

    /**
     * The default instance of the message being processed.
     */
    private final ExtendedMarker defaultInstance;


    private final MemoryAccessor messageInfo;

    private final ExtensionHandler messageSchema;

    /**
     * Constructs a new schema using the provided type information.
     */
    private MessageFieldSchema(MemoryAccessor messageInfo, ExtensionHandler messageSchema,
                               ExtendedMarker defaultInstance) {
        this.messageInfo = messageInfo;
        this.messageSchema = messageSchema;
        this.defaultInstance = defaultInstance;
    }

    static MessageFieldSchema create(MemoryAccessor messageInfo,
                                     ExtensionHandler messageSchema,
                                     ExtendedMarker defaultInstance) {
        return new MessageFieldSchema(
                messageInfo,
                messageSchema,
                defaultInstance);
    }

    @Override
    public void makeImmutable(Object message) {
        // Fields are frozen first, then extensions.
        messageInfo.makeImmutable(message);
        messageSchema.makeImmutable(message);
    }

    @Override
    public boolean isEqual(Object message, Object other) {
        // Two messages are equal exactly when their field views are equal; hashCodeOf uses the
        // same view, so equal messages hash alike.
        return messageInfo.fieldsOf(message).equals(messageInfo.fieldsOf(other));
    }

    @Override
    public void mergeFrom(Object message, Object other) {
        UnsafeHelper.mergeFields(messageInfo, message, other);
    }

    @Override
    public void parseInto(Object message, byte[] data, int position, int limit,
                  Slot registers) {
        // Replace the shared default unknown-field set with a fresh one before parsing.
        StructuralMessage structuralMessage = (StructuralMessage) message;
        // An identity check: only the shared default set is replaced, so parsing one message never
        // writes into a set that other messages share.
        if (structuralMessage.unknownFields == UnknownFieldSetSchema.getDefaultInstance()) {
            structuralMessage.unknownFields = UnknownFieldSetSchema.create();
        }
        ManagedStoreBase extensions = (ManagedStoreBase) message;
        throw null;
    }

    @Override
    public boolean isInitialized(Object message) {
        messageSchema.getExtensions(message);
        throw null;
    }

    @Override
    public int hashCodeOf(Object object) {
        return messageInfo.fieldsOf(object).hashCode();
    }

    @Override
    public Object newInstance() {
        // When the default is a StructuralMessage, each call returns a new mutable instance made
        // from it.
        return defaultInstance instanceof StructuralMessage
                ? ((StructuralMessage) defaultInstance).newMutableInstance()
                : ((MessageBuilder) ((StructuralMessage) defaultInstance).dynamicMethod(5, null, null)).build();
    }
}
