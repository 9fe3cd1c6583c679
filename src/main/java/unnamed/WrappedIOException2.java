/*
 * IOException that keeps an optional cause in its own field and returns it from getCause. The
 * one-argument constructor leaves the cause null.
 */
package unnamed;

import java.io.IOException;

public class WrappedIOException2 extends IOException {

    /**
     * Stored separately from Throwable's own cause, so only getCause below reports it.
     */
    private Throwable cause;

    public WrappedIOException2(final String s) {
        super(s);
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }

    public WrappedIOException2(final String s, final Throwable cause) {
        super(s);
        this.cause = cause;
    }
}
