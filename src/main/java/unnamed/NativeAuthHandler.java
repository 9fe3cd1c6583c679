/*
 * Bundles an HTTP client, a native-auth request provider and a response handler, set once in the
 * constructor and never reassigned, since every field is final.
 */
package unnamed;

import com.microsoft.identity.common.java.net.UrlConnectionHttpClient;

/**
 * Holds the HTTP client, request provider and response handler used for native authentication.
 */
public final class NativeAuthHandler {

    private final UrlConnectionHttpClient httpClient;
    private final NativeAuthRequestProvider nativeAuthRequestProvider;
    private final NativeAuthResponseHandler nativeAuthResponseHandler;
    private final String tag;

    public NativeAuthHandler(final UrlConnectionHttpClient httpClient,
                             final NativeAuthRequestProvider nativeAuthRequestProvider,
                             final NativeAuthResponseHandler nativeAuthResponseHandler) {

        this.httpClient = httpClient;
        this.nativeAuthRequestProvider = nativeAuthRequestProvider;
        this.nativeAuthResponseHandler = nativeAuthResponseHandler;
        // Because the class is final, getClass() always returns NativeAuthHandler, so the tag is
        // always that simple name.
        this.tag = this.getClass().getSimpleName();
    }


}
