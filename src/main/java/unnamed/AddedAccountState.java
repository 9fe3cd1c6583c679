/*
 * Holds the authentication info of an added account and always reports the ADDED_ACCOUNT outcome
 * state; equality and hashing rest on that info alone.
 */
package unnamed;

final class AddedAccountState
        extends UnsupportedViewBase {
    private final AccountSetupConfig.AuthenticationInfo addedAccount;

    AddedAccountState(AccountSetupConfig.AuthenticationInfo authenticationInfo) {
        super(null);
        this.addedAccount = authenticationInfo;
    }

    @Override
    public final AccountSetupConfig.AuthenticationInfo getAuthentication() {
        return this.addedAccount;
    }

    @Override
    public final AccountSetupConfig.Outcome.State getState() {
        return AccountSetupConfig.Outcome.State.ADDED_ACCOUNT;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof AccountSetupConfig.Outcome) {
            AccountSetupConfig.Outcome outcome = (AccountSetupConfig.Outcome) object;
            // Any Outcome implementation is equal if it reports ADDED_ACCOUNT and equal
            // authentication, not only instances of this class.
            if (AccountSetupConfig.Outcome.State.ADDED_ACCOUNT == outcome.getState() && this.addedAccount.equals(outcome.getAuthentication())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing only the authentication stays consistent with equals, since the state part is
        // identical for every instance.
        return this.addedAccount.hashCode();
    }

    @Override
    public final String toString() {
        return "StateCase{addedAccount=" + this.addedAccount + "}";
    }
}
