/*
 * Buffers bytes in an ExposedBufferStream and turns them into a fixed-size block padded to
 * capacity. Each pad byte holds the number of pad bytes. toPaddedBytes also empties the buffer, so
 * the next block starts fresh.
 */
package unnamed;

import java.io.IOException;

public class PaddedByteBuffer {

    private ExposedBufferStream buffer;

    private int capacity;

    private int padValue;

    public PaddedByteBuffer(int size) {
        capacity = size;
        buffer = new ExposedBufferStream();
    }

    public boolean hasRoomFor(int writeSize) {
        if (writeSize + capacity <= buffer.size()) {
            return true;
        }
        return false;
    }

    public int getCapacity() {
        return capacity;
    }

    /**
     * With capacity 8 and 5 bytes written, the result is those 5 bytes followed by 3,3,3. With
     * nothing written, the result is 8 bytes, each equal to 8. More than capacity written bytes
     * would overrun the array.
     */
    public byte[] toPaddedBytes() {
        if (buffer.size() == 0) {
            final byte[] bytes = new byte[capacity];
            padValue = capacity;
            for (int i = 0; i < padValue; i++) {
                bytes[i] = (byte) padValue;
            }
            return bytes;
        } else {
            final byte[] bytes = new byte[capacity];
            final int writtenBytes = buffer.size();
            for (int i = 0; i < writtenBytes; i++) {
                bytes[i] = buffer.getBuffer()[i];
            }
            // The reset comes after copying, because getBuffer exposes the backing array rather
            // than a copy of it.
            buffer.reset();
            // padValue stays readable through getPadValue until the next call.
            padValue = capacity - writtenBytes;
            for (int i = writtenBytes; i < capacity; i++) {
                bytes[i] = (byte) padValue;
            }
            return bytes;
        }
    }

    public int getPadValue() {
        return padValue;
    }

    public int getWrittenSize() {
        return buffer.size();
    }

    public byte[] getBytes() {
        return buffer.getBuffer();
    }

    public void writeByte(int value) {
        buffer.discardBytes(value);
    }

    public void writeBytes(byte[] data, int offset, int length) throws IOException {
        buffer.write(data, offset, length);
    }
}
