/*
 * Rebuilds a ParcelableString from a parcel. It reads a header that gives the end position, then
 * loops over field headers until that end. It keeps field 1 as the string and skips any other id,
 * then closes the header. If field 1 is absent, the string passed to the constructor is null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = ParcelReader.beginHeader(parcel);
        String constructPath = null;
        while (parcel.dataPosition() < parcelEnd) {
            int field = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(field)) {
                case 1:
                    constructPath = ParcelReader.readString(parcel, field);
                    break;
                default:
                    ParcelReader.skipField(parcel, field);
            }
        }
        ParcelReader.endHeader(parcel, parcelEnd);
        return new ParcelableString(constructPath);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableString[size];
    }
}
