/*
 * Adds to ProfileStore3 a getter for the session, which is returned as an HttpRequestSpec.
 */
package unnamed;

public interface SessionProvider extends ProfileStore3 {
    HttpRequestSpec getSession();
}
