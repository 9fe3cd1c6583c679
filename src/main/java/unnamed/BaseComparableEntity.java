package unnamed;

/**
 * Base to all entities.
 */
public abstract class BaseComparableEntity<T> extends Message3<T> {

    public BaseComparableEntity(final ByteKey mId, final ValidityType mValidityType,
                                   final Nonce mTimeToLive, final T abstractData) {
        super(mId, mValidityType, mTimeToLive, abstractData);
    }


    /**
     * Used Reflection util to implement generic equality checks
     */
    @Override
    public boolean equals(final Object objectToCompare) {
        // Every subclass gets its equality from ReflectiveEqualityChecker rather than from
        // identity.
        return ReflectiveEqualityChecker.isEquals(this, objectToCompare);
    }
}
