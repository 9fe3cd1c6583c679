/*
 * Keeps the last bufferSize bytes written in memory and passes to the delegate only the bytes
 * pushed out of that window, so the delegate lags by up to bufferSize bytes. Single-byte writes
 * slide the window, while large array writes replace it in one step.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

// Holds back the most recently written bytes; older bytes are passed on to the delegate.
public class BufferedTailOutputStream extends OutputStream {
    private final byte[] buffer;
    /**
     * Number of bytes currently held; once it reaches buffer.length it stays there.
     */
    int count = 0;
    private final OutputStream delegate;

    public BufferedTailOutputStream(OutputStream outputStream, int bufferSize) {
        this.delegate = outputStream;
        this.buffer = new byte[bufferSize];
    }

    public byte[] toByteArray() {
        return ArrayUtils4.copyOf(this.buffer);
    }

    @Override
    public void write(int value) throws IOException {
        // Full window: with size 3 holding a,b,c, writing d sends a to the delegate and leaves
        // b,c,d.
        if (this.count == this.buffer.length) {
            byte firstByte = this.buffer[0];
            System.arraycopy(this.buffer, 1, this.buffer, 0, this.buffer.length - 1);
            this.buffer[this.buffer.length - 1] = (byte) value;
            this.delegate.write(firstByte);
            return;
        }
        buffer[count++] = (byte) value;
    }

    @Override
    public void write(byte[] outputBuffer, int offset, int length) throws IOException {
        // An array at least a window long flushes every held byte first, then the input's first
        // length minus buffer.length bytes, which keeps the order; its last buffer.length bytes
        // become the new window.
        if (length < this.buffer.length) {
            for (int i = 0; i != length; i++) {
                write(outputBuffer[offset + i]);
            }
            return;
        }
        this.delegate.write(this.buffer, 0, this.count);
        this.count = this.buffer.length;
        System.arraycopy(outputBuffer, (offset + length) - this.buffer.length, this.buffer, 0, this.buffer.length);
        this.delegate.write(outputBuffer, offset, length - this.buffer.length);
    }
}
