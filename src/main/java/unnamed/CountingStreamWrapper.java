/*
 * Wraps an input buffer and copies every byte or line it reads to a wire logger, passing the
 * results through unchanged. Each read goes to the source first and is logged only when the logger
 * is active and data came back. Metrics and availability come straight from the source.
 */
package unnamed;

import java.io.IOException;

/**
 * Input buffer wrapper that logs the data it reads.
 */
public class CountingStreamWrapper implements InputBuffer, Toggleable {

    private final InputBuffer source;
    private final Toggleable peekable;
    private final WireLogger logger;
    private final String charsetName;

    public CountingStreamWrapper(InputBuffer source, WireLogger logger, String charsetName) {
        this.source = source;
        // Toggle state is forwarded only when the source is itself Toggleable; otherwise isEnabled
        // reports false.
        this.peekable = source instanceof Toggleable ? (Toggleable) source : null;
        this.logger = logger;
        // Falls back to the default charset when none is given, so getBytes in readLine never
        // receives null.
        this.charsetName = charsetName != null ? charsetName : CharsetConstants.DEFAULT.name();
    }

    @Override
    public BufferMetrics getMetrics() {
        return source.getMetrics();
    }

    @Override
    public boolean isDataAvailable(int timeout) {
        return source.isDataAvailable(timeout);
    }

    @Override
    public int readLine(LineBuffer lineBuffer) throws IOException {
        final int result = source.readLine(lineBuffer);
        if (logger.isActive() && result >= 0) {
            // The line just read sits at the end of the line buffer, so it starts at length minus
            // result. For example, a length of 12 and a result of 5 give offset 7. CRLF is added
            // only to the logged copy.
            final int pos = lineBuffer.length() - result;
            String s = new String(lineBuffer.buffer(), pos, result) + "\r\n";
            logger.logLine(s.getBytes(charsetName));
        }
        return result;
    }

    @Override
    public boolean isEnabled() {
        return peekable != null && peekable.isEnabled();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        final int i = source.read(b, off, len);
        if (logger.isActive() && i > 0) {
            logger.logBytes(b, off, i);
        }
        return i;
    }

    @Override
    public int read() throws IOException {
        final int b = source.read();
        if (logger.isActive() && b != -1) {
            logger.logByte(b);
        }
        return b;
    }

}
