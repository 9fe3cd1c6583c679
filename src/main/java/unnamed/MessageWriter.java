/*
 * Writes a message as lines to a byte sink. A subclass first writes the opening part through
 * writeHeaders, then each entry from the message's iterator is formatted into one reused
 * 128-character buffer and written, and an empty line ends the block. Because every line goes
 * through that single buffer, each formatted line must be written before the next is built.
 */
package unnamed;

import java.io.IOException;

public abstract class MessageWriter<T extends ProfileStore3> implements IoConsumer2<T>
{
    protected final ByteSink4 inputBuffer;
    protected final CharBuffer2 buffer;
    protected final TransformCallback lineFormatter;
    
    public MessageWriter(final ByteSink4 sessioninputbuffer, final TransformCallback lineformatter, final ConfigurableParams params) {
        if (sessioninputbuffer == null) {
            throw new IllegalArgumentException("Session input buffer may not be null");
        }
        this.inputBuffer = sessioninputbuffer;
        this.buffer = new CharBuffer2(128);
        // A null formatter falls back to the default formatter.
        this.lineFormatter = ((lineformatter != null) ? lineformatter : StatusLineFormatter.DEFAULT);
    }
    
    @Override
    public void accept(final T message) throws IOException {
        if (message == null) {
            throw new IllegalArgumentException("HTTP message may not be null");
        }
        this.writeHeaders(message);
        final EntryIterator2 iterator = message.getKeyStore();
        while (iterator.hasNext()) {
            final ArchiveEntry header = iterator.nextEntry();
            this.inputBuffer.writeBlob(this.lineFormatter.applyResponse(this.buffer, header));
        }
        // Clearing the buffer and writing it empty emits the blank line that closes the header
        // block.
        this.buffer.clear();
        this.inputBuffer.writeBlob(this.buffer);
    }
    
    protected abstract void writeHeaders(final T p0) throws IOException;
}
