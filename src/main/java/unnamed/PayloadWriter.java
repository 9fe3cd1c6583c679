/*
 * Supplies a payload object and writes its bytes to a stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface PayloadWriter {

    Object getPayload();

    void writeTo(OutputStream os) throws IOException;
}
