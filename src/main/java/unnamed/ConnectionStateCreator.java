/*
 * Rebuilds a ParcelableServiceHandle from a Parcel by reading tagged fields up to the object's end
 * offset, then passing them to its constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is this object's end position in the parcel, and it bounds the read
        // loop.
        int n = ParcelReader.validateObjectHeader(parcel);
        IBinder binder = null;
        ConnectionOutcome connectionResult = null;
        int i = 0;
        boolean b = false;
        boolean b2 = false;

        // Fields may come in any order, and a repeated id keeps its last value. Absent fields stay
        // at 0, null or false. Unknown ids are skipped, so a writer with extra fields still
        // parses.
        while (parcel.dataPosition() < n) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
                case 5:
                    b2 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    b = ParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    connectionResult = ParcelReader.readParcelable(parcel, header, ConnectionOutcome.CREATOR);
                    break;
                case 2:
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                case 1:
                    i = ParcelReader.readInt(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset.
        ParcelReader.ensureAtEnd(parcel, n);
        return new ParcelableServiceHandle(i, binder, connectionResult, b, b2);
    }

    @Override
    public final Object[] newArray(int n) {
        return new ParcelableServiceHandle[n];
    }
}
