package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads the arguments of AIDL calls: a parcelable is preceded by a flag, 1 when it is
 * there and 0 for null; a callback interface travels as its binder.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value, 0);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value, int flags) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        }
    }

    public static void writeNullableParcelable(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value, 0);
    }

    /** Writes the callback's binder, or null. */
    public static void writeNullableParcelable(Parcel parcel, IInterface callback) {
        parcel.writeStrongBinder(callback != null ? callback.asBinder() : null);
    }

    public static void writeBundle(Parcel parcel, Bundle bundle) {
        writeParcelable(parcel, bundle, 0);
    }

    /** The parcelable after its flag, or null when the flag is 0. */
    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }

    /** Fails when the call's parcel holds more data than its arguments took. */
    public static void enforceNoDataAvail(Parcel parcel) {
        int available = parcel.dataAvail();
        if (available > 0) {
            throw new BadParcelableException(
                    "Parcel data not fully consumed, unread size: " + available);
        }
    }

    public static void assertFullyRead(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }
}
