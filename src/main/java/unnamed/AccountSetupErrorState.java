/*
 * An Outcome value carrying one account-setup failure: its kind is always ACCOUNT_SETUP_ERROR and
 * its payload is the wrapped FailureInfo, and equality and hashing depend on that payload alone.
 */
package unnamed;

final class AccountSetupErrorState extends UnsupportedViewBase {
    private final AccountSetupConfig.FailureInfo accountSetupError;

    AccountSetupErrorState(AccountSetupConfig.FailureInfo accountSetupError) {
        super(null);
        this.accountSetupError = accountSetupError;
    }

    @Override // unnamed.AccountSetupConfig.Outcome
    public final AccountSetupConfig.FailureInfo getState() {
        return this.accountSetupError;
    }

    @Override // unnamed.AccountSetupConfig.Outcome
    public final AccountSetupConfig.Outcome.State getFailureInfo() {
        return AccountSetupConfig.Outcome.State.ACCOUNT_SETUP_ERROR;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof AccountSetupConfig.Outcome)) {
            return false;
        }
        AccountSetupConfig.Outcome outcome = (AccountSetupConfig.Outcome) obj;
        // Equal to any Outcome, of this class or another, whose kind is ACCOUNT_SETUP_ERROR and
        // whose getState payload equals this one's; hashCode uses the same payload, so equal
        // values hash alike.
        return AccountSetupConfig.Outcome.State.ACCOUNT_SETUP_ERROR == outcome.getFailureInfo() && this.accountSetupError.equals(outcome.getState());
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.accountSetupError.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "StateCase{accountSetupError=" + this.accountSetupError + "}";
    }
}
