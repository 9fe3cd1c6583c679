/*
 * Declares a contract that lists Wi-Fi network configs and judges each one as expired, revoked or
 * accepted.
 */
package unnamed;

import java.util.List;

public interface CertificateFilter {
    List<WifiNetworkConfig> getCertificates();
    boolean isExpired(WifiNetworkConfig certificate);
    boolean isRevoked(WifiNetworkConfig certificate);
    boolean accepts(WifiNetworkConfig certificate);
}
