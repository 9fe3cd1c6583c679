/*
 * Rebuilds a BlobBundle from a parcel written in a tagged-field layout. After reading the end
 * position, it reads one tag per field until the data position reaches that end. Fields 1 to 4 go
 * to a long slot and three byte arrays, and unknown ids are skipped. It then calls finishHeader
 * with the end position. Fields absent from the parcel stay 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerLength = ParcelReader.readHeader(parcel);
        long endpointSlot = 0;
        byte[] requestPayload = null;
        byte[] endpointData = null;
        byte[] requestData = null;
        while (parcel.dataPosition() < headerLength) {
            int headerItem = ParcelReader.readHeaderTag(parcel);
            switch (ParcelReader.readFieldId(headerItem)) {
                case 1:
                    endpointSlot = ParcelReader.readLong(parcel, headerItem);
                    break;
                case 2:
                    requestPayload = ParcelReader.readByteArray(parcel, headerItem);
                    break;
                case 3:
                    endpointData = ParcelReader.readByteArray(parcel, headerItem);
                    break;
                case 4:
                    requestData = ParcelReader.readByteArray(parcel, headerItem);
                    break;
                default:
                    // Skipping unknown field ids lets parcels that carry extra fields still be
                    // read.
                    ParcelReader.skipField(parcel, headerItem);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, headerLength);
        return new BlobBundle(endpointSlot, requestPayload, endpointData, requestData);
    }

    @Override
    public final Object[] newArray(int i) {
        // A sized array of nulls, used when a Parcelable array is unmarshalled.
        return new BlobBundle[i];
    }
}
