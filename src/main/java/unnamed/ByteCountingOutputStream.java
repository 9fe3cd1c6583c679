package unnamed;

import java.io.OutputStream;

/**
 * An OutputStream that doesn't actually write any data, but just counts the
 * number of bytes written.
 */
final class ByteCountingOutputStream extends OutputStream {
    /**
     * Only the running total is kept, so nothing written can be read back.
     */
    private long byteCount = 0L;

    ByteCountingOutputStream() {
    }

    long getByteCount() {
        return this.byteCount;
    }

    @Override
    public void write(int b) {
        ++this.byteCount;
    }

    @Override
    public void write(byte[] b) {
        this.byteCount += (long) b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // The off + len >= 0 check catches int overflow: off = 1 and len = Integer.MAX_VALUE wrap
        // to a negative sum that would pass the <= b.length test.
        if (off >= 0 && off <= b.length && len >= 0 && off + len <= b.length && off + len >= 0) {
            this.byteCount += (long) len;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
}
