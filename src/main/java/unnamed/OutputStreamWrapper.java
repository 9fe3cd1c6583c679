/*
 * Adapts a non-null OutputStream to SourceOptions by passing each write straight to it. Closing
 * happens only through an explicit closeStream call.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class OutputStreamWrapper extends SourceOptions {

    protected final OutputStream stream;

    public OutputStreamWrapper(OutputStream stream) {
        // The null check is done at construction, so the write methods can use stream without
        // checking it again.
        Objects.requireNonNull(stream, "stream cannot be null");
        this.stream = stream;
    }

    @Override
    public void write(byte[] data) throws IOException {
        stream.write(data);
    }

    @Override
    public void writeByte(int bite) throws IOException {
        // OutputStream.write(int) writes only the low 8 bits of bite.
        stream.write(bite);
    }

    public void closeStream() throws IOException {
        stream.close();
    }
}
