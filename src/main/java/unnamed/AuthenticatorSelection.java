/*
 * Holds an authenticator selection made of attachment, resident-key and attestation preferences as
 * parsed enums, built either from strings or through Builder, and writes it to an Android Parcel.
 * The constructor turns each non-null string into its enum and rejects unparseable input with
 * IllegalArgumentException. getResidentKey merges the explicit residentKey with the Boolean
 * requireResidentKey. equals, hashCode and writeToParcel all use that merged value rather than the
 * raw field.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

public class AuthenticatorSelection extends AbstractParcelable {

    private final AuthenticatorAttachment attachment;
    private final Boolean requireResidentKey;
    private final AttestationConveyance attestation;
    private final ResidentKeyRequirement residentKey;

    public static final Parcelable.Creator<AuthenticatorSelection> CREATOR = new ResponseDataCreator();

    AuthenticatorSelection(String attachment,
                           Boolean requireResidentKey,
                           String attestation,
                           String residentKey) {
        // The locals start as null so a null input string stays null; a parse failure is rethrown
        // wrapped in IllegalArgumentException, and no instance is created.
        AuthenticatorAttachment parsedAttachment = null;
        AttestationConveyance parsedAttestation = null;
        ResidentKeyRequirement parsedResidentKey = null;
        try {
            parsedAttachment = attachment == null ? null : AuthenticatorAttachment.fromString(attachment);
            parsedAttestation = attestation == null ? null : AttestationConveyance.fromString(attestation);
            parsedResidentKey = residentKey == null ? null : ResidentKeyRequirement.fromString(residentKey);
        } catch (AuthenticatorAttachment.AttachmentException | UnsupportedVerificationException | ResidentKeyRequirement.ResidentKeyException e) {
            throw new IllegalArgumentException(e);
        }
        this.attachment = parsedAttachment;
        this.requireResidentKey = requireResidentKey;
        this.attestation = parsedAttestation;
        this.residentKey = parsedResidentKey;
    }

    public String getAttachmentString() {
        return attachment == null ? null : attachment.toString();
    }

    public Boolean getRequireResidentKey() {
        return requireResidentKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AuthenticatorSelection)) {
            return false;
        }
        AuthenticatorSelection other = (AuthenticatorSelection) obj;
        // Uses the derived resident key, so requireResidentKey true with residentKey null equals
        // requireResidentKey true with RESIDENT_KEY_REQUIRED when the other fields match.
        return Objects.equal(attachment, other.attachment)
            && Objects.equal(requireResidentKey, other.requireResidentKey)
            && Objects.equal(attestation, other.attestation)
            && Objects.equal(getResidentKey(), other.getResidentKey());
    }

    /**
     * An explicit residentKey always wins; otherwise requireResidentKey true gives
     * RESIDENT_KEY_REQUIRED, and false or null gives null.
     */
    public ResidentKeyRequirement getResidentKey() {
        if (residentKey == null) {
            if (requireResidentKey != null) {
                return requireResidentKey ? ResidentKeyRequirement.RESIDENT_KEY_REQUIRED : null;
            } else {
                return null;
            }
        } else {
            return residentKey;
        }
    }

    public String getResidentKeyString() {
        return getResidentKey() == null ? null : getResidentKey().toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same derived value that equals compares, so equal objects hash alike.
        return Objects.hashCode(attachment, requireResidentKey, attestation, getResidentKey());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position returned by beginHeader is handed to endHeader, so every field write must
        // stay between the two calls; slot 5 gets the derived resident key, not the raw field.
        int commonStart = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeString(dest, 2, getAttachmentString(), false);
        ParcelWriter.writeBooleanObject(dest, 3, getRequireResidentKey(), false);
        ParcelWriter.writeString(dest, 4, attestation == null ? null : attestation.toString(), false);
        ParcelWriter.writeString(dest, 5, getResidentKeyString(), false);
        ParcelWriter.endHeader(dest, commonStart);
    }

    public static class Builder {

        private AuthenticatorAttachment attachment;
        private Boolean requireResidentKey;
        private ResidentKeyRequirement residentKey;

        /**
         * Builder never sets attestation, so built instances always carry null there; enums go
         * back to strings through toString and are reparsed, so each toString must be accepted by
         * its fromString.
         */
        public AuthenticatorSelection build() {
            return new AuthenticatorSelection(attachment == null ? null : attachment.toString(),
                requireResidentKey, null, residentKey == null ? null : residentKey.toString());
        }

        public Builder setAttachment(AuthenticatorAttachment attachment) {
            this.attachment = attachment;
            return this;
        }

        public Builder setRequireResidentKey(Boolean requireResidentKey) {
            this.requireResidentKey = requireResidentKey;
            return this;
        }

        public Builder setResidentKey(ResidentKeyRequirement residentKey) {
            this.residentKey = residentKey;
            return this;
        }
    }

}
