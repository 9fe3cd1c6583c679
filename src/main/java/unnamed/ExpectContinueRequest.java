/*
 * Wraps the request body so that streaming it is recorded, and combines that record with the
 * Expect header to decide on a 100-continue handshake. The constructor takes the body from the
 * given ResultProvider. setEntity rewraps a new body and resets the read flag.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExpectContinueRequest extends AbstractHttpRequest implements ResultProvider {
    private HttpBody body;
    private boolean bodyRead;

    public ExpectContinueRequest(ResultProvider resultProvider) {
        super(resultProvider);
        setEntity(resultProvider.getResult());
    }

    @Override
    public boolean expectsContinue() {
        HttpBody httpBody = this.body;
        // Returns false only when a body exists, is not chunked, and has already been streamed. A
        // fresh non-chunked body gives true.
        return httpBody == null || httpBody.isChunked() || !this.bodyRead;
    }

    @Override
    public HttpBody getResult() {
        return this.body;
    }

    public void setEntity(HttpBody httpBody) {
        // Every body is wrapped, so later reads or writes set bodyRead. Null stays null.
        this.body = httpBody != null ? new FlaggingEntity(httpBody) : null;
        this.bodyRead = false;
    }

    @Override
    public boolean isReady() {
        ArchiveEntry header = getFirstHeader("Expect");
        // The header value is compared ignoring case; a missing Expect header gives false.
        return header != null && "100-continue".equalsIgnoreCase(header.getValue());
    }

    class FlaggingEntity extends WrappedEntity {
        FlaggingEntity(HttpBody httpBody) {
            super(httpBody);
        }

        @Override
        public InputStream getInputStream() {
            ExpectContinueRequest.this.bodyRead = true;
            return super.getInputStream();
        }

        @Override
        public void writeTo(OutputStream outputStream) throws IOException {
            ExpectContinueRequest.this.bodyRead = true;
            super.writeTo(outputStream);
        }
    }
}
