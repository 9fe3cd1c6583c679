/*
 * Reads a ParcelableSlot from a parcel that starts with a header and then holds tagged fields: id
 * 1 is the int index, id 2 a ResultData and id 3 a ParcelableServiceHandle. Unknown ids are
 * skipped, and any field that never appears keeps its default of 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // validateHeader returns the end position of this object's data; the loop and ensureAtEnd
        // both use it as the boundary.
        final int validate = ParcelReader.validateHeader(in);
        int index = 0;
        ParcelableServiceHandle serviceHandle = null;
        ResultData resultData = null;
        while (in.dataPosition() < validate) {
            final int key = ParcelReader.readHeader(in);
            final int value = ParcelReader.getFieldId(key);
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        ParcelReader.skipUnknownField(in, key);
                    } else {
                        serviceHandle = ParcelReader.createParcelable(in, key, ParcelableServiceHandle.CREATOR);
                    }
                } else {
                    resultData = ParcelReader.createParcelable(in, key, ResultData.CREATOR);
                }
            } else {
                index = ParcelReader.readInt(in, key);
            }
        }
        ParcelReader.ensureAtEnd(in, validate);
        // The constructor takes its arguments as index, ResultData, then service handle, which
        // follows field ids 1, 2 and 3.
        return new ParcelableSlot(index, resultData, serviceHandle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableSlot[size];
    }
}
