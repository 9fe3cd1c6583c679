/*
 * Wraps a detail list as a result case whose type is always EID_INFO. Equality and hashing depend
 * on that list alone.
 */
package unnamed;

/**
 * case OperationResult3.ActionResult.Detail.DetailType.EID_INFO
 */
final class DeviceInfoCase extends UnsupportedResponse {
    private final OperationResult3.ActionResult.DetailList eidInfo;

    DeviceInfoCase(final OperationResult3.ActionResult.DetailList eidInfo) {
        // The parent gets null, while getDetailList is overridden to return the list stored here.
        super(null);
        this.eidInfo = eidInfo;
    }

    @Override
    public final OperationResult3.ActionResult.DetailList getDetailList() {
        return eidInfo;
    }


    @Override
    public final OperationResult3.ActionResult.Detail.DetailType getType() {
        return OperationResult3.ActionResult.Detail.DetailType.EID_INFO;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public final int hashCode() {
        return eidInfo.hashCode();
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public final boolean equals(final Object object) {
        // Accepts any Detail of type EID_INFO, not only this class, and then compares the detail
        // lists. hashCode uses the same list, so equal objects hash alike.
        if (object instanceof OperationResult3.ActionResult.Detail
                && OperationResult3.ActionResult.Detail.DetailType.EID_INFO
                        == ((OperationResult3.ActionResult.Detail) object).getType()) {
            return eidInfo.equals(((OperationResult3.ActionResult.Detail) object).getDetailList());
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        return "DeviceInfoCase{" + "eidInfo=" + eidInfo + '}';
    }
}
