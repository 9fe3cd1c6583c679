/*
 * VPN profile subtype that adds six text fields to the inherited profile: a second profile name,
 * description, username, password, domain and certificate alias. Equality and hashing use these
 * added fields for every type except MAAS360_VPN, which relies wholly on the parent's result.
 * writeToParcel writes the parent's data and then the six added strings. CREATOR rebuilds a
 * profile by reading a fixed sequence of strings, converting some of them into booleans and enums.
 * Both equals and hashCode branch on vpnType, so the type decides which fields matter.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ConnectionProfile extends VpnProfile {
    private static final String TAG = "a24";
    public static final Parcelable.Creator<ConnectionProfile> CREATOR = new Parcelable.Creator<ConnectionProfile>() {
        @Override
        public ConnectionProfile createFromParcel(Parcel parcel) {
            ConnectionProfile profile = new ConnectionProfile();
            try {
                // Booleans are carried as strings, and Boolean.valueOf returns true only for
                // "true" in any letter case, so null or any other text becomes false.
                profile.enabled = Boolean.valueOf(parcel.readString());
                profile.profileId = parcel.readString();
                profile.displayName = parcel.readString();
                profile.userName = parcel.readString();
                // Enum values are parsed by name with valueOf, which throws
                // IllegalArgumentException for an unknown name and NullPointerException for null.
                // Only the NullPointerException is caught below.
                profile.vpnType = VpnType.valueOf(parcel.readString());
                profile.userPassword = parcel.readString();
                profile.savePassword = Boolean.valueOf(parcel.readString());
                profile.groupName = parcel.readString();
                profile.accountId = parcel.readString();
                profile.profileName = parcel.readString();
                profile.realm = parcel.readString();
                profile.perAppVpn = Boolean.valueOf(parcel.readString());
                profile.identityCertificateId = parcel.readString();
                profile.caCertificateId = parcel.readString();
                profile.serverHost = parcel.readString();
                profile.dnsServers = parcel.readString();
                profile.searchDomains = parcel.readString();
                profile.includedRoutes = parcel.readString();
                profile.excludedRoutes = parcel.readString();
                profile.proxyHost = parcel.readString();
                profile.proxyPort = parcel.readString();
                profile.proxyUser = parcel.readString();
                profile.clientType = ClientType.valueOf(parcel.readString());
                profile.connectionMode = parcel.readString();
                profile.authMethod = AuthMethod.valueOf(parcel.readString());
                profile.alwaysOn = Boolean.valueOf(parcel.readString());
                profile.appPackages = parcel.readString();
                profile.allowedApps = parcel.readString();
                profile.blockedApps = parcel.readString();
                profile.vendorConfig = parcel.readString();
                profile.lockdown = Boolean.valueOf(parcel.readString());
                profile.certificateType = parcel.readString();
                profile.certificatePassword = parcel.readString();
                profile.serverCertificate = parcel.readString();
                profile.customData = parcel.readString();
                return profile;
            } catch (NullPointerException e) {
                FileLogger.logError(getTag(), e);
                return profile;
            }
        }

        @Override
        public ConnectionProfile[] newArray(int size) {
            return null;
        }
    };
    /**
     * These are the fields added by this subtype. The six strings start as empty strings rather
     * than null, and all six are compared in equals and written in writeToParcel.
     */
    public String profileName2= "";
    public String description= "";
    public String username= "";
    public String password= "";
    public String domain= "";
    public String certificateAlias= "";
    public Boolean perAppVpn;
    public String allowedApps;

    public ConnectionProfile() {
    }


    static String getTag() {
        return TAG;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ConnectionProfile)) {
            return false;
        }
        // The parent's result is taken first. For MAAS360_VPN it is returned as is, and otherwise
        // the checks below can only turn it to false, never to true.
        boolean equals = super.equals(obj);
        ConnectionProfile connectionProfile = (ConnectionProfile) obj;
        // The other profile's type decides whether the added fields are compared at all.
        if (connectionProfile.vpnType.equals(VpnType.MAAS360_VPN)) {
            return equals;
        }
        // TextUtils.equals treats two nulls as equal, but treats null and an empty string as
        // different.
        if (!TextUtils.equals(connectionProfile.profileName2, this.profileName2)) {
            equals = false;
        }
        if (!TextUtils.equals(connectionProfile.description, this.description)) {
            equals = false;
        }
        if (!TextUtils.equals(connectionProfile.username, this.username)) {
            equals = false;
        }
        if (!TextUtils.equals(connectionProfile.password, this.password)) {
            equals = false;
        }
        if (!TextUtils.equals(connectionProfile.domain, this.domain)) {
            equals = false;
        }
        // The certificate alias is checked last. A mismatch here always returns false, and a match
        // returns whatever the earlier checks left.
        if (TextUtils.equals(connectionProfile.certificateAlias, this.certificateAlias)) {
            return equals;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by using only the parent's hash for MAAS360_VPN.
        if (this.vpnType == VpnType.MAAS360_VPN) {
            return super.hashCode();
        }
        int i;
        int i2 = 0;
        // Starts from the hash of the type name, or 0 if the type is absent, then folds in each
        // common field with the multiply-by-31 step, counting a null field as 0.
        if (this.vpnType == null || this.vpnType.name() == null) {
            i = 0;
        } else {
            i = this.vpnType.name().hashCode();
        }
        i = (i * 31) + (this.userName != null ? this.userName.hashCode() : 0);
        i = (i * 31) + (this.profileName != null ? this.profileName.hashCode() : 0);
        i = (i * 31) + (this.authMethod != null && this.authMethod.name() != null ? this.authMethod.name().hashCode() : 0);
        i = (i * 31) + (this.serverHost != null ? this.serverHost.hashCode() : 0);
        i = (i * 31) + (this.username != null ? this.username.hashCode() : 0);
        i = (i * 31) + (this.domain != null ? this.domain.hashCode() : 0);
        i = (i * 31) + (this.certificateAlias != null ? this.certificateAlias.hashCode() : 0);
        // Some types add extra fields: PULSE_SECURE adds profileName2, and F5_EDGE_CLIENT adds the
        // client type name and then the password. Every other type returns the common hash. For
        // example, with F5, i = 7, a client hash of 2 and a null password, the result is ((7 * 31)
        // + 2) * 31 + 0 = 6789.
        if (this.vpnType == VpnType.PULSE_SECURE) {
            return (i * 31) + (this.profileName2 != null ? this.profileName2.hashCode() : 0);
        }
        if (this.vpnType == VpnType.F5_EDGE_CLIENT) {
            if (this.clientType != null && this.clientType.name() != null) {
                i2 = this.clientType.name().hashCode();
            }
            return ((i * 31) + i2) * 31 + (this.password != null ? this.password.hashCode() : 0);
        }
        return i;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data is written first, followed by the six added strings in this fixed
        // order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.profileName2);
        dest.writeString(this.description);
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.domain);
        dest.writeString(this.certificateAlias);
    }
}
