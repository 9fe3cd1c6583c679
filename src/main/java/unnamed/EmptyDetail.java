/*
 * Supplies the one detail object for the NONE detail type. The private constructor means INSTANCE
 * is the only detail of this class that can exist, so equality and hashing go by identity.
 */
package unnamed;

/**
 * case OperationResult3.ActionResult.Detail.DetailType.NONE: the shared detail that holds nothing.
 */
final class EmptyDetail extends UnsupportedResponse {

    static final EmptyDetail INSTANCE = new EmptyDetail();

    private EmptyDetail() {
        super(null);
    }

    @Override
    public OperationResult3.ActionResult.Detail.DetailType getType() {
        return OperationResult3.ActionResult.Detail.DetailType.NONE;
    }

    @Override
    public boolean equals(Object object) {
        // Identity comparison is exact, since no second instance can be built.
        return object == this;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "Detail{none}";
    }
}
