/*
 * Contract for writing an object's serialized form to a caller-supplied Writer.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public interface ObjectWriter {
    void write(Object obj, Writer writer) throws IOException;
}
