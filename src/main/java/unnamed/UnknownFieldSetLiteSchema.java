/*
 * Plugs UnknownFieldSetLite into the schema for unknown fields, storing each set directly in a
 * GeneratedMessage2's unknownFields field. The builder and the finished value are the same object.
 * newBuilder hands out a writable set, the write methods append tagged values, and buildMessage
 * makes it immutable in place. Sizing and writing are handed to the set itself.
 */
package unnamed;

import java.io.IOException;

class UnknownFieldSetLiteSchema extends UnknownFieldSetSchema<UnknownFieldSetLite, UnknownFieldSetLite> {
    @Override
    void setBuilder(Object obj, UnknownFieldSetLite unknownFieldSetLite) {
        // Since the builder type is also the message type, setting the builder simply stores it on
        // the message.
        setMessage(obj, unknownFieldSetLite);
    }

    @Override
    boolean shouldParseField(ReaderInput readerInput) {
        // Always false, so no field is parsed through this schema.
        return false;
    }

    @Override
    UnknownFieldSetLite buildMessage(UnknownFieldSetLite unknownFieldSetLite) {
        unknownFieldSetLite.makeImmutable();
        return unknownFieldSetLite;
    }

    @Override
    UnknownFieldSetLite getFromMessage(Object obj) {
        return ((GeneratedMessage2) obj).unknownFields;
    }

    @Override
    UnknownFieldSetLite newBuilderInstance() {
        return UnknownFieldSetLite.newInstance();
    }

    @Override
    void setMessage(Object obj, UnknownFieldSetLite unknownFieldSetLite) {
        ((GeneratedMessage2) obj).unknownFields = unknownFieldSetLite;
    }

    @Override
    void makeImmutable(Object obj) {
        getFromMessage(obj).makeImmutable();
    }

    @Override
    UnknownFieldSetLite merge(UnknownFieldSetLite unknownFieldSetLite, UnknownFieldSetLite other) {
        // If other is the default instance, the first set is returned unchanged. If the first set
        // is the default, the result of concat on both is returned. Otherwise the first set's
        // mergeFrom result is returned.
        if (UnknownFieldSetLite.getDefaultInstance().equals(other)) {
            return unknownFieldSetLite;
        }
        if (UnknownFieldSetLite.getDefaultInstance().equals(unknownFieldSetLite)) {
            return UnknownFieldSetLite.concat(unknownFieldSetLite, other);
        }
        return unknownFieldSetLite.mergeFrom(other);
    }

    @Override
    int getSerializedSize(UnknownFieldSetLite unknownFieldSetLite) {
        return unknownFieldSetLite.computeSerializedSize();
    }

    @Override
    int getSerializedSizeAsMessageSet(UnknownFieldSetLite unknownFieldSetLite) {
        return unknownFieldSetLite.computeSerializedSizeLite();
    }

    @Override
    void writeTo(UnknownFieldSetLite unknownFieldSetLite, WriterOutput writerOutput) throws IOException {
        unknownFieldSetLite.writeTo(writerOutput);
    }

    @Override
    void writeAsMessageSetTo(UnknownFieldSetLite unknownFieldSetLite, WriterOutput writerOutput) throws IOException {
        unknownFieldSetLite.writeFields(writerOutput);
    }

    @Override
    void writeInt32Field(UnknownFieldSetLite unknownFieldSetLite, int fieldNumber, int value) {
        // Wire type 5 is protobuf fixed32; the writers below use 1 for fixed64, 0 for varint, 2
        // for length-delimited bytes and 3 for a start-group tag.
        unknownFieldSetLite.addField(WireFormat.makeTag(fieldNumber, 5), value);
    }

    @Override
    void writeInt64Field(UnknownFieldSetLite unknownFieldSetLite, int fieldNumber, long value) {
        unknownFieldSetLite.addField(WireFormat.makeTag(fieldNumber, 1), value);
    }

    @Override
    void writeVarint64Field(UnknownFieldSetLite unknownFieldSetLite, int fieldNumber, long value) {
        unknownFieldSetLite.addField(WireFormat.makeTag(fieldNumber, 0), value);
    }

    @Override
    void writeBytesField(UnknownFieldSetLite unknownFieldSetLite, int fieldNumber, ByteSource codedInput) {
        unknownFieldSetLite.addField(WireFormat.makeTag(fieldNumber, 2), codedInput);
    }

    @Override
    void writeGroupField(UnknownFieldSetLite unknownFieldSetLite, int fieldNumber, UnknownFieldSetLite group) {
        unknownFieldSetLite.addField(WireFormat.makeTag(fieldNumber, 3), group);
    }

    @Override
    UnknownFieldSetLite newBuilder(Object obj) {
        UnknownFieldSetLite fromMessage = getFromMessage(obj);
        // The shared default instance is detected by identity and swapped for a fresh set on the
        // message, so later writes never land on the default.
        if (fromMessage == UnknownFieldSetLite.getDefaultInstance()) {
            UnknownFieldSetLite newInstance = UnknownFieldSetLite.newInstance();
            setMessage(obj, newInstance);
            return newInstance;
        }
        return fromMessage;
    }
}
