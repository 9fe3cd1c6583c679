/*
 * Immutable Parcelable holder for one boolean, compared and hashed by that value alone and written
 * to a parcel as a single field inside a header.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

public class BooleanValue extends AbstractParcelable {

    public static final Parcelable.Creator<BooleanValue> CREATOR = new ParcelableBooleanCreator();

    private final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BooleanValue)) {
            return false;
        }

        BooleanValue other = (BooleanValue) o;
        return this.value == other.value;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The position returned by beginHeader must go back to endHeader once all fields are
        // written; the boolean is field id 1, and flags is not used.
        int headerPosition = ParcelWriter.beginHeader(out);
        ParcelWriter.writeBoolean(out, 1, getValue());
        ParcelWriter.endHeader(out, headerPosition);
    }
}
