/*
 * Rebuilds a ConnectionInfo2 from a parcel written as an object with a header and numbered fields.
 * It reads field by field until the end position returned by beginObjectHeader, then hands that
 * position to finishObjectHeader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReaderCreator implements Parcelable.Creator
{
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // The array is typed as ConnectionInfo2, so callers can cast it to that array type.
        return new ConnectionInfo2[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginObjectHeader(parcel);
        boolean firstFlag = false;
        boolean secondFlag = false;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        // Fields may arrive in any order. Ids 1, 4 and 5 are ints and ids 2 and 3 are booleans,
        // and a missing field keeps its 0 or false default.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    firstInt = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    firstFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    secondFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    secondInt = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    thirdInt = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, not rejected, so a parcel carrying extra fields
                    // still reads.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        return new ConnectionInfo2(firstInt, firstFlag, secondFlag, secondInt, thirdInt);
    }
}
