/*
 * Immutable parcelable request holding raw request bytes, a package name, and an optional
 * timestamp, scopes, client version, session token, attestation conveyance, nonce and sequence
 * number. The constructor requires the bytes and package name and parses the conveyance from a
 * string. writeToParcel emits each field under ids 2 to 10, and Builder feeds the constructor with
 * a null sequence number. equals compares the bytes by content and the scopes ignoring order.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class SafetyNetRequest extends AbstractPolicy {

    /**
     * Parcels are turned back into requests through ResultCreator3.
     */
    public static final Parcelable.Creator<SafetyNetRequest> CREATOR = new ResultCreator3();
    private final byte[] requestBytes;
    private final Double timestamp;
    private final String packageName;
    /**
     * Raw list; getScopes hands it out unchecked as a List of CredentialDescriptor.
     */
    private final List scopes;
    private final Integer clientVersion;
    private final ParcelableValue2 sessionToken;
    private final AttestationConveyance attestation;
    private final SessionRequest nonce;
    private final Long sequenceNumber;

    /**
     * A non-null conveyance string is parsed here. An UnsupportedVerificationException from
     * fromString is rethrown as IllegalArgumentException, so a bad value fails at construction.
     */
    SafetyNetRequest(byte[] requestBytes, Double timestamp, String packageName, List scopes, Integer clientVersion, ParcelableValue2 sessionToken, String attestation, SessionRequest nonce, Long sequenceNumber) {
        this.requestBytes = Preconditions4.checkNotNull(requestBytes);
        this.timestamp = timestamp;
        this.packageName = Preconditions4.checkNotNull(packageName);
        this.scopes = scopes;
        this.clientVersion = clientVersion;
        this.sessionToken = sessionToken;
        this.sequenceNumber = sequenceNumber;
        if (attestation != null) {
            try {
                this.attestation = AttestationConveyance.fromString(attestation);
            } catch (UnsupportedVerificationException e) {
                throw new IllegalArgumentException(e);
            }
        } else {
            this.attestation = null;
        }
        this.nonce = nonce;
    }

    public List<CredentialDescriptor> getScopes() {
        return this.scopes;
    }

    /**
     * Returns the nonce field; the conveyance itself leaves this class only as the string written
     * under id 8.
     */
    public SessionRequest getAttestation() {
        return this.nonce;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SafetyNetRequest)) {
            return false;
        }
        SafetyNetRequest that = (SafetyNetRequest) other;
        // Scopes count as equal when both are null or each contains all of the other's elements,
        // so order and repeats are ignored: [a, b] equals [b, a, a]. One null list and one empty
        // list are unequal.
        if (Arrays.equals(this.requestBytes, that.requestBytes) && Objects.equal(this.timestamp, that.timestamp) && Objects.equal(this.packageName, that.packageName) && (this.scopes == null && that.scopes == null || this.scopes != null && that.scopes != null && this.scopes.containsAll(that.scopes) && that.scopes.containsAll(this.scopes)) && Objects.equal(this.clientVersion, that.clientVersion) && Objects.equal(this.sessionToken, that.sessionToken) && Objects.equal(this.attestation, that.attestation) && Objects.equal(this.nonce, that.nonce) && Objects.equal(this.sequenceNumber, that.sequenceNumber)) {
            return true;
        }
        return false;
    }

    public byte[] getRequestBytes() {
        return this.requestBytes;
    }

    public Integer getClientVersion() {
        return this.clientVersion;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public Double getTimestamp() {
        return this.timestamp;
    }

    public ParcelableValue2 getSessionToken() {
        return this.sessionToken;
    }

    @Override
    public int hashCode() {
        // The byte array is hashed by content through Arrays.hashCode before being combined with
        // the other fields.
        return Objects.hashCode(Integer.valueOf(Arrays.hashCode(this.requestBytes)), this.timestamp, this.packageName, this.scopes, this.clientVersion, this.sessionToken, this.attestation, this.nonce, this.sequenceNumber);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written between beginHeader and endHeader under ids 2 to 10; id 9 carries the
        // nonce obtained through getAttestation.
        int headerStart = ParcelWriter.beginHeader(out);
        ParcelWriter.writeByteArray(out, 2, getRequestBytes(), false);
        ParcelWriter.writeDoubleObject(out, 3, getTimestamp(), false);
        ParcelWriter.writeString(out, 4, getPackageName(), false);
        ParcelWriter.writeParcelableList(out, 5, getScopes(), false);
        ParcelWriter.writeInteger(out, 6, getClientVersion(), false);
        ParcelWriter.writeParcelable(out, 7, getSessionToken(), flags, false);
        // The conveyance goes out as its string form, and null is written as null.
        ParcelWriter.writeString(out, 8, this.attestation == null ? null : this.attestation.toString(), false);
        ParcelWriter.writeParcelable(out, 9, getAttestation(), flags, false);
        ParcelWriter.writeLongObject(out, 10, this.sequenceNumber, false);
        ParcelWriter.endHeader(out, headerStart);
    }

    /**
     * Builder for constructing a {@link SafetyNetRequest}.
     */
    public static final class Builder {

        /**
         * Only requestBytes and packageName have setters; the other fields keep null, and build
         * passes them through unchanged.
         */
        private byte[] requestBytes;
        private Double timestamp;
        private String packageName;
        private List scopes;
        private Integer clientVersion;
        private ParcelableValue2 sessionToken;
        private AttestationConveyance attestation;
        private SessionRequest nonce;

        public Builder setRequestBytes(byte[] requestBytes) {
            this.requestBytes = Preconditions4.checkNotNull(requestBytes);
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = Preconditions4.checkNotNull(packageName);
            return this;
        }

        public SafetyNetRequest build() {
            AttestationConveyance attestationConveyance = this.attestation;
            // The conveyance is turned back into a string because the constructor parses it again,
            // and the sequence number from here is always null.
            return new SafetyNetRequest(this.requestBytes, this.timestamp, this.packageName, this.scopes, this.clientVersion, this.sessionToken, attestationConveyance == null ? null : attestationConveyance.toString(), this.nonce, null);
        }
    }
}
