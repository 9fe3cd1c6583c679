/*
 * Rebuilds a ValueParcelable from a parcel by reading field headers up to the object's end
 * position. Field id 1 is read as the int value and every other field is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int 位 = ParcelReader.readEndPosition(parcel);
        // Stays 0 when field 1 is absent.
        int 值 = 0;
        while (parcel.dataPosition() < 位) {
            int v = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(v) != 1) {
                ParcelReader.skipUnknownField(parcel, v);
            } else {
                值 = ParcelReader.readInt(parcel, v);
            }
        }
        ParcelReader.finishObject(parcel, 位);
        return new ValueParcelable(值);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ValueParcelable[size];
    }
}
