/*
 * Turns a byte array back into a Parcelable object through a given Creator, either from the array
 * directly or from a byte-array Intent extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils2 {

    /**
     * Loads the bytes into a fresh Parcel and rewinds it to position 0, because unmarshall leaves
     * the position at the end and the creator must read from the start; the Parcel is recycled
     * after reading. data must be non-null, since its length is read.
     */
    public static <T extends ParcelableWithNullMarker> T unmarshall(byte[] data, Parcelable.Creator<T> creator) {
        Preconditions4.checkNotNull(creator);
        Parcel p = Parcel.obtain();
        p.unmarshall(data, 0, data.length);
        p.setDataPosition(0);
        T createdObject = creator.createFromParcel(p);
        p.recycle();
        return createdObject;
    }

    public static <T extends ParcelableWithNullMarker> T fromIntentExtra(Intent intent, String key, Parcelable.Creator<T> creator) {
        // A missing extra gives null rather than an exception.
        byte[] data = intent.getByteArrayExtra(key);
        if (data == null) {
            return null;
        }
        return unmarshall(data, creator);
    }
}
