/*
 * Adds to AuthChallenge2 a single call that builds an ArchiveEntry from an identity, a session
 * provider and archive options, and reports failure as RpcException.
 */
package unnamed;

public interface ArchiveProcessor extends AuthChallenge2 {

    ArchiveEntry process(Identity enrollIdentity, SessionProvider sessionProvider, ArchiveOptions archiveOptions) throws RpcException;
}
