/*
 * Holds one OptionalPairSequence supplied at construction and returns it unchanged from
 * getDelegate; subclasses have no way here to replace it.
 */
package unnamed;

public abstract class AbstractDelegate implements DelegateOwner {
    private OptionalPairSequence delegate;

    protected AbstractDelegate(OptionalPairSequence delegate) {
        this.delegate = delegate;
    }

    public OptionalPairSequence getDelegate() {
        return this.delegate;
    }
}
