/*
 * Declares accessors for an output stream, an OptionalPairSequence and raw bytes.
 */
package unnamed;

import java.io.OutputStream;

public interface StreamSink {
    OutputStream getStream();

    OptionalPairSequence getSink();

    byte[] getBytes();
}
