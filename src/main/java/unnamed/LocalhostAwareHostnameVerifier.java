/*
 * Accepts a certificate whose only common name is "localhost" when the target host is a loopback
 * address. In every other case it defers to AbstractVerifier's check with the non-strict subdomain
 * flag.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;

public class LocalhostAwareHostnameVerifier extends AbstractVerifier {
    public LocalhostAwareHostnameVerifier() {
    }

    @Override
    public final void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
        if(cns != null && cns.length == 1 && "localhost".equals(cns[0]) && isLoopbackHost(host)) {
            return;
        }

        super.verify(host, cns, subjectAlts, false);
    }

    private static boolean isLoopbackHost(String host) {
        if(host == null) {
            return false;
        }

        // Strips brackets so an IPv6 literal like "[::1]" is checked as "::1". A name other than
        // localhost goes through InetAddress.getByName, which may do a DNS lookup, and an
        // unresolvable name counts as not loopback.
        String name = host.startsWith("[") && host.endsWith("]") ? host.substring(1, host.length() - 1) : host;
        if("localhost".equalsIgnoreCase(name)) {
            return true;
        }

        try {
            return InetAddress.getByName(name).isLoopbackAddress();
        } catch(UnknownHostException e) {
            return false;
        }
    }
}
