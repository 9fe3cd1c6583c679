package unnamed;

/** Abstract base for an object that will receive output. */
public abstract class OutputSink {

    /**
     * Writes {@code length} bytes from {@code buffer} to this sink, starting
     * at {@code offset}.
     */
    public abstract void write(byte[] buffer, int offset, int length)
            throws ByteEncoder.WriteException;
}
