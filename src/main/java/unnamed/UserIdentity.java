/*
 * Parcelable identity made of a user, a domain and an optional email. Construction rejects an
 * empty user or domain. Equality and hashing use all three fields, and the fields are written to a
 * Parcel under ids 2 to 4 for StringTripleCreator to read back.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;

public class UserIdentity extends AbstractSafeParcelable {
    private final String user;
    private final String domain;
    private final String email;

    public UserIdentity(String user, String domain, String email) {
        // Preconditions.checkNotEmpty throws on a null or empty string, so user and domain are
        // never empty. The email is not checked and may be null.
        this.user = Preconditions.checkNotEmpty(user);
        this.domain = Preconditions.checkNotEmpty(domain);
        this.email = email;
    }

    public String getEmail() {
        return this.email;
    }

    public String getUser() {
        return this.user;
    }

    @Override
    public boolean equals(Object object) {
        if(!(object instanceof UserIdentity)) {
            return false;
        } else {
            UserIdentity identity = (UserIdentity)object;
            // Compares all three fields with null-tolerant equality, so two identities with null
            // emails are equal when user and domain match.
            return Objects.equal(this.user, identity.user) && Objects.equal(this.domain, identity.domain) && Objects.equal(this.email, identity.email);
        }
    }

    public String getDomain() {
        return this.domain;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.user, this.domain, this.email);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Ids 2, 3 and 4 identify user, domain and email in the written header. Any change here
        // has to match what the creator in CREATOR reads.
        int begin = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 2, this.getUser(), false);
        ParcelWriter.writeString(parcel, 3, this.getDomain(), false);
        ParcelWriter.writeString(parcel, 4, this.getEmail(), false);
        ParcelWriter.endHeader(parcel, begin);
    }

    public static final Parcelable.Creator<UserIdentity> CREATOR = new StringTripleCreator();
}
