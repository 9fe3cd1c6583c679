/*
 * Rebuilds a StatusResult from a parcel written as a series of headed fields. It reads the object
 * header to get the end offset, then reads field headers until that offset. Field 1 is the status
 * code, 2 the result code and 3 an Intent. Unknown ids are skipped, so extra fields do not break
 * reading. Absent fields keep their defaults of 0, 0 and null.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endOffset = ParcelFieldReader.validateObjectHeader(parcel);
        int resultCode = 0;
        int statusCode = 0;
        Intent intentData = null;
        while (parcel.dataPosition() < endOffset) {
            int fieldHeader = ParcelFieldReader.readHeader(parcel);
            switch (ParcelFieldReader.getFieldId(fieldHeader)) {
                case 1:
                    statusCode = ParcelFieldReader.readInt(parcel, fieldHeader);
                    break;
                case 2:
                    resultCode = ParcelFieldReader.readInt(parcel, fieldHeader);
                    break;
                case 3:
                    intentData = ParcelFieldReader.createParcelable(parcel, fieldHeader, Intent.CREATOR);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        // Checks the read position against the end offset after the loop.
        ParcelFieldReader.ensureAtEnd(parcel, endOffset);
        return new StatusResult(statusCode, resultCode, intentData);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array required by the Parcelable.Creator contract.
        return new StatusResult[size];
    }
}
