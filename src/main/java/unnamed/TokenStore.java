package unnamed;

/**
 * This store holds a single token string that can be read, replaced or cleared.
 */
public interface TokenStore {
    void clear();
    String getToken();
    void setToken(String token);
}
