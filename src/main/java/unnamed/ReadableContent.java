package unnamed;

import java.io.InputStream;

/**
 * Content that can be encoded and served as a response, with access to its raw bytes as a stream.
 */
public interface ReadableContent extends Encodable, ResponseSource {

    /**
     * Obtain the underlying stream.
     *
     * @return the underlying stream.
     */
    InputStream openInputStream();
}
