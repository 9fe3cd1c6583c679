/*
 * Rebuilds a Payload from a parcel by reading a headered object, taking field 1 as a boolean flag
 * and field 2 as a byte array while skipping other field ids. ensureAtEnd then checks that reading
 * stopped at the object's end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        byte[] bytes = null;
        // Absent fields keep their defaults of false and null, so an empty object still yields a
        // Payload.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                flag = ParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 2) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                bytes = ParcelReader.createByteArray(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new Payload(flag, bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Payload[size];
    }
}
