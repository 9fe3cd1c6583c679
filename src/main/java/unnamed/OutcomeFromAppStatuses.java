/*
 * Holds the per-app status map of a clear-app-data result as one Outcome variant; any other
 * payload getter falls through to OneOfCase and throws.
 */
package unnamed;

/**
 * case OperationResult3.Outcome.OutcomeCode.CLEAR_APPS_DATA_STATUS: the per-app statuses of a
 * clear-app-data command.
 */
final class OutcomeFromAppStatuses extends OneOfCase {
    /**
     * equals and hashCode dereference it, so it must not be null.
     */
    private final OperationResult3.AppStatusMap appStatuses;

    OutcomeFromAppStatuses(OperationResult3.AppStatusMap appStatuses) {
        // OneOfCase ignores its argument.
        super(null);
        this.appStatuses = appStatuses;
    }

    @Override
    public final OperationResult3.Outcome.OutcomeCode getCode() {
        return OperationResult3.Outcome.OutcomeCode.CLEAR_APPS_DATA_STATUS;
    }

    @Override
    public final OperationResult3.AppStatusMap getAppStatuses() {
        return appStatuses;
    }

    /**
     * Matches any Outcome with the same code and equal statuses, not only this class.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof OperationResult3.Outcome) {
            OperationResult3.Outcome other = (OperationResult3.Outcome) obj;
            // The code is checked first, and && short-circuits, so another variant's
            // getAppStatuses, which throws, is never called.
            return OperationResult3.Outcome.OutcomeCode.CLEAR_APPS_DATA_STATUS == other.getCode()
                    && appStatuses.equals(other.getAppStatuses());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The code is fixed for this class, so hashing only the statuses stays consistent with
        // equals.
        return appStatuses.hashCode();
    }

    @Override
    public final String toString() {
        return "Outcome{clearAppsDataStatus=" + appStatuses + "}";
    }
}
