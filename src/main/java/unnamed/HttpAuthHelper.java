/*
 * Reads the credential charset from HTTP parameters and falls back to the default charset's name
 * when none is set; null parameters throw.
 */
package unnamed;

public final class HttpAuthHelper {
    public static String getCredentialCharset(ConfigurableParams params) {
        if (params != null) {
            String charset = (String) params.getParameter("http.auth.credential-charset");
            return charset == null ? HttpConsts.DEFAULT_CHARSET.name() : charset;
        } else {
            throw new IllegalArgumentException("HTTP parameters may not be null");
        }
    }
}
