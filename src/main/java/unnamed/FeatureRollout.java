/*
 * Immutable rollout record for a named feature, written to a parcel through ParcelWriter field
 * ids. Its version is resolved from two stored numbers: rolloutVersion is used unless it is -1, in
 * which case legacyVersion is used. equals, hashCode, toString and parcel field 3 all use that
 * resolved version rather than the raw fields. Instances built through either constructor
 * therefore compare by name, resolved version and rollout flag.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

public class FeatureRollout extends AbstractParcelable {
    public static final Parcelable.Creator<FeatureRollout> CREATOR = new FeatureRolloutCreator();

    private final String name;
    @Deprecated
    private final int legacyVersion;
    private final long rolloutVersion;
    private final boolean fullyRolledOut;

    public FeatureRollout(
            String name,
            int legacyVersion,
            long rolloutVersion,
            boolean fullyRolledOut
    ) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.rolloutVersion = rolloutVersion;
        this.fullyRolledOut = fullyRolledOut;
    }

    public boolean isFullyRolledOut() {
        return fullyRolledOut;
    }

    public String getName() {
        return name;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof lets subclass instances compare equal, and null gives false.
        if (!(obj instanceof FeatureRollout)) {
            return false;
        }

        FeatureRollout featureRollout = (FeatureRollout) obj;

        // Example: ("a", 3, -1, true) equals ("a", 0, 3, true) because both resolve to version 3;
        // the raw legacyVersion is never compared.
        return Objects.equal(getName(), featureRollout.getName()) &&
                getVersion() == featureRollout.getVersion() &&
                isFullyRolledOut() == featureRollout.isFullyRolledOut();
    }

    public long getVersion() {
        long rolloutVersion = this.rolloutVersion;
        // Example: FeatureRollout("a", 7, -1, false) resolves to 7, while FeatureRollout("a", 7,
        // 9, false) resolves to 9; the int legacy value widens to long.
        return rolloutVersion == -1 ? this.legacyVersion : rolloutVersion;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(getName(), getVersion(), isFullyRolledOut());
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("name", getName());
        helper.add("version", getVersion());
        helper.add("is_fully_rolled_out", isFullyRolledOut());
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // endHeader needs this start offset to close the block. Field id 2 holds the raw legacy
        // int and id 3 holds the resolved version, not the raw rolloutVersion.
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 1, getName(), false);
        ParcelWriter.writeInt(parcel, 2, this.legacyVersion);
        ParcelWriter.writeLong(parcel, 3, getVersion());
        ParcelWriter.writeBoolean(parcel, 4, isFullyRolledOut());
        ParcelWriter.endHeader(parcel, start);
    }

    /**
     * Sets legacyVersion to -1 and the flag to false, so passing version -1 here resolves to -1.
     */
    public FeatureRollout(String name, long version) {
        this(name, -1, version, false);
    }
}
