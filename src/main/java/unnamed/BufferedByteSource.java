/*
 * A buffered byte source that is also a ReadableByteChannel, exposing its buffer plus forward and
 * backward search, prefetching through request, and option selection that may throw EOFException.
 */
package unnamed;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

public interface BufferedByteSource extends ClosableSource, ReadableByteChannel {
    BufferSource buffer();

    long indexOfByteString(ByteStringValue byteStringValue);

    long lastIndexOfByteString(ByteStringValue byteStringValue);

    boolean request(long byteCount);

    int select(SelectOptions selectOptions) throws EOFException;
}
