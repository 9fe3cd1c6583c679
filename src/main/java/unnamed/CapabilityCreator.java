/*
 * Rebuilds a ParcelableResponse from a Parcel written as a tagged record. A header gives the
 * position where the record ends, and each field carries its own header with an id and a size. The
 * loop reads fields in whatever order they come until that end position. A repeated id keeps the
 * last value read, and an absent field keeps its default of null, false or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CapabilityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // h is the data position where this object's fields end, not a field count.
        int h = ParcelReader.readHeader(parcel);
        ConnectionInfo2 connection = null;
        boolean authenticated = false;
        boolean settled = false;
        int[] startIds = null;
        int expirationDuration = 0;
        int[] finishIds = null;

        // Fields are read until the parcel position reaches h, so the loop does not need to know
        // how many fields were written.
        while (parcel.dataPosition() < h) {
            int fieldHeader = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    connection = ParcelReader.readParcelable(parcel, fieldHeader, ConnectionInfo2.CREATOR);
                    break;
                case 2:
                    authenticated = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 3:
                    settled = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 4:
                    startIds = ParcelReader.readIntArray(parcel, fieldHeader);
                    break;
                case 5:
                    expirationDuration = ParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 6:
                    finishIds = ParcelReader.readIntArray(parcel, fieldHeader);
                    break;
                default:
                    // Unknown ids are skipped using their size, so a record with extra fields
                    // still parses.
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }

        ParcelReader.finishObjectHeader(parcel, h);
        return new ParcelableResponse(connection, authenticated, settled, startIds, expirationDuration, finishIds);
    }

    @Override
    public final Object[] newArray(int i) {
        // Android calls this to build typed arrays, and every element starts out null.
        return new ParcelableResponse[i];
    }
}
