/*
 * HTTP body contract: headers and trailers, content as an InputStream or written to an
 * OutputStream, its length, and chunked, empty and reusable flags.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface HttpBody {
    ArchiveEntry getHeaders();

    InputStream getInputStream();

    ArchiveEntry getTrailers();

    boolean isChunked();

    boolean isEmpty();

    boolean isReusable();

    long getContentLength();

    void writeTo(OutputStream outputStream) throws IOException;
}
