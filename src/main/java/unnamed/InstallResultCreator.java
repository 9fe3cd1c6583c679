/*
 * Rebuilds an InstallResult from a parcel of tagged fields. Fields 1 and 2 are read as ints, field
 * 3 as a Bundle, and any other id is skipped. Fields absent from the parcel stay 0 or null.
 * Reading stops at the end offset taken from the object header, and ensureAtEnd then checks the
 * position against that offset.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class InstallResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        Bundle bundle = null;
        int secondValue = 0;
        int firstValue = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstValue = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                secondValue = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                bundle = ParcelReader.readBundle(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new InstallResult(firstValue, secondValue, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InstallResult[size];
    }
}
