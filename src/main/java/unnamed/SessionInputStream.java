/*
 * Adapts a SessionInputBuffer to InputStream, forwarding reads to the buffer until close, after
 * which every read returns -1.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class SessionInputStream extends InputStream {
    private boolean closed = false;
    private final SessionInputBuffer buffer;

    public SessionInputStream(SessionInputBuffer sessionInputBuffer) {
        if (sessionInputBuffer == null) {
            throw new IllegalArgumentException("Session input buffer may not be null");
        }
        this.buffer = sessionInputBuffer;
    }

    @Override
    public int available() {
        SessionInputBuffer sessionInputBuffer = this.buffer;
        // Only a buffer that is a ByteArrayBuffer reports a size; any other buffer reports 0
        // available bytes.
        if (sessionInputBuffer instanceof ByteArrayBuffer) {
            return ((ByteArrayBuffer) sessionInputBuffer).length();
        }
        return 0;
    }

    @Override
    public void close() {
        // Closing only sets the flag; the underlying buffer is not closed or released.
        this.closed = true;
    }

    @Override
    public int read() throws IOException {
        if (this.closed) {
            return -1;
        }
        return this.buffer.read();
    }

    @Override
    public int read(byte[] bArr, int i, int i2) throws IOException {
        if (this.closed) {
            return -1;
        }
        return this.buffer.read(bArr, i, i2);
    }
}
