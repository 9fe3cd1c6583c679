/*
 * HTTP request message whose request line carries method, URI and protocol version. The
 * constructors store the line and copy its method and URI into fields. getSession hands back the
 * line; when none is held, it builds one from those fields and the params' protocol version and
 * caches it. getStore reads the version through getSession.
 */
package unnamed;

public class HttpRequestImpl extends BaseHttpMessage implements SessionProvider {

    private HttpRequestSpec requestLine;

    private final String method;
    private final String uri;

    public HttpRequestImpl(final String method, final String uri, ProtocolVersion httpver) {
        this(new BasicRequestSpec(method, uri, httpver));
    }

    @Override
    public ProtocolVersion getStore() {
        return this.getSession().getProtocolVersion();
    }

    @Override
    public String toString() {
        // Joins method, URI and the header group's string form with single spaces.
        return this.method + " " + this.uri + " " + this.headerGroup;
    }

    @Override
    public HttpRequestSpec getSession() {
        if (this.requestLine == null) {
            ProtocolVersion protocolVersion = ProtocolParams.getVersion(this.getParams());
            this.requestLine = new BasicRequestSpec(this.method, this.uri, protocolVersion);
        }
        return this.requestLine;
    }

    public HttpRequestImpl(final HttpRequestSpec requestline) {
        super();
        // Null is rejected before anything is read, since the final method and uri fields are
        // copied from the line.
        if (requestline == null) {
            throw new IllegalArgumentException("Request line may not be null");
        }
        this.requestLine = requestline;
        this.method = requestline.getMethod();
        this.uri = requestline.getUrl();
    }
}
