/*
 * Rebuilds a ParcelableLong from a parcel that holds a length-delimited object. Fields are read
 * until the object's end position: field id 1 supplies the long value and any other field is
 * skipped, so a missing field leaves the value 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LongParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        long value = 0L;

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipField(parcel, header);
            } else {
                value = ParcelReader.readLongField(parcel, header);
            }
        }

        ParcelReader.finishObjectHeader(parcel, end);
        return new ParcelableLong(value);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed as ParcelableLong[] so that arrays made by the framework can hold the objects that
        // createFromParcel returns.
        return new ParcelableLong[size];
    }
}
