package unnamed;

import java.io.IOException;

/**
 * Subclass of {@link MonitoredInputStream} that is limited to a maximum number of bytes.
 */
public class LimitedInputStream extends MonitoredInputStream {

    /**
     * Builds a new {@link LimitedInputStream} instance.
     *
     * @return a new {@link Builder}.
     */
    public static Builder builder() {
        return new Builder();
    }

    abstract static class BaseBuilder<T extends BaseBuilder<T>> extends MonitoredInputStream.Builder<LimitedInputStream, T> {
        private long initialCount;
        /**
         * Builder defaults: no limit, a count starting at 0, a no-op listener, and the delegate
         * closed on close.
         */
        private long limit = -1L;
        private PairAction<Long, Long> listener = PairAction.noop();
        private boolean closeOnClose = true;

        long getInitialCount() {
            return initialCount;
        }

        long getLimit() {
            return limit;
        }

        PairAction<Long, Long> getListener() {
            return listener;
        }

        boolean isCloseOnClose() {
            return closeOnClose;
        }

        /**
         * Sets whether close() is called on the underlying InputStream.
         *
         * @return {@code this} instance.
         */
        public T setCloseOnClose(final boolean closeOnClose) {
            this.closeOnClose = closeOnClose;
            return asThis();
        }

        /**
         * Sets the maximum count of bytes to read from the stream, or -1 for no limit.
         *
         * @param limit The size in bytes of the resulting stream or -1 for no limit.
         * @return {@code this} instance.
         */
        public T setLimit(final long limit) {
            // Any negative value is stored as -1, so setLimit(-5) means unlimited. A limit of 0
            // makes every read return EOF at once.
            this.limit = limit < 0 ? -1L : limit;
            return asThis();
        }
    }

    /**
     * Builds a new {@link LimitedInputStream} instance.
     */
    public static class Builder extends BaseBuilder<Builder> {

        public LimitedInputStream get() {
            return new LimitedInputStream(this);
        }

    }

    private long markedCount;
    private boolean closeOnClose = true;
    private long count;
    private final long limit;
    private final PairAction<Long, Long> listener;

    /**
     * Constructs a stream that wraps the builder's input stream and limits its length, optionally
     * closing it when it is itself closed.
     *
     * @param builder Constructs a new instance with the builder's configuration.
     */
    private LimitedInputStream(final Builder builder) {
        super(builder);
        // The initial count counts toward the limit. For example, limit 100 with initial count 40
        // leaves 60 bytes to read.
        this.count = builder.getInitialCount();
        this.limit = builder.getLimit();
        this.closeOnClose = builder.isCloseOnClose();
        this.listener = builder.getListener();
    }

    /**
     * Returns true if the payload reached the limit.
     *
     * @return true if the payload reached the limit.
     */
    private boolean isLimitReached() {
        return limit >= 0 && getCount() >= limit;
    }

    /**
     * Clamps {@code value} down to the minimum of {@code value} and the remaining bytes if a limit is set.
     *
     * @param value The value to clamp down.
     * @return {@code value} clamped down to the remaining bytes.
     */
    private long clampToLimit(final long value) {
        // With limit 100 and count 90, a request for 64 bytes is cut to 10.
        return limit >= 0 ? Math.min(value, limit - getCount()) : value;
    }

    @Override
    protected synchronized void onBytesRead(final int bytesRead) {
        // -1 signals EOF and must not lower the count.
        if (bytesRead != -1) {
            count += bytesRead;
        }
        super.onBytesRead(bytesRead);
    }

    /**
     * Returns the delegate's {@code available()} count, capped at the remaining byte count.
     */
    @Override
    public int available() throws IOException {
        // The remaining count is a long. It is capped at Integer.MAX_VALUE before the cast so that
        // an unlimited stream does not turn into a negative int.
        final int unsignedMaxValue = (int) Math.min(getRemaining(), Integer.MAX_VALUE);
        return Math.min(super.available(), unsignedMaxValue);
    }

    /**
     * Invokes the delegate's {@code close()} method if property "close on close" was set to true.
     *
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public void close() throws IOException {
        // When closeOnClose is false, the delegate stays open for its owner to close.
        if (closeOnClose) {
            super.close();
        }
    }

    /**
     * Gets the current byte count.
     *
     * @return the current count.
     */
    public synchronized long getCount() {
        return count;
    }

    /**
     * Gets the limit in bytes of the stream or -1 for no limit.
     *
     * @return the limit in bytes of the stream or -1 for no limit.
     */
    public long getLimit() {
        return limit;
    }

    /**
     * Gets the remaining byte count.
     *
     * @return The remaining byte count.
     */
    public long getRemaining() {
        final long longMaxSize = getLimit();
        if (longMaxSize == -1L) {
            return Long.MAX_VALUE;
        }
        // Clamped at 0 so the result never goes negative, for example when the initial count
        // already exceeds the limit.
        return Math.max(0L, longMaxSize - getCount());
    }

    /**
     * Invokes the delegate's {@code mark(int)} method and remembers the current count.
     *
     * @param readlimit read ahead limit.
     */
    @Override
    public synchronized void mark(final int readlimit) {
        in.mark(readlimit);
        // The count is saved so that reset rewinds it together with the stream.
        markedCount = count;
    }

    /**
     * Returns whether the delegate supports the mark/reset mechanism.
     *
     * @return the delegate's {@code markSupported()}.
     */
    @Override
    public boolean markSupported() {
        return in.markSupported();
    }

    /**
     * Notifies the listener that the limit has been reached.
     *
     * @param pLimit The current limit.
     * @param pCount The current count.
     */
    protected void notifyLimitReached(final long pLimit, final long pCount) {
        listener.accept(pLimit, pCount);
    }

    /**
     * Reads a single byte from the stream.
     *
     * @return unsigned int 0-255 or -1 for EOF.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public int read() throws IOException {
        if (isLimitReached()) {
            // The listener is called on every read attempt at the limit, not only the first.
            notifyLimitReached(limit, getCount());
            return -1;
        }
        return super.read();
    }

    /**
     * Attempts to read {@code byte.length} bytes from the stream into the specified byte array.
     * <p>
     * This method will invoke {@link #read(byte[], int, int)} to perform the actual reading.
     * </p>
     *
     * @param bytes byte[] to read data into.
     * @return The number of bytes read or -1 for EOF.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public int read(final byte[] bytes) throws IOException {
        return read(bytes, 0, bytes.length);
    }

    /**
     * Attempts to read up to {@code length} bytes, clamped to the remaining limit, into the specified byte array
     * starting at {@code offset}.
     *
     * @param bytes byte[] to read data into.
     * @param offset offset into byte[] to start at.
     * @param length number of bytes to read.
     * @return The number of bytes read or -1 for EOF.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public int read(final byte[] bytes, final int offset, final int length) throws IOException {

        if (isLimitReached()) {
            notifyLimitReached(limit, getCount());
            return -1;
        }
        // Past the check at least one byte remains, so the clamped length is positive unless
        // length itself was 0.
        return super.read(bytes, offset, (int) clampToLimit(length));
    }

    /**
     * Invokes the delegate's {@code reset()} method and restores the count saved by {@link #mark(int)}.
     */
    @Override
    public synchronized void reset() throws IOException {
        in.reset();
        // Rewinding the count means bytes read again after reset are counted only once against the
        // limit.
        count = markedCount;
    }

    /**
     * Skips up to {@code length} bytes, clamped to the remaining limit, and adds the skipped bytes to the count.
     *
     * @param length number of bytes to skip.
     * @return the actual number of bytes skipped.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public synchronized long skip(final long length) throws IOException {
        // Skipping is bounded by the limit as well, and the skipped bytes are added to the count
        // here.
        final long skipped = super.skip(clampToLimit(length));
        count += skipped;
        return skipped;
    }

    /**
     * Invokes the delegate's {@code toString()} method.
     *
     * @return the delegate's {@code toString()}
     */
    @Override
    public String toString() {
        return in.toString();
    }

}
