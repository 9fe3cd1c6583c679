package unnamed;

/**
 * Layout resource ids of the app, by resource name.
 */
public final class AppLayoutIds {
    public static final int biometric_prompt_auth = R.layout.biometric_prompt_auth;
    public static final int fragment_auth = R.layout.fragment_auth;
}
