/*
 * Describes a token string paired with its expiry time.
 */
package unnamed;

public interface AuthToken2 {
    long getExpiryTime();

    String getToken();
}
