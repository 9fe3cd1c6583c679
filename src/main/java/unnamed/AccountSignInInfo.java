/*
 * A parcelable record of an account, an int of flags and a GoogleSignInAccount, tagged with a
 * version code. It is written as four numbered fields inside a length header and rebuilt through
 * its CREATOR.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountSignInInfo extends AbstractParcelable {
    public static final Parcelable.Creator<AccountSignInInfo> CREATOR;
    /**
     * Instances made through the public constructor always carry version 2.
     */
    final int versionCode;
    private final Account account;
    private final int flags;
    private final GoogleSignInAccount signInAccount;
    
    static {
        CREATOR = new AuthSignInResultCreator();
    }
    
    AccountSignInInfo(final int versionCode, final Account account, final int flags, final GoogleSignInAccount signInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.flags = flags;
        this.signInAccount = signInAccount;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int versionCode = this.versionCode;
        // beginHeader and endHeader bracket the fields so the total size can be written once they
        // are in place. Ids 1–4 set the parcel layout, so renumbering one changes what readers of
        // this type see.
        final int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, versionCode);
        // The write flags are passed on to the nested parcelables.
        ParcelWriter.writeParcelable(parcel, 2, this.account, n, false);
        ParcelWriter.writeInt(parcel, 3, this.flags);
        ParcelWriter.writeParcelable(parcel, 4, this.signInAccount, n, false);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
    
    public AccountSignInInfo(final Account account, final int n, final GoogleSignInAccount googleSignInAccount) {
        this(2, account, n, googleSignInAccount);
    }
}
