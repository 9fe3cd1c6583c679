/*
 * Rebuilds a PendingIntentHolder from a parcel laid out as tagged fields. It reads the end
 * position of the object, walks each field header up to that position and keeps the PendingIntent
 * from field 1. It skips every other field, then checks that the read stopped exactly at the end.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelId = ParcelReader.readObjectEnd(parcel);
        PendingIntent pendingIntent = null;
        // field 1 holds the pending intent, every other field is skipped
        while (parcel.dataPosition() < parcelId) {
            int intentId = ParcelReader.readFieldHeader(parcel);
            if (ParcelReader.getFieldId(intentId) != 1) {
                ParcelReader.skipField(parcel, intentId);
            } else {
                // If field 1 appears more than once, the last value wins. If it never appears, the
                // holder wraps null.
                pendingIntent = ParcelReader.readParcelable(parcel, intentId, PendingIntent.CREATOR);
            }
        }
        // This checks that skipping and reading left the parcel exactly at the object's end
        // position.
        ParcelReader.ensureAtEnd(parcel, parcelId);
        return new PendingIntentHolder(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Arrays are typed as PendingIntentHolder even though the creator is raw.
        return new PendingIntentHolder[size];
    }
}
