/*
 * Rebuilds a ParcelableResult from a parcel that was written as a header-framed list of numbered
 * fields. createFromParcel reads field headers up to the end offset taken from the object header.
 * It stores fields 1 and 2 as ints and fields 3 and 4 as longs, and it skips any other id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults: 1 for both ints and -1 for both longs.
        int firstInt = 1;
        int secondInt = 1;
        long firstLong = -1;
        long secondLong = -1;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstInt = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                secondInt = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                firstLong = ParcelReader.readLong(parcel, header);
            } else if (fieldId != 4) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                secondLong = ParcelReader.readLong(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableResult(firstInt, secondInt, firstLong, secondLong);
    }

    @Override
    public Object[] newArray(int newSize) {
        return new ParcelableResult[newSize];
    }

}
