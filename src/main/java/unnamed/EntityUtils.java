/*
 * Reads an HttpBody's input stream fully into a byte array, or closes a streaming body's stream
 * without reading it. Any failure while closing is rethrown unchecked through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A set of utility methods helpful in processing  entity.
 */
public final class EntityUtils {
    public static void consumeQuietly(HttpBody entity) {
        try {
            // A null or non-streaming entity is left untouched, so this call is a no-op for it.
            if (entity != null && entity.isStreaming()) {
                InputStream instream = entity.getInputStream();
                if (instream != null) {
                    instream.close();
                }
            }
        } catch (Throwable ex) {
            // sneakyThrow never returns; this throw only satisfies the compiler, and the original
            // throwable propagates unwrapped.
            throw sneakyThrow(ex);
        }
    }

    public static byte[] toByteArray(HttpBody entity) throws IOException {
        if (entity != null) {
            InputStream instream = entity.getInputStream();
            if (instream == null) {
                // A body without a stream yields null, not an empty array.
                return null;
            } else {
                try {
                    // A Java array is indexed by int, so a declared length above Integer.MAX_VALUE
                    // cannot be buffered.
                    if (entity.getContentLength() > 2147483647L) throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");

                    int i = (int)entity.getContentLength();
                    if (i < 0) {
                        // A negative length means the size is unknown, so 4096 is used as the
                        // starting capacity and the buffer grows as data is appended.
                        i = 4096;
                    }

                    GrowableByteBuffer buffer = new GrowableByteBuffer(i);
                    byte[] tmp = new byte[4096];

                    int l;
                    while((l = instream.read(tmp)) != -1) {
                        buffer.append(tmp, 0, l);
                    }

                    byte[] b = buffer.toByteArray();
                    return b;
                } finally {
                    // The stream is closed whether reading succeeds or throws.
                    instream.close();
                }
            }
        } else {
            throw new IllegalArgumentException("HTTP entity may not be null");
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes through without being
        // declared.
        throw (T) thrown;
    }
}
