/*
 * Parcelable wrapper around a single long that equals another instance only when the longs match.
 * It is written as an object header with the value as field 1.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableLong extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableLong> CREATOR = new LongParcelCreator();
    private final long value;

    public ParcelableLong(long value) {
        this.value = Preconditions4.checkNotNull(value).longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParcelableLong)) {
            return false;
        }
        return this.value == ((ParcelableLong) obj).value;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.value);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position from beginHeader must reach endHeader unchanged so the object's length can
        // be filled in after field 1 is written.
        int parcelStart = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeLong(parcel, 1, this.value);
        ParcelWriter.endHeader(parcel, parcelStart);
    }
}
