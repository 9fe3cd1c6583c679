/*
 * Byte sink that is also a writable NIO channel, adding single-byte and string writes that return
 * the sink for chaining.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface ByteSink5 extends OutputSink, WritableByteChannel {
    @Override
    void flush();

    ByteSink5 writeByte(int value);

    ByteSink5 writeText(String text);

    ByteSink5 writeTextRange(String text, int beginIndex, int endIndex);
}
