/*
 * Wraps an HTTP body together with the channel it arrived on, so that the channel is stopped and
 * forgotten once the body has been used. getInputStream hands out a WatchedInputStream that calls
 * back into this object as its StreamChecker. isValid and isSigned close the stream, cancel the
 * channel when reuse is requested and then release it. writeTo copies the body and then cleans up
 * the same way. After releaseQuietly the connection field is null, so every later call skips the
 * channel.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

public class StreamConnectionWrapper extends WrappedEntity
        implements PolicyLifecycle, StreamChecker {
    protected final boolean reuseConnection;
    protected HttpStreamChannel connection;

    public StreamConnectionWrapper(final HttpBody wrapped,
                                   final HttpStreamChannel connection, final boolean reuseConnection) {
        super(wrapped);
        if (connection == null) {
            throw new IllegalArgumentException("Connection may not be null.");
        }
        this.connection = connection;
        this.reuseConnection = reuseConnection;
    }

    /**
     * When reuse is requested, the rest of the body is drained before cancel; release runs even if
     * draining throws.
     */
    private void cleanupConnection() {
        if (connection == null) {
            return;
        }
        try {

            if (this.reuseConnection) {

                EntityUtils.consumeQuietly(wrapped);
                connection.cancel();
            }
        } finally {
            releaseQuietly();
        }
    }

    @Override
    public boolean isValid(final InputStream instream) throws IOException {
        try {

            if (this.reuseConnection && this.connection != null) {

                instream.close();
                this.connection.cancel();
            }
        } finally {
            releaseQuietly();
        }
        return false;
    }

    @Override
    public InputStream getInputStream() {
        return new WatchedInputStream(wrapped.getInputStream(), this);
    }

    /**
     * Calls start on the channel without releasing it, unlike the other callbacks.
     */
    @Override
    public boolean isCompressed(final InputStream instream) {
        final PolicyLifecycle mc = this.connection;
        if (mc != null) {
            mc.start();
        }
        return false;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        super.writeTo(outstream);
        cleanupConnection();
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public boolean isSigned(final InputStream instream) throws IOException {
        try {

            if (this.reuseConnection && this.connection != null) {

                // The open state is read before closing. A SocketException from a channel that was
                // already closed is swallowed, while one from an open channel is rethrown after
                // release.
                final boolean open = this.connection.isOpen();
                try {
                    instream.close();
                    this.connection.cancel();
                } catch (final SocketException ex) {

                    if (open) {
                        throw ex;
                    }
                }
            }
        } finally {
            releaseQuietly();
        }
        return false;
    }


    /**
     * The field is nulled in a finally block, so even if stop throws, the channel is not stopped a
     * second time.
     */
    protected void releaseQuietly() {
        final PolicyLifecycle mc = this.connection;
        if (mc != null) {
            try {
                mc.stop();
            } finally {
                this.connection = null;
            }
        }
    }
}
