package unnamed;

final class RequestDeviceInfoStatusCase extends OneOfCase {
    private final DeviceInfoTypes.ActionResult requestDeviceInfo;

    RequestDeviceInfoStatusCase(
            DeviceInfoTypes.ActionResult requestDeviceInfo) {
        // Passes null to the superclass; only the payload field identifies this case.
        super(null);
        this.requestDeviceInfo = requestDeviceInfo;
    }

    @Override
    public final DeviceInfoTypes.Outcome.OutcomeCode getCaseType() {
        return DeviceInfoTypes.Outcome.OutcomeCode.REQUEST_DEVICE_INFO_STATUS;
    }

    @Override
    public final boolean equals(Object
            o) {
        // Matches any Outcome whose case code is REQUEST_DEVICE_INFO_STATUS, not just this class.
        // That is why hashCode uses only the payload. A null payload makes equals and hashCode
        // throw.
        if (o instanceof DeviceInfoTypes.Outcome) {
            DeviceInfoTypes.Outcome otherOutcome = (DeviceInfoTypes.Outcome) o;
            if (
                    DeviceInfoTypes.Outcome.OutcomeCode
                            .REQUEST_DEVICE_INFO_STATUS == otherOutcome.getCaseType()
            ) {
                return this.requestDeviceInfo.equals(
                        otherOutcome.getRequestDeviceInfo()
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
    public final DeviceInfoTypes.ActionResult getRequestDeviceInfo() {
        return this.requestDeviceInfo;
    }

    @Override
    public final String toString() {
        return "StatusCase{requestDeviceInfoStatus=" + this.requestDeviceInfo + '}';
    }
}
