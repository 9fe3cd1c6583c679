/*
 * A property reference that can be flagged as synthetic. A synthetic reference refuses
 * getReflected, and its compute returns the reference itself instead of delegating. equals
 * compares owner, name, signature and bound receiver against other instances of this class, and
 * otherwise defers to the computed result. toString uses the computed result when it is a
 * different object.
 */
package unnamed;

public abstract class SyntheticPropertyReference extends CallableReferenceBase implements ResultFuture2 {

    private final boolean isSynthetic;

    public SyntheticPropertyReference(Object receiver, Class owner, String name, String signature, int shiftFlags) {
        // Bit 0 of shiftFlags is passed to the base constructor as a boolean, and bit 1 marks the
        // reference synthetic. For example, 3 sets both, and 2 sets only the synthetic flag.
        super(receiver, owner, name, signature, (shiftFlags & 1) == 1);
        this.isSynthetic = (shiftFlags & 2) == 2;
    }

    @Override
    protected ResultFuture2 getReflected() {
        if (isSynthetic) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        return (ResultFuture2) super.getReflected();
    }

    @Override
    public CallableFunction compute() {
        if (isSynthetic) return this;
        return super.compute();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof SyntheticPropertyReference) {
            SyntheticPropertyReference that = (SyntheticPropertyReference) obj;
            return getOwner().equals(that.getOwner())
                    && getName().equals(that.getName())
                    && getSignature().equals(that.getSignature())
                    && Preconditions.areEqual(getBoundReceiver(), that.getBoundReceiver());
        } else if (obj instanceof ResultFuture2) {
            // Any other ResultFuture2 is compared against the computed result, which for a
            // synthetic reference is this object.
            return obj.equals(compute());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The bound receiver is left out of the hash, so references that differ only in receiver
        // share a hash code.
        return (getOwner().hashCode() * 31 + getName().hashCode()) * 31
                + getSignature().hashCode();
    }

    @Override
    public String toString() {
        CallableFunction reflected = compute();
        if (reflected != this) {
            return reflected.toString();
        } else {
            // Reached whenever compute returns this object, as it does for every synthetic
            // reference.
            return "property " + getName() + " (Kotlin reflection is not available)";
        }
    }
}
