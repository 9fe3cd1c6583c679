package unnamed;

/**
 * Base for outcomes that hold none of the values; every accessor fails naming the actual kind.
 */
abstract class UnsupportedViewBase extends AccountSetupConfig.Outcome {
    /**
     * The marker is not stored. getKind() must not return null, since every accessor builds its
     * message from it.
     */
    UnsupportedViewBase(ConstructionMarker marker) {
    }

    @Override
    public AccountSetupConfig.FailureInfo getState() {
        throw new UnsupportedOperationException(getKind().toString());
    }

    @Override
    public AccountSetupConfig.AuthenticationInfo getAuthentication() {
        throw new UnsupportedOperationException(getKind().toString());
    }

    @Override
    public AccountSetupConfig.Challenge getChallenge() {
        throw new UnsupportedOperationException(getKind().toString());
    }

    @Override
    public AccountSetupConfig.Session getSession() {
        throw new UnsupportedOperationException(getKind().toString());
    }
}
