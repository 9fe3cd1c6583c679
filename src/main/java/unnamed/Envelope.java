/*
 * Declares a message type whose newBuilder and toBuilder return its own nested Builder instead of
 * the general ProtoMessage builder, so callers keep the specific type without casting.
 */
package unnamed;

public interface Envelope extends ProtoMessage, MessageAccessor {

    @Override
    Builder newBuilder();

    @Override
    Builder toBuilder();

    /**
     * Each setter, clearer and merge method returns the Builder so calls can be chained, and build
     * or buildPartial then yield an Envelope. Input can be merged from a byte array, a ByteSource,
     * a CodedReader or another Envelope.
     */
    public interface Builder extends ProtoMessage.Builder, MessageAccessor {

        Builder clearField(Descriptors.FieldDescriptor fieldDescriptor);

        Builder clearOneof(Descriptors.FieldDescriptor fieldDescriptor);

        @Override
        Envelope build();

        @Override
        Envelope buildPartial();

        Builder mergeFromStream(ByteSource byteString, EmptyRegistry extensionRegistryLite);

        @Override
        Builder mergeFrom(byte[] bArr);

        @Override
        Builder mergeFrom(CodedReader codedInputStream, EmptyRegistry extensionRegistryLite);

        Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj);
        Builder setUnknownFields(UnknownFieldSet unknownFields);


        @Override
        Descriptors.Descriptor getDescriptor();


        Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor,
                                 Object value);

        Builder mergeFrom(Envelope other);
    }
}
