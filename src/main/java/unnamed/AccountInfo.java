/*
 * Holds an account's type, user name, password, domain, an active flag, a version and a list of
 * parcelable entries, and writes them to a Parcel through ParcelWriter. Only the user name and
 * password can change after construction. writeToParcel writes the seven fields between
 * beginHeader and endHeader, handing endHeader the position beginHeader returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An enterprise account: its type (for example "AD"), user name, password and domain. It is
 * parcelled field by field (ids 1 to 7, the order AccountInfoCreator reads them in).
 */
public class AccountInfo implements Parcelable {

    public static final Creator CREATOR = new AccountInfoCreator();

    private final String accountType;

    private String username;

    private String password;

    private String domain;

    private final boolean active;

    private final int version;

    private final List<Parcelable> entries;

    public AccountInfo(String accountType, String username) {
        // Leaves password and domain null, the account inactive, the version 0 and the entries
        // empty.
        this(accountType, username, null, null, false, 0, null);
    }

    public AccountInfo(String accountType, String username, String password, String domain,
            boolean active, int version, List<Parcelable> entries) {
        this.accountType = accountType;
        this.username = username;
        this.password = password;
        this.domain = domain;
        this.active = active;
        this.version = version;
        // A null list becomes a new empty ArrayList, so writeToParcel always has a list to write;
        // a given list is kept as the same object, not copied.
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 1, accountType, false);
        ParcelWriter.writeString(parcel, 2, username, false);
        ParcelWriter.writeString(parcel, 3, password, false);
        ParcelWriter.writeString(parcel, 4, domain, false);
        ParcelWriter.writeBoolean(parcel, 5, active);
        ParcelWriter.writeInt(parcel, 6, version);
        ParcelWriter.writeParcelableList(parcel, 7, entries, false);
        ParcelWriter.endHeader(parcel, start);
    }

    @Override
    public String toString() {
        // Leaves out the password, the active flag, the version and the entries.
        return "AccountInfo{type=" + accountType + ", username=" + username + ", domain=" + domain + "}";
    }
}
