/*
 * Immutable settings entry that is written to and rebuilt from an Android Parcel. Identity rests
 * on the key alone, so entries with the same key but a different level, security type or hidden
 * flag are equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelableEntry implements SettingsEntry {

    private final ConfigParcel key;
    private final IntegerParcelable owner;
    private final WifiSecurity type;
    private final boolean hidden;

    protected ParcelableEntry(ConfigParcel key, IntegerParcelable levelParcelable, WifiSecurity sercurityType, boolean hidden) {
        this.key = key;
        this.owner = levelParcelable;
        this.type = sercurityType;
        this.hidden = hidden;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ConfigParcel getIdentifier() {
        return key;
    }


    @Override
    public boolean equals(Object other) {
        // Comparing getClass means an instance of a subclass never equals an instance of this
        // class.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        if (this == other) {
            return true;
        }

        ParcelableEntry identifiable = (ParcelableEntry) other;

        return  key.equals(identifiable.key);
    }

    @Override
    public int hashCode() {
        // Derived from the key only, which keeps it consistent with equals.
        return 31 * key.hashCode();
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public WifiSecurity getBounds() {
        return type;
    }

    @Override
    public IntegerParcelable getLevel() {
        return owner;
    }

    /**
     * The field order must match the Parcel constructor exactly: key, level, security ordinal,
     * then the hidden flag as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(key, flags);
        dest.writeParcelable(owner, flags);
        // Stores the enum ordinal, so reordering the WifiSecurity constants changes what earlier
        // parcels decode to.
        dest.writeInt(type.ordinal());
        dest.writeInt( hidden ? 1 : 0);
    }

    protected ParcelableEntry(Parcel in) {
        this.key = in.readParcelable(ConfigParcel.class.getClassLoader());
        this.owner = in.readParcelable(IntegerParcelable.class.getClassLoader());
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.type = WifiSecurity.values()[in.readInt()];
        this.hidden = in.readInt() == 1;
    }

    /**
     * Required by Parcelable; each parcel is read back through the Parcel constructor.
     */
    public static final Parcelable.Creator<ParcelableEntry> CREATOR = new Parcelable.Creator<ParcelableEntry>() {
        @Override
        public ParcelableEntry createFromParcel(Parcel in) {
            return new ParcelableEntry(in);
        }

        @Override
        public ParcelableEntry[] newArray(int size) {
            return new ParcelableEntry[size];
        }
    };
}
