/*
 * Rebuilds a flag option from a parcel written in the field-header format, one boolean at field id
 * 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        // Reads until the object's end offset; field id 1 sets the flag and any other id is
        // skipped. If id 1 repeats, the last value wins, and with no id 1 the flag stays false.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                flag = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableOptions.FlagOption(flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableOptions.FlagOption[i];
    }
}
