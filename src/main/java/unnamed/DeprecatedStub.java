/*
 * Deprecated RequestHandler whose handle and accepts both execute throw null, which raises a
 * NullPointerException, and whose getConfig returns null.
 */
package unnamed;

@Deprecated
class DeprecatedStub implements RequestHandler {

    @Override
    public HttpRequest handle(SessionProvider requestProvider, SessionStore requestStorage, ArchiveOptions responseStorage) {
        throw null;
    }

    @Override
    public boolean accepts(SessionProvider sessionProvider, SessionStore sessionStore, ArchiveOptions archiveOptions) {
        throw null;
    }

    public LegacyPolicyMarker getConfig() {
        return null;
    }
}
