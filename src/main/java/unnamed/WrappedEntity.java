/*
 * Delegating HttpBody that forwards every method to the body given at construction. A subclass can
 * override individual methods and inherit the forwarding for the rest.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WrappedEntity implements HttpBody {

    /**
     * Protected so subclasses can reach the inner body. The constructor sets it to a non-null
     * value.
     */
    protected HttpBody wrapped;

    public WrappedEntity(HttpBody wrapped) {

        // Rejecting null here means no forwarding method needs its own null check.
        if (wrapped == null) {
            throw new IllegalArgumentException
                    ("wrapped entity must not be null");
        }
        this.wrapped = wrapped;
    }

    @Override
    public ArchiveEntry getHeaders() {
        return wrapped.getHeaders();
    }

    @Override
    public InputStream getInputStream() {
        // Returns the inner body's stream itself, so reading it consumes the wrapped content.
        return wrapped.getInputStream();
    }

    @Override
    public boolean isEmpty() {
        return wrapped.isEmpty();
    }

    @Override
    public long getContentLength() {
        return wrapped.getContentLength();
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        // Any IOException from the inner body passes straight to the caller.
        wrapped.writeTo(outputStream);
    }

    @Override
    public boolean isChunked() {
        return wrapped.isChunked();
    }

    @Override
    public ArchiveEntry getTrailers() {
        return wrapped.getTrailers();
    }

    @Override
    public boolean isReusable() {
        return wrapped.isReusable();
    }
}
