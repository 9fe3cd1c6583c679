/*
 * Rebuilds a PrepareEnvironmentResponse from a parcel. It reads the object header to get the end
 * position, then walks the field headers up to that end, keeping field 1 as the int status code
 * and skipping every other field. A missing field leaves the status at 0, and a repeated field
 * keeps its last value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PrepareEnvironmentResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.validateObjectHeader(in);
        int statusCode = 0;
        while (in.dataPosition() < end) {
            int header = ParcelReader.readHeader(in);
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipUnknownField(in, header);
            } else {
                statusCode = ParcelReader.readInt(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new PrepareEnvironmentResponse(statusCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PrepareEnvironmentResponse[size];
    }
}
