/*
 * Wraps a single boolean as a Parcelable that writes it as field 1 inside a ParcelWriter header
 * and compares instances by that value alone. BooleanSafeParcelCreator, set as CREATOR, does the
 * reading.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Simple one field parcelable class for boolean.
 *
 */
public final class BooleanSafeParcel extends AbstractParcelable {
    private final boolean enabled;

    public BooleanSafeParcel(boolean enabled) {
        this.enabled = Preconditions4.boxBoolean(enabled).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanSafeParcel))
            return false;

        BooleanSafeParcel other = (BooleanSafeParcel) obj;
        return this.enabled == other.enabled;

    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.enabled);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginHeader returns the start position that endHeader needs, so the two calls must
        // bracket every field written.
        int start = ParcelWriter.beginHeader(out);
        ParcelWriter.writeBoolean(out, 1, this.enabled);
        ParcelWriter.endHeader(out, start);
    }

    public static final Parcelable.Creator<BooleanSafeParcel> CREATOR = new BooleanSafeParcelCreator();
}
