/*
 * Rebuilds a ServiceConnectionData from a parcel laid out as a run of tagged fields. It reads one
 * field header at a time and dispatches on the field id until the end position read at the start
 * is reached. The collected values are then handed to the constructor in a fixed order. Any field
 * that is absent keeps null, or 0 for the int.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderIntentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int endPosition = ParcelReader.readEndPosition(parcel);
        IBinder binder = null;
        IBinder binder2 = null;
        PendingIntent pendingIntent = null;
        String string = null;
        int intValue = 0;
        // The loop is bounded by the end position rather than by a field count, so fields may
        // arrive in any order, and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < endPosition) {
            final int fieldHeader = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1: {
                    intValue = ParcelReader.readInt(parcel, fieldHeader);
                    break;
                }
                case 2: {
                    binder = ParcelReader.readBinder(parcel, fieldHeader);
                    break;
                }
                case 3: {
                    binder2 = ParcelReader.readBinder(parcel, fieldHeader);
                    break;
                }
                case 4: {
                    pendingIntent = ParcelReader.readParcelable(parcel, fieldHeader, PendingIntent.CREATOR);
                    break;
                }
                case 6: {
                    string = ParcelReader.readString(parcel, fieldHeader);
                    break;
                }
                // Unknown ids, id 5 among them, are skipped instead of rejected, so a parcel
                // carrying extra fields still reads.
                default: {
                    ParcelReader.skipField(parcel, fieldHeader);
                    break;
                }
            }
        }
        // Receives the same end position that bounded the loop, after every field has been
        // consumed.
        ParcelReader.finishRead(parcel, endPosition);
        return new ServiceConnectionData(intValue, binder, binder2, pendingIntent, string);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new ServiceConnectionData[n];
    }
}
