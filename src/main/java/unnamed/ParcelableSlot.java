/*
 * A safe-parcelable value holding an integer index, a ConnectionResult and a
 * ParcelableServiceHandle. writeToParcel writes them as fields 1, 2 and 3 inside an object header,
 * and CREATOR supplies the Parcelable factory.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.ConnectionResult;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSlot extends AbstractSafeParcelable {
    /**
     * Android requires a public static CREATOR field on Parcelable classes so instances can be
     * rebuilt from a parcel.
     */
    public static final Parcelable.Creator<ParcelableSlot> CREATOR = new ResultParcelCreator2();

    final int index;
    private final ConnectionResult options;
    private final ParcelableServiceHandle metadata;

    ParcelableSlot(int index, ConnectionResult options, ParcelableServiceHandle metadata) {
        this.index = index;
        this.options = options;
        this.metadata = metadata;
    }

    public final ConnectionResult getOptions() {
        return this.options;
    }

    public final ParcelableServiceHandle getMetadata() {
        return this.metadata;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishObjectHeader, which closes the block
        // around the three fields.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 to 3 tie each value to its slot, so they must stay in step with whatever
        // reads this parcel.
        SafeParcelWriter.writeInt(parcel, 1, index);
        SafeParcelWriter.writeParcelable(parcel, 2, options, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, metadata, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
