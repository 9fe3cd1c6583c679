/*
 * Rebuilds AttestationConveyance values from a Parcel by reading a single string and parsing it
 * with fromString, wrapping any UnsupportedVerificationException in an unchecked RuntimeException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class AttestationConveyanceCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        try {
            return AttestationConveyance.fromString(parcel.readString());
        }
        catch (final UnsupportedVerificationException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new AttestationConveyance[n];
    }
}
