/*
 * Rebuilds a StringBoolParcel from a field-tagged parcel: field 1 gives the string, field 2 the
 * boolean, and other ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringBoolParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);

        String name = null;
        // Absent fields leave name null and challenge false. ensureAtEnd afterwards checks that
        // reading stopped exactly at the end offset.
        boolean challenge = false;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1 -> name = ParcelReader.createString(parcel, header);
                case 2 -> challenge = ParcelReader.readBoolean(parcel, header);
                default -> ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new StringBoolParcel(name, challenge);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringBoolParcel[size];
    }
}
