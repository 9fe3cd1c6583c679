/*
 * Wraps one boolean so it can travel in a parcel, with value-based equality and hashing.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A simple parcelable wrapper around a boolean value.
 */
public final class BooleanExtension extends AbstractParcelable {
    /**
     * Parcel creator for {@link BooleanExtension}.
     */
    public static final Parcelable.Creator<BooleanExtension> CREATOR = new BooleanParcelCreator();

    private final boolean value;

    /**
     * @param value the boolean value to be wrapped
     */
    public BooleanExtension(boolean value) {
        this.value = Preconditions4.valueOf(value);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof BooleanExtension)) {
            return false;
        }
        BooleanExtension equatable = (BooleanExtension) o;
        // Two instances are equal exactly when their wrapped booleans match.
        return value == equatable.value;
    }

    @Override
    public final int hashCode() {
        // The boolean is boxed into Objects.hashCode, so true and false each always give the same
        // hash, matching equals.
        return Objects.hashCode(value);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel);
        // The value is the only field and is written under id 1.
        ParcelWriter.writeBoolean(parcel, 1, value);
        ParcelWriter.endHeader(parcel, start);
    }
}
