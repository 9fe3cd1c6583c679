/*
 * Represents the install-custom-app-status variant of an outcome, holding one StatusReport and
 * always reporting the INSTALL_CUSTOM_APP_STATUS code.
 */
package unnamed;

final class InstallCustomAppStatusCase extends OneOfCase {

    private final OperationResult3.StatusReport installCustomAppStatus;


    InstallCustomAppStatusCase(final OperationResult3.StatusReport installCustomAppStatus) {
        super(null);

        this.installCustomAppStatus = installCustomAppStatus;
    }

    @Override
    public final OperationResult3.Outcome.OutcomeCode getCode() {
        return OperationResult3.Outcome.OutcomeCode.INSTALL_CUSTOM_APP_STATUS;
    }

    @Override
    public final OperationResult3.StatusReport getReport() {
        return installCustomAppStatus;
    }

    @Override
    public final boolean equals(final Object otherInstance) {
        // Equality is by value across any Outcome, not only this class: another object is equal
        // when its code is INSTALL_CUSTOM_APP_STATUS and its report equals this one. Both equals
        // and hashCode dereference the report, so it must not be null.
        if (otherInstance instanceof OperationResult3.Outcome) {
            final OperationResult3.Outcome other = (OperationResult3.Outcome) otherInstance;
            return OperationResult3.Outcome.OutcomeCode.INSTALL_CUSTOM_APP_STATUS == other.getCode()
                    && installCustomAppStatus.equals(other.getReport());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return installCustomAppStatus.hashCode();
    }

    @Override
    public final String toString() {
        return "StatusCase{" +
                "installCustomAppStatus=" + installCustomAppStatus +
                '}';
    }
}
