package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Grows by adding new chunks instead of copying existing bytes; the chunks are joined only in
 * toByteArray.
 */
public class ChunkedByteArrayOutputStream extends OutputStream {

	private static final byte[] EMPTY = new byte[0];
	
	private byte[] currentBuffer;
	
	private int currentIndex;
	
	private int count;
	
	/**
	 * Total length of the chunks before currentBuffer, so count - bytesBeforeCurrent is the write
	 * position inside it.
	 */
	private int bytesBeforeCurrent;

	private final List<byte[]> buffers = new ArrayList<byte[]>();

	/**
	 * Adds a chunk at least twice the current one's size, or large enough to reach minimumSize.
	 * For example, a full first chunk of 1024 with minimumSize 3000 gives max(2048, 3000) = 3000.
	 */
	private void allocateBuffer(int minimumSize) {
		int newSize;
		if (currentIndex < buffers.size() - 1) {
			bytesBeforeCurrent += currentBuffer.length;
			currentIndex++;
			currentBuffer = buffers.get(currentIndex);
		} else {
			if (currentBuffer == null) {
				// With a size of 0 the first chunk is empty, and the first write adds a real one.
				newSize = minimumSize;
				bytesBeforeCurrent = 0;
			} else {
				newSize = Math.max(currentBuffer.length << 1, minimumSize - bytesBeforeCurrent);
				bytesBeforeCurrent += currentBuffer.length;
			}
			currentIndex++;
			currentBuffer = new byte[newSize];
			buffers.add(currentBuffer);
		}
	}

	/**
	 * Creates a new byte array output stream. The buffer capacity is
	 * initially 1024 bytes, though its size increases if necessary.
	 */
	public ChunkedByteArrayOutputStream() {
		this(1024);
	}

	/**
	 * Creates a new byte array output stream, with a buffer capacity of
	 * the specified size, in bytes.
	 *
	 * @param size the initial size.
	 * @throws IllegalArgumentException if size is negative.
	 */
	public ChunkedByteArrayOutputStream(int size) {
		if (size < 0) {
			throw new IllegalArgumentException("Negative initial size: "
					+ size);
		}
		synchronized (this) {
			allocateBuffer(size);
		}
	}

	/**
	 * Writes the specified byte to this byte array output stream.
	 *
	 * @param value the byte to be written.
	 */
	@Override
	public synchronized void write(int value) {
		int overflow = count - bytesBeforeCurrent;
		// The current chunk is full.
		if (overflow == currentBuffer.length) {
			allocateBuffer(count + 1);
			overflow = 0;
		}
		currentBuffer[overflow] = (byte) value;
		count++;
	}

	/**
	 * Writes {@code length} bytes from the byte array {@code buffer}
	 * starting at position {@code offset} to this stream.
	 *
	 * @param buffer   the buffer to be written.
	 * @param offset the initial position in {@code buffer} to retrieve bytes.
	 * @param length  the number of bytes of {@code buffer} to write.
	 * @throws NullPointerException      if {@code buffer} is `null`.
	 * @throws IndexOutOfBoundsException if {@code
	 *                                   offset < 0 || length < 0 || offset + length > buffer.length}.
	 */
	@Override
	public void write(byte[] buffer, int offset, int length) {
		// The last check catches int overflow of offset + length.
		if (offset < 0 || offset > buffer.length || length < 0
				|| offset + length > buffer.length || offset + length < 0) {
			throw new IndexOutOfBoundsException();
		}
		if (length == 0) {
			return;
		}
		synchronized (this) {
			int end = offset + length;
			int newCount = count + length;
			int overflow = count - bytesBeforeCurrent;
			while (length > 0) {
				int copy = Math.min(length, currentBuffer.length - overflow);
				// end - length is the next source index still to copy.
				System.arraycopy(buffer, end - length, currentBuffer, overflow, copy);
				length -= copy;
				if (length > 0) {
					// newCount as the minimum makes the new chunk hold all the bytes left to copy.
					allocateBuffer(newCount);
					overflow = 0;
				}
			}
			count = newCount;
		}
	}

	/**
	 * Returns the contents of this ByteArrayOutputStream as a byte
	 * array.
	 *
	 * @return this ByteArrayOutputStream as a byte array.
	 */
	public synchronized byte[] toByteArray() {
		if (count == 0) {
			// The shared empty array is returned for every empty stream.
			return EMPTY;				
		}
		byte[] result = new byte[count];
		int remaining = count;
		int offset = 0;
		for (byte[] buffer : buffers) {
			int copy = Math.min(buffer.length, remaining);
			System.arraycopy(buffer, 0, result, offset, copy);
			offset += copy;
			remaining -= copy;
			if (remaining == 0) {
				break;
			}
		}
		return result;
	}

	/**
	 * Closing a ByteArrayOutputStream has no effect. The methods in
	 * this class can be called after the stream has been closed without
	 * generating an IOException.
	 */
	@Override
	public void close() {
	}

	/**
	 * Converts the buffered bytes as a [String] using the default
	 * charset encoding (see [InputStreamReader]).
	 *
	 */
	@Override
	public String toString() {
		// Decodes with the platform default charset.
		return new String(this.toByteArray());
	}

}
