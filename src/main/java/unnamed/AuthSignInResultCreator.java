/*
 * Rebuilds an AccountSignInInfo from a Parcel written in a field-tagged layout. It validates the
 * object header to learn where the object ends, reads tagged fields up to that position, and then
 * checks that reading stopped exactly at the end. newArray supplies the typed array that the
 * Parcelable machinery asks for.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AuthSignInResultCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        Account account = null;
        int versionCode = 0;
        GoogleSignInAccount signInAccount = null;
        // Fields may arrive in any order. Ids 1 to 4 fill the version code, the account, an int
        // and the sign-in account; any other id is skipped, and an absent field keeps 0 or null.
        while (parcel.dataPosition() < end) {
            final int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 1: {
                    versionCode = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 2: {
                    account = ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    continue;
                }
                case 3: {
                    intValue = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 4: {
                    signInAccount = ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    continue;
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AccountSignInInfo(versionCode, account, intValue, signInAccount);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new AccountSignInInfo[n];
    }
}
