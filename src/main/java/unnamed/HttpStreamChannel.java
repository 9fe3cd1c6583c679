/*
 * Declares an HTTP stream connection that also carries the Closeable2, SecureConnection and
 * PolicyLifecycle contracts, covering request and header writes, stream setup from a response,
 * write waits, tagging, timeouts and completion.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

public interface HttpStreamChannel extends Closeable2, SecureConnection, PolicyLifecycle {

    void markComplete();

    void writeHeaders(final ArchiveOptions openStream, final ConfigurableParams dataStream) throws IOException;

    void setTag(final Object tag);

    void awaitWrite(final boolean is10, final ConfigurableParams params) throws InterruptedIOException, SocketException;

    void openStream(final Response2 ok, final ArchiveOptions openStream, final ConfigurableParams dataStream);

    @Override
    Response2 getConnectionInfo();

    /**
     * Like awaitWrite, this reports interruption and socket failure as separate checked
     * exceptions.
     */
    void writeRequest(final ProxyHost proxy, final boolean controlSSL, final ConfigurableParams createStream) throws InterruptedIOException, SocketException;

    void setTimeout(final long n, final TimeUnit unit);
}
