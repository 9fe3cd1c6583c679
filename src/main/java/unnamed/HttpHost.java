package unnamed;

import java.io.Serializable;
import java.util.Locale;

public final class HttpHost implements Cloneable, Serializable {
    private static final long serialVersionUID = -7529410654042457626L;
    protected final String hostname;
    protected final String lowerHostname;
    protected final int port;
    protected final String schemeName;

    public HttpHost(String str) {
        this(str, -1, (String) null);
    }

    public HttpHost(String str, int i) {
        this(str, i, (String) null);
    }

    public HttpHost(String str, int i, String str2) {
        if (str == null) {
            throw new IllegalArgumentException("Host name may not be null");
        }
        this.hostname = str;
        // Lowercasing with Locale.ENGLISH keeps the result independent of the device locale, so
        // equal names compare equal on every device.
        Locale locale = Locale.ENGLISH;
        this.lowerHostname = str.toLowerCase(locale);
        if (str2 != null) {
            this.schemeName = str2.toLowerCase(locale);
        } else {
            this.schemeName = "http";
        }
        this.port = i;
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpHost)) {
            return false;
        }
        HttpHost httpHost = (HttpHost) obj;
        // Host case is ignored via lowerHostname, while port and scheme must match exactly.
        // hashCode folds in the same three fields from seed 17, so equal hosts hash alike.
        return this.lowerHostname.equals(httpHost.lowerHostname) && this.port == httpHost.port && this.schemeName.equals(httpHost.schemeName);
    }

    public int hashCode() {
        return EqualsHashHelper.hashWithObject(EqualsHashHelper.combineHash(EqualsHashHelper.hashWithObject(17, this.lowerHostname), this.port), this.schemeName);
    }

    public String toHostString() {
        if (this.port != -1) {
            return new StringBuilder(this.hostname.length() + 6).append(this.hostname).append(":").append(Integer.toString(this.port)).toString();
        }
        return this.hostname;
    }

    public String toString() {
        return toURIString();
    }

    public String toURIString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.schemeName);
        sb.append("://");
        sb.append(this.hostname);
        if (this.port != -1) {
            sb.append(':');
            sb.append(Integer.toString(this.port));
        }
        return sb.toString();
    }

    public String getHostname() {
        return this.hostname;
    }

    public int getPort() {
        return this.port;
    }

    public String getSchemeName() {
        return this.schemeName;
    }
}
