/*
 * Base for HttpBody implementations that keeps headers, trailers and the reusable flag as plain
 * fields; callers fill them through the setters, and until then the getters return null and false.
 */
package unnamed;

public abstract class BaseProxyConfig implements HttpBody {
    protected HttpHeader primary;
    protected HttpHeader secondary;
    protected boolean enabled;

    protected BaseProxyConfig() {
    }

    @Override 
    public HttpHeader getHeaders() {
        return this.primary;
    }

    @Override 
    public HttpHeader getTrailers() {
        return this.secondary;
    }

    @Override 
    public boolean isReusable() {
        return this.enabled;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public void setSecondary(HttpHeader httpHeader) {
        this.secondary = httpHeader;
    }

    public void setPrimary(HttpHeader httpHeader) {
        this.primary = httpHeader;
    }
}
