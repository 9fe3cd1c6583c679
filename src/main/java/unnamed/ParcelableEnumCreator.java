/*
 * Rebuilds ParcelableEnum values from a parcel by reading a single int and mapping it through
 * fromValue; an int that does not map surfaces as an unchecked RuntimeException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableEnumCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readInt = parcel.readInt();
        try {
            return ParcelableEnum.fromValue(readInt);
        } catch (ParcelableEnum.EnumParseException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int len) {
        return new ParcelableEnum[len];
    }
}
