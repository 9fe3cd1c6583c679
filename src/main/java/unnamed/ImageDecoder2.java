/*
 * Decoder contract: handles tests whether a source with the given options is supported, and decode
 * turns it into a SizedResource.
 */
package unnamed;

import java.io.IOException;

public interface ImageDecoder2<T, Z> {
    boolean handles(T source, Options options) throws IOException;

    SizedResource<Z> decode(T source, int i, int i2, Options options) throws IOException;
}
