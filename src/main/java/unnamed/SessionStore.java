/*
 * Profile store that also sets and returns a session body and returns a profile status line.
 */
package unnamed;

public interface SessionStore extends ProfileStore3 {
    void setSession(HttpBody string);

    HttpBody getSession();

    HttpStatusLine getProfile();
}
