/*
 * Rebuilds a PendingIntentList from a parcel by reading tagged fields until the object's end
 * position, then hands the collected values to its constructor. Field 1 holds a string list, field
 * 2 a PendingIntent and field 3 a string.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PendingIntentListCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        // Unlike the other two values, which stay null when absent, a missing field 3 yields an
        // empty string.
        String extraString = "";
        ArrayList<String> stringList = null;
        PendingIntent extraPendingIntent = null;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {

                case 1:
                    stringList = ParcelReader.readStringList(parcel, header);
                    break;
                case 2:
                    extraPendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 3:
                    extraString = ParcelReader.readString(parcel, header);
                    break;

                // Unknown field ids are skipped rather than rejected, so reading continues past
                // them.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishObject(parcel, end);
        return new PendingIntentList(stringList, extraPendingIntent, extraString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PendingIntentList[size];
    }
}
