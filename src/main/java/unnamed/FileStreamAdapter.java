/*
 * Wraps a FileOutputStream so that writes and flushes pass through but close does nothing. Code
 * that closes its output can then use it while the file stream stays open for whoever owns it.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class FileStreamAdapter extends OutputStream {
	private final FileOutputStream stream;

	public FileStreamAdapter(final FileOutputStream fileOutputStream) {
		this.stream = Objects.requireNonNull(fileOutputStream, "fileOutputStream");
	}

	@Override
	public void close() {
		// Leaves the underlying stream open
	}

	@Override
	public void flush() throws IOException {
		stream.flush();
	}

	@Override
	public void write(final byte[] b) throws IOException {
		// A null array fails here with a NullPointerException naming the argument, before the file
		// stream sees it.
		Objects.requireNonNull(b, "b");
		stream.write(b);
	}

	@Override
	public void write(final byte[] b, final int off, final int len) throws IOException {
		Objects.requireNonNull(b, "bytes");
		stream.write(b, off, len);
	}

	@Override
	public void write(final int b) throws IOException {
		stream.write(b);
	}
}
