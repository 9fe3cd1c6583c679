/*
 * Represents one case of an outcome. It holds the action result for the request-device-info status
 * and always reports that fixed code. Equality is checked against any Outcome, not only this
 * class: the other object is equal when it reports the same code and its action result equals the
 * held one. hashCode uses the held value alone, which matches that equality.
 */
package unnamed;

final class RequestDeviceInfoStatusCase extends OneOfCase {
    private final OperationResult3.ActionResult requestDeviceInfo;

    RequestDeviceInfoStatusCase(
            OperationResult3.ActionResult requestDeviceInfo) {
        super(null);
        // equals and hashCode call methods on this value, so both throw NullPointerException if it
        // is null.
        this.requestDeviceInfo = requestDeviceInfo;
    }

    @Override
    public final OperationResult3.Outcome.OutcomeCode getCode() {
        return OperationResult3.Outcome.OutcomeCode.REQUEST_DEVICE_INFO_STATUS;
    }

    @Override
    public final boolean equals(Object
            o) {
        if (o instanceof OperationResult3.Outcome) {
            OperationResult3.Outcome otherOutcome = (OperationResult3.Outcome) o;
            if (
                    OperationResult3.Outcome.OutcomeCode
                            .REQUEST_DEVICE_INFO_STATUS == otherOutcome.getCode()
            ) {
                return this.requestDeviceInfo.equals(
                        otherOutcome.getActionResult()
                );
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.requestDeviceInfo.hashCode();

    }

    @Override
    public final OperationResult3.ActionResult getActionResult() {
        return this.requestDeviceInfo;
    }

    @Override
    public final String toString() {
        return "StatusCase{requestDeviceInfoStatus=" + this.requestDeviceInfo + '}';
    }
}
