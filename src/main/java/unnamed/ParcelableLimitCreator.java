/*
 * Rebuilds a ParcelableShortPair from a parcel block of tagged fields. Field 1 is read as an int,
 * fields 2 and 3 as shorts, and any other field is skipped, so fields that are missing stay zero.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableLimitCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readBlockEnd(parcel);
        int intValue = 0;
        short firstShort = 0;
        short secondShort = 0;
        // Reads fields until the block end found at the start. If a field id repeats, the later
        // value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                default: {
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
                case 3: {
                    secondShort = ParcelReader.readShort(parcel, header);
                    continue;
                }
                case 2: {
                    firstShort = ParcelReader.readShort(parcel, header);
                    continue;
                }
                // Case 1 drops out of the switch to the readInt below, while every other case
                // continues the loop before reaching it.
                case 1: 
            }
            intValue = ParcelReader.readInt(parcel, header);
        }
        // Checks that reading finished exactly at the recorded block end.
        ParcelReader.validateEnd(parcel, end);
        return new ParcelableShortPair(intValue, firstShort, secondShort);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableShortPair[size];
    }
}
