/*
 * An abstract base for keeping protobuf fields that a parser does not recognize. parseField reads
 * one tag, decodes its payload by wire type and passes it to the matching abstract write method on
 * a builder. A group recurses into a fresh builder until its end tag is reached. Subclasses supply
 * the builder and message types, along with the storage, merging, sizing and serialization
 * operations.
 */
package unnamed;

import java.io.IOException;

abstract class UnknownFieldHandler<T, B> {
    /**
     * The maximum nesting depth for groups. It is static, so all handlers share it, and volatile,
     * so every thread sees an update.
     */
    private static volatile int recursionLimit = 100;

    UnknownFieldHandler() {
    }

    private final void parseUntilEnd(B b, ReaderInput reader, int i) throws InvalidProtocolException {
        // Stops when the reader reports field number Integer.MAX_VALUE, or when parseField returns
        // false on an end-group tag. The loop body is empty because parseField does all the work.
        while (reader.getFieldNumber() != Integer.MAX_VALUE && parseField(b, reader, i)) {
        }
    }

    abstract void writeAsMessageSetTo(T message, WriterOutput writerOutput) throws IOException;

    abstract T buildMessage(B obj);

    abstract B getBuilderFromMessage(Object message);

    abstract T getFromMessage(Object message);

    abstract int getSerializedSize(T message);

    abstract int getSerializedSizeAsMessageSet(T message);

    abstract void makeImmutable(Object message);

    abstract T merge(T message, T message2);

    abstract B newBuilder();

    final boolean parseField(B builder, ReaderInput reader, int i) throws InvalidProtocolException {
        int tag = reader.getTag();
        int fieldNumber = WireTags.getTagFieldNumber(tag);
        int tagWireType = WireTags.getTagWireType(tag);
        // Wire types are 0 varint, 1 fixed 64-bit, 2 length-delimited, 3 start group, 4 end group
        // and 5 fixed 32-bit; any other value is rejected.
        if (tagWireType == 0) {
            writeVarint64Field(builder, fieldNumber, reader.readInt64());
            return true;
        }
        if (tagWireType == 1) {
            writeInt64Field(builder, fieldNumber, reader.readFixed64());
            return true;
        }
        if (tagWireType == 2) {
            writeBytesField(builder, fieldNumber, reader.readBytes());
            return true;
        }
        if (tagWireType != 3) {
            // wire type 4 ends the current group
            if (tagWireType == 4) {
                return false;
            }
            if (tagWireType == 5) {
                writeInt32Field(builder, fieldNumber, reader.readFixed32());
                return true;
            }
            throw InvalidProtocolException.invalidWireType();
        }
        B newBuilder = newBuilder();
        // The closing tag must carry the same field number with wire type 4. For example, a group
        // on field 2 opens with tag 19 (2<<3|3) and must close with tag 20 (2<<3|4).
        int makeTag = WireTags.makeTag(fieldNumber, 4);
        int i2 = i + 1;
        // Depth grows by one per nested group, and the check runs before parsing. With the default
        // limit of 100, a call at depth 99 throws.
        if (i2 >= recursionLimit) {
            throw InvalidProtocolException.recursionLimitExceeded();
        }
        parseUntilEnd(newBuilder, reader, i2);
        // After the nested loop, the reader still holds the tag that stopped it. Any tag other
        // than the expected end tag, including end of input, means a malformed group.
        if (makeTag != reader.getTag()) {
            throw InvalidProtocolException.invalidEndTag();
        }
        // The nested builder is built into a message and stored as one group value under the outer
        // field number.
        writeGroupField(builder, fieldNumber, buildMessage(newBuilder));
        return true;
    }

    abstract void setBuilderToMessage(Object message, B builder);

    abstract void setToMessage(Object message, T message2);

    abstract boolean shouldDiscardUnknownFields(ReaderInput reader);

    abstract void writeTo(T message, WriterOutput writerOutput) throws IOException;

    abstract void writeVarint64Field(B builder, int i, long j);

    abstract void writeInt64Field(B builder, int i, long j);

    abstract void writeInt32Field(B builder, int i, int i2);

    abstract void writeGroupField(B builder, int i, T t);

    abstract void writeBytesField(B builder, int i, ByteSource codedInput);
}
