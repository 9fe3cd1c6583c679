/*
 * Wraps an input stream so that each read reports a count to a byte listener and each I/O error
 * goes through an overridable handler. The stream is either opened from a Builder or passed in
 * directly, and the listener comes from the builder or is a no-op. Subclasses may hook beforeRead,
 * which gets the requested length, and may override handleError, which rethrows by default. If the
 * handler does not rethrow, reads return -1, skip returns 0 and available returns 0.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class MonitoredInputStream extends FilterInputStream {
    private volatile boolean reading;
    private final IntListener byteCounter;

    protected MonitoredInputStream(Builder<?, ?> builder) {
        this(builder.openStream(), builder);
    }

    protected void onBytesRead(int bytesRead) {
        this.byteCounter.accept(bytesRead);
    }

    public int available() throws IOException {
        int result = 0;
        // A missing or closed stream reports 0 without asking the delegate.
        if (this.in != null && !isClosed()) {
            try {
                result = this.in.available();
            } catch (IOException e) {
                handleError(e);
            }
        }
        return result;
    }

    protected void beforeRead(int n) {
    }

    protected void handleError(IOException e) throws IOException {
        throw e;
    }

    public void close() throws IOException {
        ByteArrayPool.closeStream(this.in, this::handleError);
        // The flag is set only after closeStream returns, so isClosed stays false if closing
        // throws.
        this.reading = true;
    }

    boolean isClosed() {
        return this.reading;
    }

    public int read() throws IOException {
        int read;
        int i = -1;
        try {
            beforeRead(1);
            read = this.in.read();
            // The listener gets 1 for a byte read and -1 at end of stream, never the byte value
            // itself.
            if (read != -1) {
                i = 1;
            }
            onBytesRead(i);
        } catch (IOException e) {
            handleError(e);
            read = -1;
        }
        return read;
    }

    public long skip(long n) throws IOException {
        try {
            return this.in.skip(n);
        } catch (IOException e) {
            handleError(e);
            return 0;
        }
    }

    protected MonitoredInputStream(InputStream in, Builder<?, ?> builder) {
        super(in);
        // A builder without a counter gets the no-op listener, so onBytesRead never has to check
        // for null.
        this.byteCounter = builder.getByteCounter() != null ? builder.getByteCounter() : IntListener.NO_OP;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        try {
            beforeRead(len);
            int result = this.in.read(b, off, len);
            // The raw result goes to the listener, so it sees -1 at end of stream as well as real
            // byte counts.
            onBytesRead(result);
            return result;
        } catch (IOException e) {
            handleError(e);
            return -1;
        }
    }

    protected abstract static class Builder<T, B extends FileReadBuilder<T, B>> extends FileReadBuilder<T, B> {
        private IntListener byteCounter;

        public IntListener getByteCounter() {
            return this.byteCounter;
        }
    }
}
