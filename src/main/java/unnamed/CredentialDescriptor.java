/*
 * Holds a credential's type, raw key bytes and optional transport list, and compares these by
 * value. It writes them to a Parcel under numbered fields, and CREATOR is a
 * WebAuthnTransportCreator.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;

import java.util.Arrays;
import java.util.List;

public class CredentialDescriptor extends AbstractParcelable {
    private final CredentialType keyId;
    private final byte[] keyBytes;
    private final List transports;

    /**
     * keyId is parsed into a CredentialType, and an unsupported string becomes an
     * IllegalArgumentException. A null keyId or keyBytes is rejected through Preconditions4.
     * transports may be null.
     */
    public CredentialDescriptor(String keyId, byte[] keyBytes, List<Transport> transports) {
        Preconditions4.requireNonNull(keyId);

        try {
            this.keyId = CredentialType.fromString(keyId);
        } catch (CredentialType.UnsupportedTypeException e) {
            throw new IllegalArgumentException(e);
        }

        this.keyBytes = Preconditions4.requireNonNull(keyBytes);
        this.transports = transports;
    }

    /**
     * Returns the field itself without making a copy.
     */
    public byte[] getKeyBytes() {
        return this.keyBytes;
    }

    public List<Transport> getTransports() {
        return this.transports;
    }

    private static final ImmutableObjectSet supportedTransports = ImmutableObjectSet.pair(
        TransportValues.PRIMARY,
        TransportValues.SECONDARY
    );

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof CredentialDescriptor)) {
            return false;
        } else{
            CredentialDescriptor that = (CredentialDescriptor)o;

            // Transports are compared as sets. Both null counts as equal and one null as unequal;
            // otherwise each list must contain every element of the other, so [A, B] equals [B, A,
            // A].
            if (!this.keyId.equals(that.keyId)) {
                return false;
            } else if (!Arrays.equals(this.keyBytes, that.keyBytes)) {
                return false;
            } else if (this.transports == null && that.transports == null) {
                return true;
            } else if ((this.transports == null || that.transports == null) ||
                    (!this.transports.containsAll(that.transports)) ||
                    (!that.transports.containsAll(this.transports))) {
                return false;
            } else {
                return true;
            }
        }
    }

    public String getIdString() {
        return this.keyId.toString();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(new Object[]{this.keyId, Arrays.hashCode(this.keyBytes), this.transports});
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields 2, 3 and 4 carry the type string, key bytes and transport list between the header
        // start and end. Any reader has to use the same field numbers.
        int beginningPosition = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 2, getIdString(), false);
        ParcelWriter.writeByteArray(parcel, 3, getKeyBytes(), false);
        ParcelWriter.writeParcelableList(parcel, 4, getTransports(), false);
        ParcelWriter.endHeader(parcel, beginningPosition);
    }

    public static final Parcelable.Creator<CredentialDescriptor> CREATOR = new WebAuthnTransportCreator();
}
