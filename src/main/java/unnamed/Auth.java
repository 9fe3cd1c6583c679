/*
 * Declares static client keys, builders and ApiClient descriptors for credentials, sign-in and
 * proxy access, pairing each builder with its key under a display name.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class Auth {
  public static final ApiClient.ClientKey2 credentialsClientKey =
      new ApiClient.ClientKey2<>();
  public static final ApiClient.ClientKey2 signInClientKey =
      new ApiClient.ClientKey2<>();
  private static final ApiClient.ClientBuilder credentialsBuilder = new CredentialsClientBuilder();
  private static final ApiClient.ClientBuilder signInBuilder =
      new SignInServiceFactory();
  @Deprecated
  public static final ApiClient<BundleWrapper> AUTH_PROXY_API =
      AuthApi.AUTH_PROXY_API;

  static {
    // Static initializers run in textual order, so the key and builder fields above are already
    // set here; moving this block above them would pass nulls.
    new ApiClient("Auth.CREDENTIALS_API", credentialsBuilder, credentialsClientKey);
  }

  public static final ApiClient<GoogleSignInOptions> GOOGLE_SIGN_IN_API =
      new ApiClient<>(
          "Auth.GOOGLE_SIGN_IN_API",
          signInBuilder,
          signInClientKey);
  @Deprecated public static final ProxyOperations LEGACY_API = AuthApi.PROXY_OPERATIONS;
  public static final ProxyApi PROXY_API = new SimpleCallback();
}
