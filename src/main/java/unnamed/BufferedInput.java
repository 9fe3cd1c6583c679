package unnamed;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an input stream in a buffered stream whose reads go through
 * {@link StreamUtils2#readFully}.
 */
public class BufferedInput {
    protected InputStream stream;

    /**
     * Make a binary input adapter with a 32 KiB buffer.
     */
    public BufferedInput(ObjectIdentifier text, InputStream str) {
        this(text, str, 32 * 1024);
    }

    public InputStream getStream() {
        return stream;
    }

    /**
     * Make a {@link BufferedInput} using {@code str} as
     * the source for all reads.
     *
     * @param str The {@link InputStream} to be buffered and adapted.
     * @param size The size of the buffer in bytes.
     */
    public BufferedInput(ObjectIdentifier text, InputStream str, int size) {
        source = text;
        // Every read passes through the wrapper above the buffer, so bulk reads go through
        // readFully.
        stream = new BufferedInput.NonBlockingInputStream(new java.io.BufferedInputStream(str, size));
    }

    private final ObjectIdentifier source;

    private static class NonBlockingInputStream extends FilterInputStream {
        NonBlockingInputStream(InputStream str) {
            super(str);
        }

        /**
         * Reads up to {@code len} bytes; returns -1 when nothing could be read.
         */
        @Override
        public int read(byte[] buf, int off, int len) throws IOException {
            // A zero-length request returns 0 here. Otherwise the zero result below would be
            // reported as end of stream.
            if(len == 0)
                return 0;
            int bytesRead = StreamUtils2.readFully(in, buf, off, len);
            // Reading zero bytes is reported as -1, meaning end of stream.
            return bytesRead > 0 ? bytesRead : -1;
        }
    }
}
