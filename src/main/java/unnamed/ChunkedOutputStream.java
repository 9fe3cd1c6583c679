/*
 * Collects written bytes in a growing list of separate buffers, so growth never copies data
 * already written. count is the total written and bufferStart is the stream offset of
 * currentBuffer, so count - bufferStart is the write position inside it. Subclasses write through
 * writeByte, writeBytes and readFrom, which call addBuffer when the current buffer fills.
 * toByteArray joins the chunks into one array of exactly count bytes. addBuffer must run before
 * the first write, because these methods read currentBuffer.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public abstract class ChunkedOutputStream<T extends ChunkedOutputStream<T>> extends OutputStream {

    private final List<byte[]> buffers = new ArrayList<byte[]>();
    /**
     * Index of currentBuffer in buffers; -1 until the first addBuffer.
     */
    private int bufferIndex = -1;
    private byte[] currentBuffer;
    private boolean reuseBuffers = true;

    protected int count;
    private int bufferStart;

    /**
     * Returns the bytes accumulated so far.
     *
     * @return byte array with the accumulated bytes
     */
    public abstract byte[] getBuffer();

    protected void addBuffer(int minSize) {
        // Buffers after the current one are reused in order before any new buffer is allocated.
        if (bufferIndex < buffers.size() - 1) {
            bufferStart += currentBuffer.length;
            currentBuffer = buffers.get(++bufferIndex);
        } else {
            int newBufferSize;
            if (null == currentBuffer) {
                newBufferSize = minSize > 0 ? minSize : 1024;
                bufferStart = 0;
            } else {
                // Takes the larger of twice the previous size and the room minSize needs. For
                // example, length 1024, bufferStart 0 and minSize 3000 give 3000, and bufferStart
                // then becomes 1024.
                newBufferSize = Math.max(currentBuffer.length << 1, minSize - bufferStart);
                bufferStart += currentBuffer.length;
            }

            ++bufferIndex;
            currentBuffer = ByteArrays.obtain(newBufferSize);
            buffers.add(currentBuffer);
        }
    }

    protected byte[] toByteArray() {
        if (count == 0) {
            return ByteArrays.EMPTY;
        }
        byte newBuffer[] = ByteArrays.obtain(count);
        int remaining = count;
        int pos = 0;
        for (byte[] buf : buffers) {
            // The last buffer is usually only partly filled, so only the bytes still owed are
            // copied from it.
            int c = Math.min(buf.length, remaining);
            System.arraycopy(buf, 0, newBuffer, pos, c);
            pos += c;
            remaining -= c;
            if (remaining == 0) {
                break;
            }
        }
        return newBuffer;
    }

    @Override
    public abstract void write(byte[] buffer, int offset, int len);

    /**
     * Closing this stream has no effect; its methods can still be called afterwards.
     */
    @Override
    public void close() {
        // ignore
    }

    protected int readFrom(InputStream in) throws IOException {
        int offset = count - bufferStart;
        int bytesRead = in.read(currentBuffer, offset, currentBuffer.length - offset);
        int totalDownloaded = 0;
        while (bytesRead != -1) {
            totalDownloaded += bytesRead;
            offset += bytesRead;
            count += bytesRead;
            // A full buffer gets a successor of at least the same size before the next read; the
            // loop ends only at end of stream.
            if (offset == currentBuffer.length) {
                addBuffer(currentBuffer.length);
                offset = 0;
            }
            bytesRead = in.read(currentBuffer, offset, currentBuffer.length - offset);
        }
        return totalDownloaded;
    }

    protected void writeByte(int b) {
        int bufferPos = count - bufferStart;
        if (bufferPos == currentBuffer.length) {
            // Passing count + 1 asks addBuffer for room for one more byte.
            addBuffer(count + 1);
            bufferPos = 0;
        }
        currentBuffer[bufferPos] = (byte) b;
        count += 1;
    }

    protected void writeBytes(byte[] b, int off, int len) {
        int newcount = count + len;
        int remaining = len;
        int inBufferPos = count - bufferStart;
        while (remaining > 0) {
            int copySize = Math.min(remaining, currentBuffer.length - inBufferPos);
            // off + len - remaining is the next unread source byte. With len 10 and 4 bytes of
            // room, the first copy takes 4, a new buffer is added and copying resumes at off + 4.
            System.arraycopy(b, off + len - remaining, currentBuffer, inBufferPos, copySize);
            remaining -= copySize;
            if (remaining > 0) {
                addBuffer(newcount);
                inBufferPos = 0;
            }
        }
        count = newcount;
    }

    /**
     * Decodes the buffer using the platform's default {@link Charset}.
     *
     * @return String decoded from the buffer
     */
    @Deprecated
    @Override
    public String toString() {
        return new String(getBuffer(), Charset.defaultCharset());
    }

    @Override
    public void write(byte[] b) {
        write(b, 0, b.length);
    }
}
