/*
 * Rebuilds a UserIdentity from a Parcel of field-tagged entries. String fields 2, 3 and 4 become
 * the constructor's first, second and third arguments, and any other field is skipped. Reading
 * runs until the end position from validateObjectHeader, which ensureUnparcelled checks
 * afterwards; fields not present stay null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringTripleCreator implements Parcelable.Creator {
    public final Object createFromParcel(final Parcel parcel) {
        int i = ParcelReader
            .validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < i) {
            int readHeader = ParcelReader
                .readHeader(parcel);
            int fieldId = ParcelReader
                .getFieldId(readHeader);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        str3 = ParcelReader.createString(parcel, readHeader);
                    }
                } else {
                    str2 = ParcelReader.createString(parcel, readHeader);
                }
            } else {
                str = ParcelReader.createString(parcel, readHeader);
            }
        }
        ParcelReader.ensureUnparcelled(parcel, i);
        return new UserIdentity(str, str2, str3);
    }

    /**
     * Required by Parcelable.Creator; the new array's elements are all null.
     */
    public final Object[] newArray(final int i) {
        return new UserIdentity[i];
    }
}
