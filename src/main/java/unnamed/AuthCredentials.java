package unnamed;

/**
 * The set of credentials that are presented in response to an authentication challenge.
 *
 */
public final class AuthCredentials {

    private final AuthChallenge2 scheme;
    private final Identity credentials;

    /**
     * Constructor.
     *
     * @param scheme the authentication scheme for the credentials
     * @param credentials the user's credentials
     */
    public AuthCredentials(final AuthChallenge2 scheme,
                           final Identity credentials) {
        super();
        // Both are required and rejected with IllegalArgumentException when null, so the getters
        // never return null.
        if (scheme == null) {
            throw new IllegalArgumentException("Auth scheme may not be null");
        }
        if (credentials == null) {
            throw new IllegalArgumentException("User credentials may not be null");
        }
        this.scheme = scheme;
        this.credentials = credentials;
    }

    /**
     * Gets the authentication scheme for the credentials.
     *
     * @return scheme authentication scheme
     */
    public AuthChallenge2 getScheme() {
        return this.scheme;
    }

    /**
     * Gets the user's credentials.
     *
     * @return credentials
     */
    public Identity getCredentials() {
        return this.credentials;
    }

    @Override
    public String toString() {
        // Prints only the scheme; the credentials are left out of the string.
        return this.scheme.toString();
    }

}
