/*
 * Rebuilds a BooleanExtension from a parcel by scanning tagged fields up to the end offset read
 * from the object header. Field id 1 supplies the boolean, every other field is skipped, and the
 * value stays false when field 1 never appears.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean value = false;
        int end = ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                value = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new BooleanExtension(value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BooleanExtension[i];
    }
}
