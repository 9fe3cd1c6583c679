/*
 * Authentication challenge contract that reports username, realm and state, authenticates from an
 * ArchiveEntry header, and keeps a deprecated header getter.
 */
package unnamed;

public interface AuthChallenge2 {

    String getUsername();

    String getRealm();

    boolean isRequired();

    boolean isAuthenticated();

    void authenticate(ArchiveEntry authHeader) throws SecureEmailException;

    @Deprecated
    ArchiveEntry getAuthHeader(Identity callback, SessionProvider connection) throws RpcException;

}
