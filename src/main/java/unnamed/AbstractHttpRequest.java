/*
 * Base for HTTP request objects: holds a URI and, behind a lock, an abort handler and a response
 * callback, and builds the request line from the subclass's method, the URI and the protocol
 * version read from the message params. Both setters refuse to run once the aborted flag is set,
 * raising an IOException through rethrow without a throws clause. Cloning gives the copy its own
 * lock, clears the abort state and both handlers, and deep-copies headers and params so the two
 * requests share no mutable state.
 */
package unnamed;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class AbstractHttpRequest extends HttpMessageBase implements HttpRequest, AbortableRequest, Cloneable {
    /**
     * Volatile so the setters can read it before taking the lock.
     */
    private volatile boolean aborted;
    private URI uri;

    private PolicyLifecycle abortHandler;

    /**
     * Guards writes of abortHandler and responseCallback; clone replaces it so a copy never shares
     * the original's lock.
     */
    private Lock lock = new ReentrantLock();

    private TimedValueSource responseCallback;

    public void setUri(URI uri2) {
        this.uri = uri2;
    }

    @Override
    public ProtocolVersion getStore() {
        // The version is read from params on each call, so changing params changes the reported
        // version.
        return ProtocolParams.getVersion(getParams());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AbstractHttpRequest abstractHttpRequest = (AbstractHttpRequest) super.clone();
        abstractHttpRequest.lock = new ReentrantLock();
        abstractHttpRequest.aborted = false;
        abstractHttpRequest.abortHandler = null;
        abstractHttpRequest.responseCallback = null;
        abstractHttpRequest.headerGroup = (HeaderGroup) CloneUtil.cloneObject(this.headerGroup);
        abstractHttpRequest.params = (ConfigurableParams) CloneUtil.cloneObject(this.params);
        return abstractHttpRequest;
    }

    @Override
    public void setAbortHandler(PolicyLifecycle policyLifecycle) {
        if (this.aborted) {
            // The check runs outside the lock; rethrow lets the checked IOException escape
            // although the method declares no throws clause.
            throw rethrow(new IOException("Request already aborted"));
        }
        this.lock.lock();
        try {
            this.abortHandler = policyLifecycle;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public boolean hasBody() {
        return this.aborted;
    }

    @Override
    public String toString() {
        return getMethod() + " " + getUri() + " " + getStore();
    }

    @Override
    public HttpRequestSpec getSession() {
        String str;
        String method = getMethod();
        ProtocolVersion protocolStore = getStore();
        URI uri2 = getUri();
        // A null URI, or one whose ASCII form is empty, becomes "/"; e.g. an empty URI with method
        // GET gives the spec (GET, "/", version).
        String aSCIIString = uri2 != null ? uri2.toASCIIString() : null;
        if (aSCIIString == null || aSCIIString.length() == 0) {
            str = "/";
        } else {
            str = aSCIIString;
        }
        return new SimpleRequestSpec(method, str, protocolStore);
    }

    @Override
    public void setResponseCallback(TimedValueSource timedValueSource) {
        if (this.aborted) {
            throw rethrow(new IOException("Request already aborted"));
        }
        this.lock.lock();
        try {
            this.responseCallback = timedValueSource;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public URI getUri() {
        return this.uri;
    }

    @Override
    public abstract String getMethod();

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
