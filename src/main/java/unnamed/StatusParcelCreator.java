/*
 * Rebuilds a ParcelData from a parcel of headed fields. It reads the end offset, then each header
 * until that offset. Id 1 maps to a boolean, 2 to a string, 3 and 4 to ints and 5 to a long;
 * unknown ids are skipped. The final position is then checked against the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endOffset = ParcelFieldReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: false, 0, 0 and null.
        boolean hasGeofenceData = false;
        int requestId = 0;
        int eventType = 0;
        String geofenceIds = null;
        // -1 is kept when field 5 is absent, so a missing timestamp differs from a written zero.
        long timestamp = -1L;
        while (parcel.dataPosition() < endOffset) {
            int fieldHeader = ParcelFieldReader.readHeader(parcel);
            switch (ParcelFieldReader.getFieldId(fieldHeader)) {
                case 1:
                    hasGeofenceData = ParcelFieldReader.readBoolean(parcel, fieldHeader);
                    break;
                case 2:
                    geofenceIds = ParcelFieldReader.createString(parcel, fieldHeader);
                    break;
                case 3:
                    requestId = ParcelFieldReader.readInt(parcel, fieldHeader);
                    break;
                case 4:
                    eventType = ParcelFieldReader.readInt(parcel, fieldHeader);
                    break;
                case 5:
                    timestamp = ParcelFieldReader.readLong(parcel, fieldHeader);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, endOffset);
        return new ParcelData(hasGeofenceData, geofenceIds, requestId, eventType, timestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array required by the Parcelable.Creator contract.
        return new ParcelData[size];
    }
}
