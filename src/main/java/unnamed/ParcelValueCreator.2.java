package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelValueCreator implements Parcelable.Creator<ParcelValue> {
    @Override
    public final ParcelValue createFromParcel(final Parcel in) {
        // Reads one int; fromValue maps it back, and an unknown value surfaces as
        // IllegalArgumentException.
        final int i = in.readInt();
        try {
            return ParcelValue.fromValue(i);
        }
        catch (final ParcelValue.InvalidValueException ex) {
            throw new IllegalArgumentException(ex);
        }
    }
    
    @Override
    public final ParcelValue[] newArray(final int n) {
        return new ParcelValue[n];
    }
}
