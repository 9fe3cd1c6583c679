package unnamed;

import java.io.IOException;

/**
 * Byte output of the encryption library, the counterpart of Source: ints are written big-endian,
 * as Source.readInt reads them.
 */
public abstract class SourceOptions {

    public abstract void write(byte[] data) throws IOException;

    /** Writes the low 8 bits of the value. */
    public abstract void writeByte(int value) throws IOException;

    public final void writeInt(int value) throws IOException {
        writeByte(value >>> 24);
        writeByte(value >>> 16);
        writeByte(value >>> 8);
        writeByte(value);
    }

    /** Same as write. */
    public final void accept(byte[] data) throws IOException {
        write(data);
    }
}
