/*
 * Fixes the base values to code 407, Proxy-Authenticate and a preference key.
 */
package unnamed;

public class ProxyAuthenticateHeader extends BaseErrorType {
    public ProxyAuthenticateHeader() {
        super(407, "Proxy-Authenticate", "http.auth.proxy-scheme-pref");
    }
}
