/*
 * Reads ParcelValue objects from a Parcel through one shared instance, passing the data to
 * ParcelValueCreator when its leading int matches and returning a default value otherwise.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator implements android.os.Parcelable.Creator {
    private final Parcelable.Creator delegate;

    public static ParcelCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = parcel.dataPosition();
        // On a mismatch, the data position is set to 4 bytes before where this read started and
        // the default value is returned.
        if (parcel.readInt() == -204102970) {
            return ParcelValueCreator.readValue(parcel);
        }
        parcel.setDataPosition(n -= 4);
        return ParcelValue.getDefault();
    }

    @Override
    public final Object[] newArray(int n) {
        return new ParcelValue[n];
    }


    private ParcelCreator(Parcelable.Creator creator) {
        this.delegate = creator;
    }

    private static final ParcelCreator INSTANCE = new ParcelCreator(new ParcelValueCreator());
}
