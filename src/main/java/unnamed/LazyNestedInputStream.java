/*
 * Presents the contents of a series of ReadableContent objects, read one by one from the source,
 * as one continuous stream. Each part's stream is opened only when the previous one ends. The
 * stream ends when the source returns null, and any other kind of object raises an IOException.
 * atStart tells "not yet begun" apart from "already exhausted", so once the end is reached the
 * source is not read again.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

class LazyNestedInputStream extends InputStream
{
    private final CertRequest source;
    private boolean atStart;
    private InputStream current;
    
    LazyNestedInputStream(final CertRequest source) {
        super();
        this.atStart = true;
        this.source = source;
    }
    
    private ReadableContent nextChunk() throws IOException {
        final Encodable g = this.source.readObject();
        if (g == null) {
            return null;
        }
        if (g instanceof ReadableContent) {
            return (ReadableContent)g;
        }
        throw new IOException("unknown object encountered: " + g.getClass());
    }
    
    @Override
    public int read() throws IOException {
        // A null current stream means either the first read or the end; atStart decides which.
        if (this.current == null) {
            if (!this.atStart) {
                return -1;
            }
            final ReadableContent nextChunk = this.nextChunk();
            if (nextChunk == null) {
                return -1;
            }
            this.atStart = false;
            this.current = nextChunk.openInputStream();
        }
        while (true) {
            final int b = this.current.read();
            if (b >= 0) {
                return b;
            }
            // Empty parts are skipped by looping straight on to the next one.
            final ReadableContent nextChunk = this.nextChunk();
            if (nextChunk == null) {
                this.current = null;
                return -1;
            }
            this.current = nextChunk.openInputStream();
        }
    }
    
    @Override
    public int read(final byte[] array, final int n, final int n2) throws IOException {
        if (this.current == null) {
            if (!this.atStart) {
                return -1;
            }
            final ReadableContent nextChunk = this.nextChunk();
            if (nextChunk == null) {
                return -1;
            }
            this.atStart = false;
            this.current = nextChunk.openInputStream();
        }
        int n5 = 0;
        while (true) {
            // Keeps reading across part boundaries until the requested length is filled. Asking
            // for 10 bytes when one part holds 4 and the next holds 20 returns 10: 4 from the
            // first part and 6 from the second.
            final int read = this.current.read(array, n + n5, n2 - n5);
            if (read >= 0) {
                n5 += read;
                if (n5 == n2) {
                    return n5;
                }
                continue;
            }
            final ReadableContent nextChunk2 = this.nextChunk();
            if (nextChunk2 == null) {
                this.current = null;
                // A short count is returned only at the very end; -1 only when no byte was read.
                if (n5 < 1) {
                    return -1;
                }
                return n5;
            }
            this.current = nextChunk2.openInputStream();
        }
    }
}
