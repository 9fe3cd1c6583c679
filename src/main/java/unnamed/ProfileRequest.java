/*
 * A parcelable value of an account identity, an optional label and an int, held in final fields.
 * It is built through the nested Builder, or copied into one by toBuilder. equals compares all
 * three fields while hashCode uses only identity and label, so equal objects still hash alike.
 * writeToParcel writes the fields as ids 1, 2 and 3, and CREATOR is an IdStringIntParcelCreator.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class ProfileRequest extends AbstractParcelable {

    private final AccountIdentity identity;
    private final String label;
    private final int value;

    ProfileRequest(AccountIdentity identity, String label, int value) {
        // Identity passes through checkNotNull. Label may be null, and value is 0 when the Builder
        // never set it.
        this.identity = ArgumentChecks.checkNotNull(identity);
        this.label = label;
        this.value = value;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder toBuilder(ProfileRequest profileRequest) {
        ArgumentChecks.checkNotNull(profileRequest);
        Builder builder = builder();
        builder.setIdentity(profileRequest.getIdentity());
        builder.setValue(profileRequest.value);
        // A null label is simply left unset, which matches the Builder's own null default.
        if (profileRequest.label != null) {
            builder.setLabel(profileRequest.label);
        }
        return builder;
    }

    public AccountIdentity getIdentity() {
        return identity;
    }

    @Deprecated
    public static final class Builder {
        private AccountIdentity identity;
        private String label;
        private int value;

        public ProfileRequest build() {
            return new ProfileRequest(identity, label, value);
        }

        public Builder setIdentity(AccountIdentity identity) {
            this.identity = identity;
            return this;
        }

        public final Builder setValue(int value) {
            this.value = value;
            return this;
        }

        public final Builder setLabel(String label) {
            this.label = label;
            return this;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ProfileRequest)) {
            return false;
        }
        ProfileRequest profileRequest = (ProfileRequest) obj;
        return Objects.equal(identity, profileRequest.identity)
                && Objects.equal(label, profileRequest.label)
                && value == profileRequest.value;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identity, label);
    }

    public static final Parcelable.Creator<ProfileRequest> CREATOR = new IdStringIntParcelCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerPos = ParcelWriter.beginHeader(dest);
        // The field ids 1 to 3 define the parcel layout, so any reader of this type must use the
        // same ids.
        ParcelWriter.writeParcelable(dest, 1, getIdentity(), flags, false);
        ParcelWriter.writeString(dest, 2, label, false);
        ParcelWriter.writeInt(dest, 3, value);
        ParcelWriter.endHeader(dest, headerPos);
    }
}
