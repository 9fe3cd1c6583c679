package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link FilterInputStream} subclass which is able to keep track of the bytes that are read
 * from the delegate {@link InputStream}, and to verify that the exact amount of bytes are read
 * from that delegate stream.
 */
public final class LengthCheckingInputStream extends FilterInputStream {
    private final long expectedLength;
    private int bytesRead;

    /**
     * @param inputStream the input stream to wrap.
     * @param length      the exact amount of bytes to read, can be 0.
     */
    private LengthCheckingInputStream(InputStream inputStream, long length) {
        super(inputStream);
        this.expectedLength = length;
    }

    /**
     * A negative length marks end of stream, which fails only if fewer than expectedLength bytes
     * were counted. With expectedLength 0, any end of stream passes, and reads past expectedLength
     * are not checked here.
     */
    private int countBytes(int len) throws IOException {
        if (len >= 0) {
            bytesRead += len;
        } else if ((expectedLength - bytesRead) > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + expectedLength + ", but read: " + bytesRead);
        }
        return len;
    }

    /**
     * Wraps the given stream in a {@link LengthCheckingInputStream}.
     */
    public static InputStream wrap(InputStream in, long expectedLength) {
        return new LengthCheckingInputStream(in, expectedLength);
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger figure: expected 100, read 40 and 10 available from the delegate
        // gives 60.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int res = super.read();
        // One byte counts as 1 and end of stream as -1, so the same end-of-stream check applies.
        countBytes(res >= 0 ? 1 : -1);
        return res;
    }

    @Override
    public int read(byte[] b) throws IOException {
        // Counting happens once, in the three-argument overload.
        return this.read(b, 0, b.length);
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        int res = super.read(b, off, len);
        return countBytes(res);
    }
}
