package unnamed;

import java.io.IOException;

/**
 * Writes the fields of a protocol buffer message in wire format. Its field order tells the
 * message in which order to hand over the fields.
 */
interface WriterOutput {

    /** The order in which fields are written. */
    enum FieldOrder {
        ASCENDING,
        DESCENDING
    }

    FieldOrder getFieldOrder();

    void writeFixed32(int fieldNumber, int value) throws IOException;

    void writeFixed64(int fieldNumber, long value) throws IOException;

    void writeUInt64(int fieldNumber, long value) throws IOException;

    void writeBytes(int fieldNumber, ByteSource value) throws IOException;

    void writeStartGroup(int fieldNumber) throws IOException;

    void writeEndGroup(int fieldNumber) throws IOException;

    /** Writes one field of a message set: the item with the given type id and message. */
    void writeField(int fieldNumber, Object value) throws IOException;
}
