package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream and, on end-of-stream, close or a read error, asks the notifier whether to close
 * the wrapped stream. End-of-stream consults isValid, close consults isSigned and abort consults
 * isCompressed. The reference is dropped in every case, so later reads return -1 instead of
 * touching it.
 */
public class ObservableInputStream
        extends InputStream
        implements ReleaseTrigger {
    // protected fields for restricted access by subclasses
    protected InputStream wrappedStream;

    private final StreamChecker notifier;

    private boolean closed;

    /**
     * Create a new stream wrapping the given one.
     *
     * @param in       the stream to wrap.
     * @param notifier the checker consulted on end-of-stream, close and abort; may be null
     */
    public ObservableInputStream(InputStream in, StreamChecker notifier) {
        super();
        if (in == null) {
            throw new IllegalArgumentException
                    ("Wrapped stream may not be null.");
        }

        this.wrappedStream = in;
        this.closed = false;
        this.notifier = notifier;
    }

    /**
     * Tells if the wrapped stream is still open. An attempt to read from this stream
     * after it has been closed will result in an IOException being thrown.
     *
     * @return true if wrapped stream is still open, false otherwise.
     * @throws IOException If this stream has been closed.
     */
    protected boolean checkOpen() throws IOException {
        // need to check for closed stream
        if (closed)
            throw new IOException("Attempted read on closed stream.");

        // Once a notify method has released the wrapped stream, this returns false and reads
        // quietly return -1. Only close() makes reads throw.
        return (this.wrappedStream != null);
    }

    /**
     * Called after each read with its result. When the wrapped stream
     * reached end-of-file, it is closed if the notifier agrees, then released.
     */
    protected void notifyEndOfStream(int newtval) throws IOException {
        // Any negative result counts as end-of-file. A zero-length read returns 0 and does not
        // trigger release.
        if (null != this.wrappedStream &&
                newtval < 0) {       // previous read returned end-of-file indicator
            try {
                StreamChecker sn = this.notifier;

                /*
                 * If we have no notifier, close the wrapped stream.
                 * Otherwise call the notifier.
                 */
                boolean sv = (sn != null ? sn.isValid(this.wrappedStream) : true);

                // When the notifier returns false, the wrapped stream is left open and only
                // released here.
                if (sv) {
                    this.wrappedStream.close();
                }
            } finally {
                // Cleared in finally, so the stream is released even if the notifier or close()
                // throws.
                this.wrappedStream = null;
            }
        }
    }

    /**
     * Called when this stream is closed. The wrapped stream is closed
     * if the notifier agrees, then released.
     */
    protected void notifyClose() throws IOException {
        if (null != this.wrappedStream) {
            try {
                StreamChecker sn = this.notifier;

                /*
                 * If we have no notifier, close the wrapped stream.
                 * Otherwise call the notifier.
                 */
                boolean sv = (sn != null ? sn.isSigned(this.wrappedStream) : true);
                if (sv) {
                    this.wrappedStream.close();
                }
            } finally {
                this.wrappedStream = null;
            }
        }
    }

    /**
     * Called if an IOException occurs during read or available. The wrapped
     * stream is closed if the notifier agrees, then released.
     */
    protected void notifyAbort() throws IOException {
        if (null != this.wrappedStream) {
            try {
                StreamChecker sn = this.notifier;

                /*
                 * If we have no notifier, close the wrapped stream.
                 * Otherwise call the notifier.
                 */
                boolean cs = (sn != null ? sn.isCompressed(this.wrappedStream) : true);

                if (cs) {
                    this.wrappedStream.close();
                }
            } finally {
                this.wrappedStream = null;
            }
        }
    }


    /*
     * InputStream methods
     */


    /**
     * Reads the next byte of data from the wrapped input stream.  If the
     * wrapped stream is not open, this method returns -1. The result is
     * the next byte of data, or -1 if the end of the stream is reached.
     *
     * @return the next byte of data, or -1 if the end of the stream has
     * been reached.
     * @throws IOException If an I/O error has occurred.
     */
    @Override
    public int read() throws IOException {
        int result;

        if (checkOpen()) {
            try {
                result = this.wrappedStream.read();
                notifyEndOfStream(result);
            } catch (IOException ioex) {
                // Releases the wrapped stream before rethrowing. If notifyAbort itself throws,
                // that exception replaces the original one.
                notifyAbort();
                throw ioex;
            }
        } else {
            result = -1;
        }

        return result;
    }

    /**
     * Reads some number of bytes from the wrapped input stream
     * and stores them into the buffer array b. If the
     * wrapped stream is not open, this method returns -1.
     * The number of bytes actually
     * read is returned as an integer.  The first byte read is stored
     * into element b[k], the next one into b[k+1], and so on.
     *
     * @param b the buffer into which the data is read.
     * @return the total number of bytes read into the buffer, or
     * -1 is there is no more data because the end of
     * the stream has been reached.
     * @throws IOException If an I/O error has occurred.
     */
    @Override
    public int read(byte b[]) throws IOException {
        int result;

        if (checkOpen()) {
            try {
                result = this.wrappedStream.read(b);
                notifyEndOfStream(result);
            } catch (IOException ioex) {
                notifyAbort();
                throw ioex;
            }
        } else {
            result = -1;
        }

        return result;
    }

    /**
     * Reads bytes from the wrapped input stream.
     * If the wrapped stream is not open, this method returns -1.
     * The number of bytes actually
     * read is returned as an integer.  The first byte read is stored
     * into element b[k], the next one into b[k+1], and so on.
     * <p>
     * Returns -1 to indicate that the end of the stream has been reached
     *
     * @param b   the buffer into which the data is read.
     * @param off the start offset in array <code>b</code>
     *            at which the data is written.
     * @param len the maximum number of bytes to read.
     * @return the total number of bytes read into the buffer, or
     * -1 if there is no more data because the end of
     * the stream has been reached.
     * @throws IOException If an I/O error has occurred.
     */
    @Override
    public int read(byte b[], int off, int len) throws IOException {
        int result;

        if (checkOpen()) {
            try {
                result = this.wrappedStream.read(b, off, len);
                notifyEndOfStream(result);
            } catch (IOException ioex) {
                notifyAbort();
                throw ioex;
            }
        } else {
            result = -1;
        }

        return result;
    }

    /**
     * Returns the number of bytes that can be read from the wrapped
     * input stream without blocking, if the wrapped stream
     * is open. Returns 0 if the stream is not open.
     *
     * @throws IOException If an I/O error has occurred.
     */
    @Override
    public int available() throws IOException {
        int result;

        if (checkOpen()) {
            try {
                result = this.wrappedStream.available();
            } catch (IOException ioex) {
                notifyAbort();
                throw ioex;
            }
        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Marks this stream closed, which prevents further read operations,
     * and releases the wrapped stream.
     *
     * @throws IOException If an I/O error has occurred.
     */
    @Override
    public void close() throws IOException {
        // always set that we are closed
        this.closed = true;

        // Repeated close() calls do nothing more, because the wrapped reference is already null
        // after the first.
        notifyClose();
    }
}
