/*
 * Rebuilds a FusedLocationRequest from a Parcel laid out as a series of tagged fields. The value
 * from readObjectEnd marks where the object stops. The loop reads headers until dataPosition
 * reaches that value, dispatching on each field id, and validateObjectEnd is called with it before
 * the object is built. newArray supplies typed arrays.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readObjectEnd(parcel);
        // Field 1 defaults to 1 when it is absent from the parcel; every other field stays null.
        int i = 1;
        LegacyLocationRequest legacyLocationRequest = null;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        PendingIntent pendingIntent = null;
        IBinder iBinder3 = null;
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(readHeader)) {
                case 1:
                    i = ParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    legacyLocationRequest = ParcelReader.readParcelable(parcel, readHeader, LegacyLocationRequest.CREATOR);
                    break;
                case 3:
                    iBinder = ParcelReader.readBinder(parcel, readHeader);
                    break;
                case 4:
                    pendingIntent = ParcelReader.readParcelable(parcel, readHeader, PendingIntent.CREATOR);
                    break;
                case 5:
                    iBinder2 = ParcelReader.readBinder(parcel, readHeader);
                    break;
                case 6:
                    iBinder3 = ParcelReader.readBinder(parcel, readHeader);
                    break;
                case 8:
                    str = ParcelReader.readString(parcel, readHeader);
                    break;
                // Ids without a case, including 7, go to skipUnknownField.
                default:
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelReader.validateObjectEnd(parcel, validateObjectHeader);
        // Argument order differs from field order: the binder from field 5 comes before the
        // PendingIntent from field 4.
        return new FusedLocationRequest(i, legacyLocationRequest, iBinder, iBinder2, pendingIntent, iBinder3, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FusedLocationRequest[i];
    }
}
