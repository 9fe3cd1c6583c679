/*
 * Reads US-ASCII lines from an InputStream through one reusable byte buffer, and close and
 * readLine both synchronize on the stream. readLine scans the buffered bytes for a line feed; when
 * none is found it collects the leftover bytes in a growing ByteArrayOutputStream and refills
 * until one appears. fill throws EOFException at end of stream, so the end of input surfaces as an
 * exception rather than a null line, and a final line without a line feed is never returned. A
 * null buffer marks the reader as closed.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

class LineReader implements Closeable {
    /**
     * The unread bytes are buffer[bufferStart..bufferEnd). The slow path of readLine sets
     * bufferEnd to -1 before a refill, and isEndOfStream reports that state.
     */
    private int bufferStart;
    private int bufferEnd;
    private final InputStream stream;
    private final Charset charset;
    private byte[] buffer;

    LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    private void fill() throws IOException {
        // One read replaces the buffer contents; a read of -1 throws EOFException and leaves both
        // indexes as they were.
        int read = this.stream.read(this.buffer, 0, this.buffer.length);
        if(read == -1) {
            throw new EOFException();
        } else {
            this.bufferStart = 0;
            this.bufferEnd = read;
        }
    }

    boolean isEndOfStream() {
        return this.bufferEnd == -1;
    }

    @Override
    public void close() throws IOException {
        synchronized(this.stream) {
            // Nulling the buffer makes a second close do nothing and makes later readLine calls
            // throw IOException.
            if(this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }

        }
    }

    String readLine() throws IOException {
        synchronized(this.stream) {
            if(this.buffer == null) {
                throw new IOException("LineReader is closed");
            } else {
                // The buffer is refilled only when every buffered byte has been consumed.
                if(this.bufferStart >= this.bufferEnd) {
                    this.fill();
                }

                int index;
                for(index = this.bufferStart; index != this.bufferEnd; ++index) {
                    if(this.buffer[index] == '\n') {
                        // Drop a trailing carriage return before the line feed
                        int lineEnd = index != this.bufferStart && this.buffer[index - 1] == 13?index - 1:index;
                        String line = new String(this.buffer, this.bufferStart, lineEnd - this.bufferStart, this.charset.name());
                        this.bufferStart = index + 1;
                        return line;
                    }
                }

                // No line feed is buffered, so the line spans refills; the initial capacity is the
                // leftover byte count plus 80.
                ByteArrayOutputStream out = new ByteArrayOutputStream(this.bufferEnd - this.bufferStart + 80) {
                    @Override
                    public String toString() {
                        // Strips one trailing CR from the accumulated bytes, because in this path
                        // the CR before the line feed may have arrived in an earlier chunk than
                        // the line feed.
                        int length = this.count > 0 && this.buf[this.count - 1] == 13?this.count - 1:this.count;

                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };

                while(true) {
                    out.write(this.buffer, this.bufferStart, this.bufferEnd - this.bufferStart);
                    // Set before fill so that when fill throws EOFException, isEndOfStream reports
                    // true; the bytes collected in out are then discarded.
                    this.bufferEnd = -1;
                    this.fill();

                    for(index = this.bufferStart; index != this.bufferEnd; ++index) {
                        if(this.buffer[index] == '\n') {
                            // A line feed at bufferStart adds no new bytes, since the rest of the
                            // line is already in out.
                            if(index != this.bufferStart) {
                                out.write(this.buffer, this.bufferStart, index - this.bufferStart);
                            }

                            this.bufferStart = index + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }

    LineReader(InputStream stream, int capacity, Charset charset) {
        // A null stream or charset throws NullPointerException, and a negative capacity or any
        // charset other than US-ASCII throws IllegalArgumentException.
        if(stream != null && charset != null) {
            if(capacity < 0) {
                throw new IllegalArgumentException("capacity <= 0");
            } else if(!charset.equals(Charsets2.US_ASCII)) {
                throw new IllegalArgumentException("Unsupported encoding");
            } else {
                this.stream = stream;
                this.charset = charset;
                this.buffer = new byte[capacity];
            }
        } else {
            throw null;
        }
    }
}
