/*
 * Iterates a ByteSequence one byte at a time. The size is read once in the constructor, so hasNext
 * and nextByte compare a moving cursor against that fixed bound.
 */
package unnamed;

import java.util.NoSuchElementException;

final class ByteSequenceIterator extends ReadOnlyIterator2 {
    private int position = 0;
    private final int size;
    final ByteSequence source;

    ByteSequenceIterator(ByteSequence bytes) {
        super();
        source = bytes;
        this.size = bytes.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final byte nextByte() {
        int i = this.position;
        // The cursor advances only when a byte is returned; once it reaches the size, every
        // further call throws.
        if (i < this.size) {
            this.position = i + 1;
            return this.source.byteAt(i);
        }
        throw new NoSuchElementException();
    }
}
