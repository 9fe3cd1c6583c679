/*
 * Rebuilds a FeatureFlags2 from a Parcel. It reads tagged fields up to the end position from
 * ParcelReader.readEndPosition. Field ids 1 to 6 each fill one boolean, in the order the
 * FeatureFlags2 constructor takes them, and any other id is skipped. newArray supplies a typed
 * FeatureFlags2 array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanFlagsCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int marker = ParcelReader.readEndPosition(parcel);
        // All six flags default to false, so a field that is absent from the parcel reads as
        // false.
        boolean hasFeatureFlags = false;
        boolean hasDnsIPv4 = false;
        boolean hasDnsIPv6 = false;
        boolean hasVpn = false;
        boolean hasSecuredBrowser = false;
        boolean hasPrivacyMode = false;
        // Fields may arrive in any order. If an id repeats, the later value overwrites the earlier
        // one.
        while (parcel.dataPosition() < marker) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 1:
                    hasFeatureFlags = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    hasDnsIPv4 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    hasDnsIPv6 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    hasVpn = ParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    hasSecuredBrowser = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    hasPrivacyMode = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their header, so a parcel carrying extra fields
                    // still parses.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Runs only after the loop has consumed every field, with the same marker the loop stopped
        // at.
        ParcelReader.checkAtEnd(parcel, marker);
        return new FeatureFlags2(hasFeatureFlags, hasDnsIPv4, hasDnsIPv6, hasVpn, hasSecuredBrowser, hasPrivacyMode);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FeatureFlags2[i];
    }
}
