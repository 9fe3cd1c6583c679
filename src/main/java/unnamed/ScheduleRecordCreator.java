/*
 * Rebuilds a ScheduleRecord from a parcel in the field-tagged SafeParcel layout. The object header
 * gives the end position, then each field header carries an id that picks which constructor
 * argument it fills. Ids 1, 2, 3 and 5 are read and any other id is skipped, so fields may come in
 * any order and unknown ones are tolerated.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScheduleRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int entryNumber = SafeParcelReader.validateObjectHeader(parcel);
        ParcelItem dataAssociation = null;
        // Defaults used when a field is absent from the parcel: id Long.MAX_VALUE, flags 0, quorum
        // false and dataAssociation null.
        long id = Long.MAX_VALUE;
        int flags = 0;
        boolean quorum = false;
        while (parcel.dataPosition() < entryNumber) {
            int paramNumber = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(paramNumber)) {
                case 1:
                    id = SafeParcelReader.readLong(parcel, paramNumber);
                    break;
                case 2:
                    flags = SafeParcelReader.readInt(parcel, paramNumber);
                    break;
                case 3:
                    quorum = SafeParcelReader.readBoolean(parcel, paramNumber);
                    break;
                case 5:
                    dataAssociation = SafeParcelReader.createParcelable(parcel, paramNumber, ParcelItem.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, paramNumber);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, entryNumber);
        return new ScheduleRecord(id, flags, quorum, dataAssociation);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ScheduleRecord[i];
    }
}
