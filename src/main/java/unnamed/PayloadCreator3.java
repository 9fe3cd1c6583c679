/*
 * Rebuilds a PayloadGroup.Payload from a Parcel written in a field-id format. It reads tagged
 * fields until the object's end position, keeps the boolean, byte-array and string fields by their
 * ids, and skips any others.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadCreator3  implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean flag = false;
        // The returned end position bounds the loop; ensureAtEnd afterwards checks that reading
        // stopped exactly there.
        int end = ParcelReader.validateObjectHeader(parcel);
        String text = null;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // Field 1 is the flag, 2 the bytes and 3 the text; unknown ids are skipped, and
            // missing fields keep their defaults of false and null.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    text = ParcelReader.createString(parcel, header);
                    continue;
                }
                bytes = ParcelReader.createByteArray(parcel, header);
                continue;
            }
            flag = ParcelReader.readBoolean(parcel, header);
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new PayloadGroup.Payload(flag, bytes, text);
    }

    @Override
    public final Object[] newArray(int n) {
        // Returns a typed array so that callers get Payload elements rather than plain Objects.
        return new PayloadGroup.Payload[n];
    }
}
