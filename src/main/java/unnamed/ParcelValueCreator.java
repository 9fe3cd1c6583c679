/*
 * Parcelable creator that rebuilds a ParcelValue from a field-tagged parcel layout. After reading
 * the object header it walks fields up to the recorded end offset, reading field 1 as
 * ComplianceOptions, field 2 as a boolean, and skipping any other id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelValueCreator implements Parcelable.Creator {
    public static final ParcelValue readFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        ComplianceOptions complianceOptions = null;
        // Fields may come in any order or be absent; absent ones keep null and false, and a
        // repeated id keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                flag = ParcelReader.readBoolean(parcel, header);
                continue;
            }
            complianceOptions = ParcelReader.createParcelable(parcel, header, ComplianceOptions.CREATOR);
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelValue(complianceOptions, flag);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return ParcelValueCreator.readFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array's elements start out null.
        return new ParcelValue[size];
    }
}
