/*
 * Rebuilds an AccountSignInRequest from a Parcel, reading an int as field 1 and an
 * AccountSignInInfo as field 2 up to the object's end offset.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        int n = 0;
        AccountSignInInfo accountSignInInfo = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int header = ParcelReader.readHeader(parcel);
            // Unknown ids are skipped, absent fields leave 0 and null, and a repeated id keeps its
            // last value.
            switch (ParcelReader.getFieldId(header)) {
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2: {
                    accountSignInInfo = ParcelReader.readParcelable(parcel, header, AccountSignInInfo.CREATOR);
                    continue;
                }
                case 1: {
                    n = ParcelReader.readInt(parcel, header);
                }
            }
        }
        // Fails unless reading stopped exactly at the end offset.
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new AccountSignInRequest(n, accountSignInInfo);
    }

    @Override
    public final Object[] newArray(int n) {
        return new AccountSignInRequest[n];
    }
}
