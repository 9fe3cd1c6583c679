/*
 * Builds an ErrorInfo from a field-tagged parcel. After validating the object header, it reads
 * field headers until the object's end offset, takes field 1 as the int and field 2 as the string,
 * and skips all others. It then checks the end position, and missing fields leave 0 and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator3
implements Parcelable.Creator<ErrorInfo> {
    @Override
    public final ErrorInfo createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String stringField = null;
        int intField = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // Skipping unknown ids lets parcels with extra fields still decode, and a repeated id
            // keeps its last value.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                stringField = ParcelReader.createString(parcel, header);
                continue;
            }
            intField = ParcelReader.readInt(parcel, header);
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ErrorInfo(intField, stringField);
    }

    @Override
    public final ErrorInfo[] newArray(int size) {
        return new ErrorInfo[size];
    }
}
