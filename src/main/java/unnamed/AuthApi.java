/*
 * Holds shared static instances for the auth proxy API: a client key and a ServiceClientFactory
 * builder go into the ApiClient named "Auth.PROXY_API", and proxy operations come from an
 * EmptyMarker2.
 */
package unnamed;

public final class AuthApi {
	public static final ApiClient.ClientKey2 CLIENT_KEY = new ApiClient.ClientKey2<>();
	private static final ApiClient.ClientBuilder OPTIONS = new ServiceClientFactory();

	/**
	 * Must stay below CLIENT_KEY and OPTIONS, because static fields initialise in textual order
	 * and this constructor reads both.
	 */
	public static final ApiClient<BundleWrapper> AUTH_PROXY_API = new ApiClient<BundleWrapper>(
			"Auth.PROXY_API", OPTIONS, CLIENT_KEY);

	public static final ProxyOperations PROXY_OPERATIONS = new EmptyMarker2();
}
