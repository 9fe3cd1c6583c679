/*
 * Rebuilds a ComplianceOptions from a parcel of tagged fields. beginObject gives the end position,
 * each header's field id selects the target (ids 1 to 3 as ints, 4 as a boolean), and finishObject
 * closes the read. newArray supplies typed arrays of the same class.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelDataCreator2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginObject(parcel);
        int firstInt = 0;
        // Fields absent from the parcel keep these defaults: zero for the ints and true for the
        // flag.
        boolean flag = true;
        int secondInt = 0;
        int thirdInt = 0;

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch(ParcelReader.getFieldId(header)) {
                case 1:
                    firstInt = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondInt = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    thirdInt = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    flag = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped rather than failing the read.
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.finishObject(parcel, end);
        return new ComplianceOptions(firstInt, secondInt, thirdInt, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ComplianceOptions[size];
    }
}
