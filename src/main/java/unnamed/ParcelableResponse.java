/*
 * Holds a status, two flags, an id array, a level and a code array, and writes them to a Parcel
 * through ParcelWriter. The constructor stores the arrays as given and the getters return them
 * unchanged, so callers share the same arrays. CREATOR is the matching CapabilityCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableResponse extends AbstractParcelable {

    public final ConnectionInfo2 getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public int[] getIds() {
        return ids;
    }

    public int getLevel() {
        return level;
    }

    public int[] getCodes() {
        return codes;
    }

    public static final Parcelable.Creator<ParcelableResponse> CREATOR = new CapabilityCreator();

    private final ConnectionInfo2 status;
    private final boolean enabled;
    private final boolean active;
    private final int[] ids;
    private final int level;
    private final int[] codes;

    public ParcelableResponse(ConnectionInfo2 status, boolean enabled, boolean active, int[] ids, int level, int[] codes) {
        this.status = status;
        this.enabled = enabled;
        this.active = active;
        this.ids = ids;
        this.level = level;
        this.codes = codes;

    }
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by beginHeader must be passed to endHeader to close the block. Each
        // field is tagged with a number from 1 to 6, and anything reading this parcel by those
        // numbers must use the same ones.
        int i2 = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, status, flags, false);
        ParcelWriter.writeBoolean(parcel, 2, isEnabled());
        ParcelWriter.writeBoolean(parcel, 3, isActive());
        ParcelWriter.writeIntArray(parcel, 4, getIds(), false);
        ParcelWriter.writeInt(parcel, 5, getLevel());
        ParcelWriter.writeIntArray(parcel, 6, getCodes(), false);
        ParcelWriter.endHeader(parcel, i2);
    }
}
