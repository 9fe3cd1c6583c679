/*
 * A ByteArrayOutputStream whose front bytes can be dropped in place. getBuffer exposes the live
 * backing array, which holds valid data only up to size().
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class ConsumableByteStream extends ByteArrayOutputStream
{
    public synchronized byte[] getBuffer() {
        return this.buf;
    }
    
    public synchronized void discardFirst(final int n) {
        if (n == 0) {
            return;
        }
        // Shifts the bytes after the first n to the front; the capacity stays the same and only
        // count shrinks.
        for (int i = n; i < this.count; ++i) {
            this.buf[i - n] = this.buf[i];
        }
        this.count -= n;
    }
}
