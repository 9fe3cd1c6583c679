/*
 * Rebuilds a SessionRequest from a Parcel laid out as header-framed fields. It reads the object
 * header to learn where the object ends, then reads field headers until that position and stores
 * each known field by its id. Ids 2 through 11 each fill one parcelable slot, unknown ids are
 * skipped, and a slot absent from the parcel stays null. newArray supplies typed arrays for the
 * Parcelable contract.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CompositeResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end is compared with parcel.dataPosition(), so it marks the position where this object's
        // fields stop.
        int end = ParcelReader.readObjectHeader(parcel);
        ParcelableExtension parcelableExtension = null;
        ParcelableList parcelableList = null;
        BooleanValue booleanValue = null;
        ParcelableFlag parcelableFlag = null;
        ParcelableLong parcelableLong = null;
        BooleanExtension booleanExtension = null;
        BooleanSafeParcel booleanSafeParcel = null;
        ParcelableString parcelableString = null;
        BooleanParcelable booleanParcelable = null;
        ByteArrayPayload byteArrayPayload = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // The field id comes from each header; a repeated id overwrites the earlier value, so
            // the last occurrence wins.
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    parcelableExtension = ParcelReader.readParcelable(parcel, header, ParcelableExtension.CREATOR);
                    break;
                case 3:
                    parcelableList = ParcelReader.readParcelable(parcel, header, ParcelableList.CREATOR);
                    break;
                case 4:
                    booleanValue = ParcelReader.readParcelable(parcel, header, BooleanValue.CREATOR);
                    break;
                case 5:
                    parcelableFlag = ParcelReader.readParcelable(parcel, header, ParcelableFlag.CREATOR);
                    break;
                case 6:
                    parcelableLong = ParcelReader.readParcelable(parcel, header, ParcelableLong.CREATOR);
                    break;
                case 7:
                    booleanExtension = ParcelReader.readParcelable(parcel, header, BooleanExtension.CREATOR);
                    break;
                case 8:
                    booleanSafeParcel = ParcelReader.readParcelable(parcel, header, BooleanSafeParcel.CREATOR);
                    break;
                case 9:
                    parcelableString = ParcelReader.readParcelable(parcel, header, ParcelableString.CREATOR);
                    break;
                case 10:
                    booleanParcelable = ParcelReader.readParcelable(parcel, header, BooleanParcelable.CREATOR);
                    break;
                case 11:
                    byteArrayPayload = ParcelReader.readParcelable(parcel, header, ByteArrayPayload.CREATOR);
                    break;
                default:
                    // Unrecognised ids are skipped using their header, so extra fields do not stop
                    // the remaining ones from being read.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Runs once the loop has reached end, before the object is built.
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 2 to 11 in order.
        return new SessionRequest(parcelableExtension, parcelableList, booleanValue, parcelableFlag, parcelableLong, booleanExtension, booleanSafeParcel, parcelableString, booleanParcelable, byteArrayPayload);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SessionRequest[size];
    }
}
