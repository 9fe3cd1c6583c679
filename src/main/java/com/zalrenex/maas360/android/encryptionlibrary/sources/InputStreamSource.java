package com.zalrenex.maas360.android.encryptionlibrary.sources;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * A source that implements all the Source methods using an underlying input stream.
 */
public class InputStreamSource extends Source {

    /**
     * Pushback size 1 matches the single-byte unread contract of Source.
     */
    protected final PushbackInputStream stream;
    /**
     * Shared by every single-byte read, so one instance must not be read from two threads at once.
     */
    private final byte[] singleReadBuffer; //OPTIMIZE_TODO create per thread instead of in class.

    private static final int DEFAULT_BUFFER_SIZE = 8192;
    /**
     * Upper bound on the combined array returned by readNBytes.
     */
    private static final int MAX_BUFFER_SIZE = Integer.MAX_VALUE - 8;

    public InputStreamSource(InputStream source) {
        singleReadBuffer = new byte[1];
        Objects.requireNonNull(source, "Stream cannot be null");
        //We have to use pushback with a size of at least 1 byte since we want to support unread
        stream = new PushbackInputStream(source, 1);
    }

    private int streamRead() throws IOException {
        // Reads a single byte through the shared one-byte buffer.
        int bytesRead = stream.read(singleReadBuffer);
        // The mask maps byte 0xFF to 255, so only a true end of stream yields -1.
        return bytesRead != -1 ? singleReadBuffer[0] & 0xff : -1;
    }

    @Override
    public int read() throws IOException {
        return streamRead();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return stream.read(b);
    }

    @Override
    public void unread(int b) throws IOException {
        // A second unread before the pushed byte is read again throws IOException, because the
        // buffer is full.
        stream.unread(b);
    }

    @Override
    public byte[] readFully(int length) throws IOException {

        if (length <= 0)
            throw new IllegalArgumentException("Length must be > 0");

        byte[] b = new byte[length];
        int read;
        int available = length;

        // A read may return fewer bytes than asked. Each chunk lands at offset length - available.
        // Example: length 10, first read 4, next read fills offsets 4 to 9.
        while (available > 0 && (read = stream.read(b, length - available, available)) != -1) {
            available -= read;
        }

        // On early end of stream the partial bytes are discarded, not returned.
        if (available != 0) {
            throw new IOException("Unexpected end of stream");
        }

        return b;
    }

    @Override
    public byte[] readNBytes(int length) throws IOException {

        if (length <= 0)
            throw new IllegalArgumentException("Length must be > 0");

        byte[] output = null;
        int downloadedBytes = 0;
        int bytesRead = 0;
        ArrayList<byte[]> buffers = null;

        do {
            // Chunks are capped at 8192 bytes. Example: 20000 requested gives chunks of 8192, 8192
            // and 3616.
            int nextBufferLen = Math.min(length, DEFAULT_BUFFER_SIZE);
            byte[] buffer = new byte[nextBufferLen];

            //Continue reading from the stream as long as there are bytes to be downloaded or stream has bytes.
            int newBytesDownloaded = 0;
            // The loop stops on a read of 0 or -1. bytesRead keeps that value, and the outer loop
            // condition uses it.
            while ((newBytesDownloaded < nextBufferLen) &&
                    ((bytesRead = stream.read(buffer, newBytesDownloaded,
                            // Why Math.min, suppose we want 10 bytes but buffer size available to read is 20, we
                            // only want to read 10, not 20.
                            Math.min(nextBufferLen - newBytesDownloaded, length))) > 0)) {
                newBytesDownloaded += bytesRead;
                length -= bytesRead;
            }

            if (newBytesDownloaded > 0) {
                // Check that the total size stays within the maximum array size.
                if (MAX_BUFFER_SIZE - downloadedBytes < newBytesDownloaded) {
                    throw new OutOfMemoryError("Required array size too large");
                }

                // A short buffer is trimmed, so every stored buffer holds only real data.
                if (newBytesDownloaded < nextBufferLen) {
                    // not enough data
                    // save what we've got and exit
                    buffer = Arrays.copyOfRange(buffer, 0, newBytesDownloaded);
                }
                downloadedBytes += newBytesDownloaded;

                // Keep the first buffer that has data; collect later ones in a list.
                if (output == null) {
                    output = buffer;
                } else {
                    if (buffers == null) {
                        buffers = new ArrayList<>();
                        buffers.add(output);
                    }
                    buffers.add(buffer);
                }

            }
            // if the last call to read returned -1, then we're done
        } while (bytesRead >= 0 && length > 0);

        // With a single buffer, no second array is built unless it must be trimmed.
        if (buffers == null) {
            //If the only buffer we have got is the initial buffer, send it back
            if (output == null)
                return new byte[0];
            // not enough data
            // we must return a buffer whose length matches the number of downloaded bytes
            else if (output.length == downloadedBytes)
                return output;
            else
                return Arrays.copyOf(output, downloadedBytes);
        }

        // Otherwise copy the (we have now) non-empty buffers into one byte[] and return
        byte[] result = new byte[downloadedBytes];
        int offset = 0;
        int remaining = downloadedBytes;
        for (byte[] b : buffers) {
            int count = Math.min(b.length, remaining);
            System.arraycopy(b, 0, result, offset, count);
            offset += count;
            remaining -= count;
        }

        return result;
    }

    @Override
    public void skipNBytes(int length) throws IOException {
        while (length > 0) {
            // skip may return 0 both at end of stream and when no progress is made. Reading one
            // byte tells the two apart.
            long ns = stream.skip(length);
            if (ns > 0 && ns <= length) {
                // adjust number to skip
                length -= ns;
            } else if (ns == 0) {
                // no bytes skipped
                // read one byte to check for EOS
                if (streamRead() == -1) {
                    throw new EOFException("Ran out of data before could skip " + length + " bytes");
                } else {
                    // one byte read so decrement number to skip
                    length--;
                }
            } else {
                // skipped negative or too many bytes
                throw new IOException("Tried to skip " + length + " bytes but only able to skip " + ns + " bytes");
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Also closes the stream passed to the constructor.
        stream.close();
    }

}
