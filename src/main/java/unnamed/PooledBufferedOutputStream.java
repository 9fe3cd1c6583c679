/*
 * Buffers writes in a byte array borrowed from an ArrayPool and forwards them to the wrapped
 * stream whenever the array fills, on flush and on close. close flushes, closes the wrapped stream
 * and only then returns the array to the pool.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.OutputStream;

/**
 * {@link OutputStream} which buffers writes in a byte array taken from an array pool.
 */
public final class PooledBufferedOutputStream extends OutputStream {
    /**
     * 64 KiB, that is 65,536 bytes.
     */
    private static final int DEFAULT_BUFFER_SIZE = 64 * 1024;
    private final OutputStream out;
    private ArrayPool bufferPool;
    private byte[] buffer;
    private int count;

    public PooledBufferedOutputStream(OutputStream out, ArrayPool bufferPool) {
        this(out, bufferPool, DEFAULT_BUFFER_SIZE);
    }

    PooledBufferedOutputStream(OutputStream out, ArrayPool bufferPool, int bufferSize) {
        this.out = out;
        this.bufferPool = bufferPool;
        // The array's own length, not bufferSize, is used as the capacity everywhere below.
        buffer = bufferPool.get(bufferSize, byte[].class);
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        int bytesWritten = 0;
        do {
            int bytesToWrite = len - bytesWritten;
            int currentOffset = off + bytesWritten;
            // As a performance optimization, we can write the provided buffer directly to our stream if
            // the size of the provided buffer is >= the size of our buffer and we have no pending
            // writes to complete.
            if (count == 0 && bytesToWrite >= buffer.length) {
                out.write(b, currentOffset, bytesToWrite);
                return;
            }
            // Copies as much as fits. With a 65,536-byte buffer holding 10 bytes, a 100,000-byte
            // write copies 65,526, flushes, then copies the last 34,474.
            int bytesToCopy = Math.min(bytesToWrite, buffer.length - count);
            System.arraycopy(b, currentOffset, buffer, count, bytesToCopy);
            count += bytesToCopy;
            bytesWritten += bytesToCopy;
            flushIfFull();
        } while (bytesWritten < len);
    }

    @Override
    public void write(int b) throws IOException {
        // Calling flushIfFull after every byte keeps count below buffer.length between calls.
        buffer[count++] = (byte) b;
        flushIfFull();
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
        } finally {
            out.close();
        }
        // Skipped if flush or close throws. After release, buffer is null, so the stream must not
        // be written again.
        releaseBuffer();
    }

    private void flushIfFull() throws IOException {
        if (count == buffer.length) {
            flushBuffer();
        }
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        out.flush();
    }

    private void flushBuffer() throws IOException {
        // An empty buffer writes nothing.
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    private void releaseBuffer() {
        if (buffer != null) {
            bufferPool.put(buffer);
            buffer = null;
        }
    }

}
