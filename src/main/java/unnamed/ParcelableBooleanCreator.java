/*
 * Rebuilds a BooleanValue from a parcel of header-tagged fields. validateHeader gives the end
 * position, the loop reads fields up to that point, and ensureAtEnd checks where reading stopped.
 * A missing field 1 yields false, and a repeated one keeps its last value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBooleanCreator implements Parcelable.Creator {
    public final Object[] newArray(int size) {
        return new BooleanValue[size];
    }

    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        boolean booleanValue = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // field 1 holds the boolean, everything else is skipped
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipField(parcel, header);
            } else {
                booleanValue = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new BooleanValue(booleanValue);
    }
}
