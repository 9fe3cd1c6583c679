package unnamed;

/**
 * Provides default implementations of some ParcelableWithNullMarker methods.
 */
public abstract class AbstractParcelable implements ParcelableWithNullMarker {
    @Override
    public final int describeContents() {
        // A result of 0 reports no special contents, such as file descriptors, in the parcel.
        return 0;
    }
}
