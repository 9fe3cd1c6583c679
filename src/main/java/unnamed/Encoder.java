/*
 * An interface for writing an object, an int or a long against a field descriptor. Each write
 * returns an Encoder, so calls can chain.
 */
package unnamed;

import java.io.IOException;

public interface Encoder {
    Encoder writeObject(final FieldDescriptor fd, final Object obj) throws IOException;
    Encoder writeInt(final FieldDescriptor fd, final int v) throws IOException;
    Encoder writeLong(final FieldDescriptor fd, final long v) throws IOException;
}
