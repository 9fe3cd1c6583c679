/*
 * Supplies the one outcome object for the NONE outcome code, which callers share through INSTANCE.
 * Its overrides are final, so subclasses cannot change the identity-based equality and hashing.
 */
package unnamed;

/**
 * case OperationResult3.Outcome.OutcomeCode.NONE: the shared outcome that holds nothing.
 */
final class EmptyOutcome extends OneOfCase {

    static final EmptyOutcome INSTANCE = new EmptyOutcome();

    private EmptyOutcome() {
        super(null);
    }

    @Override
    public final OperationResult3.Outcome.OutcomeCode getCode() {
        return OperationResult3.Outcome.OutcomeCode.NONE;
    }

    @Override
    public final boolean equals(Object obj) {
        // INSTANCE is the only instance, so identity equality suffices.
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public final String toString() {
        return "Outcome{none}";
    }
}
