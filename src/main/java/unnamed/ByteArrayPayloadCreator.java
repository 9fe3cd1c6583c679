/*
 * Rebuilds a ByteArrayPayload from a Parcel by walking its field headers up to the end position
 * that readHeader returns.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Stays null when field 1 is absent, and the payload is then built with null.
        byte[][] arrays = null;

        int position = ParcelReader.readHeader(parcel);

        while (parcel.dataPosition() < position) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {

                case 1:
                    arrays = ParcelReader.readByteArrays(parcel, header);
                    break;
                // Unknown field ids are skipped, so a parcel with extra fields still reads.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.finishHeader(parcel, position);
        return new ByteArrayPayload(arrays);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ByteArrayPayload[size];
    }
}
