/*
 * Resolves a host name to all of its addresses with InetAddress.getAllByName, and throws
 * UnknownHostException when the lookup fails.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DefaultDnsResolver implements hn1 {

    @Override
    public InetAddress[] resolve(String hostname) throws UnknownHostException {
        return InetAddress.getAllByName(hostname);
    }
}
