/*
 * Rebuilds a MessagingIntent from a parcel written in a field-tagged layout, reading the Intent
 * stored under field id 1 and skipping every other field; newArray supplies the typed array that
 * Parcelable needs.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessagingIntentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel sourceParcel) {
        int parcelableEnd = ParcelReader.beginObjectHeader(sourceParcel);
        Intent intent = null;
        while (sourceParcel.dataPosition() < parcelableEnd) {
            int header = ParcelReader.readHeader(sourceParcel);
            // Fields with other ids are skipped rather than rejected. If id 1 never appears, the
            // result wraps a null Intent; if it appears twice, the last one read wins.
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipUnknownField(sourceParcel, header);
            } else {
                intent = ParcelReader.readParcelable(sourceParcel, header, Intent.CREATOR);
            }
        }
        ParcelReader.completeHeader(sourceParcel, parcelableEnd);
        return new MessagingIntent(intent);
    }

    @Override
    public final Object[] newArray(int newArraySize) {
        return new MessagingIntent[newArraySize];
    }
}
