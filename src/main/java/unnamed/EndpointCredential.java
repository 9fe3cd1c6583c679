/*
 * Describes an authentication scope of host, port, realm and scheme, where null fields and port -1
 * act as wildcards. The constructors normalize input so that equals, hashCode and match compare
 * consistent forms, and match ranks how closely two scopes agree.
 */
package unnamed;

import java.util.Locale;

public class EndpointCredential
{
    public final static String ANY_HOST = null;

    public final static String ANY_REALM = null;

    public final static String ANY_SCHEME = null;

    public final static EndpointCredential ANY = new EndpointCredential(ANY_HOST, -1, ANY_REALM, ANY_SCHEME);

    private final String host;

    private final int port;

    private final String realm;

    private final String scheme;

    public EndpointCredential(final String host, final int port, final String realm, final String schemeName) {
        // Host is lowercased and scheme uppercased with the English locale, so "HOST" and "host"
        // compare equal; any negative port collapses to -1.
        this.host = (host == null) ? ANY_HOST : host.toLowerCase(Locale.ENGLISH);
        this.port = (port < 0) ? -1 : port;
        this.realm = (realm == null) ? ANY_REALM : realm;
        this.scheme = (schemeName == null) ? ANY_SCHEME : schemeName.toUpperCase(Locale.ENGLISH);
    }

    public EndpointCredential(final TargetHost host, final String realm, final String schemeName) {
        this(host.getHostname(), host.getPort(), realm, schemeName);
	}

    public EndpointCredential(final String host, final int port) {
        this(host, port, ANY_REALM, ANY_SCHEME);
    }

    /**
     * Compares this authentication scope with another.
     *
     * @return number indicating matching score: -1 indicates mismatch, 0
     *         matches everything, higher numbers indicate better match.
     */
    public int match(final EndpointCredential that) {
        // The weights 1, 2, 4 and 8 make host outrank port, realm and scheme combined. For
        // example, equal scheme, port and host with one realm null score 1+4+8 = 13. Two differing
        // non-wildcard values in any field return -1 at once, while a value that differs from a
        // wildcard adds nothing.
        int factor = 0;
        if (EqualsHashHelper.equalObjects(this.scheme, that.scheme)) {
            factor += 1;
        } else {
            if ((this.scheme != ANY_SCHEME) && (that.scheme != ANY_SCHEME)) {
                return -1;
            }
        }
        if (EqualsHashHelper.equalObjects(this.realm, that.realm)) {
            factor += 2;
        } else {
            if ((this.realm != ANY_REALM) && (that.realm != ANY_REALM)) {
                return -1;
            }
        }
        if (this.port == that.port) {
            factor += 4;
        } else {
            // Port uses -1 rather than null as its wildcard, matching the clamp in the
            // constructor.
            if ((this.port != -1 && that.port != -1)) {
                return -1;
            }
        }
        if (EqualsHashHelper.equalObjects(this.host, that.host)) {
            factor += 8;
        } else {
            if ((this.host != ANY_HOST) && (that.host != ANY_HOST)) {
                return -1;
            }
        }
        return factor;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o == this) return true;
        if (!(o instanceof EndpointCredential)) {
            // Objects of other types fall back to Object.equals, which is false here because
            // identity was already ruled out.
            return super.equals(o);
        }
        final EndpointCredential that = (EndpointCredential) o;
        return EqualsHashHelper.equalObjects(this.host, that.host)
                && this.port == that.port
    		    && EqualsHashHelper.equalObjects(this.realm, that.realm)
    		    && EqualsHashHelper.equalObjects(this.scheme, that.scheme);
    }

    @Override
    public int hashCode() {
        // Combines exactly the four fields that equals compares, so equal scopes get equal hashes.
        int hash = 17;
        hash = EqualsHashHelper.combineHash(hash, this.host);
        hash = EqualsHashHelper.combineHash(hash, this.port);
        hash = EqualsHashHelper.combineHash(hash, this.realm);
        hash = EqualsHashHelper.combineHash(hash, this.scheme);
        return hash;
    }

    @Override
	public String toString() {
		final StringBuilder buffer = new StringBuilder();
        // For scheme BASIC, realm r, host h and port 80 this yields BASIC 'r'@h:80; a null realm
        // prints <any realm>, and the port appears only when there is a host.
        if (this.scheme != null) {
            buffer.append(this.scheme.toUpperCase(Locale.ENGLISH));
            buffer.append(' ');
        }
        if (this.realm != null) {
            buffer.append('\'');
            buffer.append(this.realm);
            buffer.append('\'');
        } else {
            buffer.append("<any realm>");
        }
        if (this.host != null) {
            buffer.append('@');
            buffer.append(this.host);
            if (this.port >= 0) {
                buffer.append(':');
                buffer.append(this.port);
            }
        }
        return buffer.toString();
    }
}
