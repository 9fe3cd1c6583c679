package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

/**
 * <tt>SessionInputBuffer</tt> implementation that can bind to a java.net.Socket
 * instance for efficient socket I/O.
 *
 */
public class SocketSessionBuffer extends SessionInputBufferBase implements Toggleable {

    private final Socket socket;
    private boolean eof;

    public SocketSessionBuffer(final Socket socket, int buffersize,
                               final ConfigurableParams params) throws SocketException {
        super();
        if (socket == null)
            throw new IllegalArgumentException("Socket may not be null");

        this.socket = socket;
        this.eof = false;
        // A negative size means the socket's receive buffer size is used instead.
        if (buffersize < 0) {
            buffersize = socket.getReceiveBufferSize();
        }
        // Floor of 1024 bytes: a requested 512, or a receive buffer of 512, becomes 1024.
        if (buffersize < 1024)
            buffersize = 1024;

        try {
            init(socket.getInputStream(), buffersize, params);
        } catch (IOException e) {
            // Rethrown unchecked, so the constructor declares only SocketException.
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean isDataAvailable(int timeout) {
        try {
            if (hasBufferedData())
                return true;
            else {
                boolean result = true;
                // The caller's timeout applies only to this one fill and is restored in finally,
                // even if the read throws.
                int oldtimeout = this.socket.getSoTimeout();
                try {
                    this.socket.setSoTimeout(timeout);
                    this.fillBuffer();
                    if (!hasBufferedData()) {
                        result = false;
                    }
                } finally {
                    this.socket.setSoTimeout(oldtimeout);
                }
                return result;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns whether the end of the socket stream was reached.
     */
    @Override
    public boolean isEnabled() {
        return eof;
    }

    /**
     * Reads more bytes available on the socket input stream into the buffer
     * and records whether the end of the stream was reached.
     */
    @Override
    protected int fillBuffer() throws IOException {
        int i = super.fillBuffer();
        // eof reflects only the last fill; a later fill that reads data clears it.
        eof = (i == -1);
        return i;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
