/*
 * Rebuilds a ParcelableBool from a parcel. It walks field headers up to the recorded end, reads
 * field 1 as the boolean and skips every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBoolCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p) {
        int end = ParcelReader.readHeaderEnd(p);

        // If field 1 is absent, the value stays false; if it appears twice, the last one wins.
        boolean value = false;
        while (p.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(p);
            int id = ParcelReader.getFieldId(header);
            if (id != 1) {
                ParcelReader.skipField(p, header);
            } else {
                value = ParcelReader.readBoolean(p, header);
            }
        }
        ParcelReader.ensureEnd(p, end);
        return new ParcelableBool(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableBool[size];
    }
}
