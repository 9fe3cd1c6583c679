/*
 * Immutable Parcelable value holding an account identifier and a second string, marked deprecated.
 * The constructor validates both strings and trims the identifier. equals and hashCode use both
 * fields, so instances with the same strings are interchangeable as map keys. writeToParcel stores
 * the strings as fields 1 and 2 inside a header block, and CREATOR is the Parcelable.Creator the
 * platform uses to rebuild instances.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class AccountIdentity extends AbstractParcelable {
    public static final Parcelable.Creator<AccountIdentity> CREATOR = new StringPairCreator();
    private final String accountId;

    private final String extra;

    public AccountIdentity(String accountId, String extra) {
        // The null check runs before trim, so trim is never called on null. The empty check runs
        // after trim, so an all-space identifier such as "  " is rejected. extra is checked but
        // never trimmed.
        this.accountId = Preconditions4.checkNotEmpty(Preconditions4.checkNotNull(accountId, "Account identifier cannot be null").trim(),
                "Account identifier cannot be empty");
        this.extra = Preconditions4.checkNotEmpty(extra);
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getExtra() {
        return this.extra;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccountIdentity)) {
            return false;

        }else {
            AccountIdentity accountIdentity = (AccountIdentity) o;
            return Objects.equal(this.accountId, accountIdentity.accountId) &&
                    Objects.equal(this.extra, accountIdentity.extra);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.accountId, this.extra);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 1, getAccountId(), false);
        ParcelWriter.writeString(parcel, 2, getExtra(), false);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
