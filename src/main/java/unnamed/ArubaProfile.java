/*
 * Holds a VPN profile read from JSON through its Gson field names and turns it into a
 * ConnectionProfile using the inherited populate helper, then sets the VPN type, the vendor and an
 * optional auth profile. It also passes between processes as a Parcelable. Its five string fields
 * are written and read back in one fixed order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class ArubaProfile extends BaseProfile implements Parcelable {
    private static final String TAG = "v4";
    @SerializedName("domain")
    private String domain;
    @SerializedName("androidIdentityCertificate")
    private String androidIdentityCertificate;
    @SerializedName("viaControllerDomainNameOrIp")
    private String viaControllerDomainNameOrIp;
    @SerializedName("viaAuthProfile")
    private String viaAuthProfile;
    @SerializedName("username")
    private String username;

    public ArubaProfile() {
    }

    @Override
    public String getTag() {
        // Fixed vendor tag, the same string that create uses as the connection name.
        return "Aruba";
    }

    @Override
    public String getCertificateAlias() {
        // The alias comes straight from the androidIdentityCertificate JSON field and is null when
        // that field is absent.
        return androidIdentityCertificate;
    }

    @Override
    public ConnectionProfile create(boolean userAssisted, String certAlias) {
        ConnectionProfile connectionProfile = new ConnectionProfile();
        String name = "Aruba";
        // The controller address becomes the connection domain, not the domain field; the domain
        // field is used only in equals, hashCode, toString and parcelling.
        String domain = this.viaControllerDomainNameOrIp;
        boolean sendWorkLogin = true;
        String seamlessDomain = null;
        populate(connectionProfile, name, domain, seamlessDomain, sendWorkLogin, this.username, null, androidIdentityCertificate);
        connectionProfile.vpnType = VpnProfile.VpnType.ARUBA_VIA;
        connectionProfile.vpnVendor = VpnProfile.VpnVendor.ARUBA;
        // A null or empty viaAuthProfile leaves authProfile as populate left it.
        if (!TextUtils.isEmpty(viaAuthProfile)) {
            connectionProfile.authProfile = viaAuthProfile;
        }
        // configName is checked only after populate has run; if it is still empty, the error is
        // logged and callers get null instead of a profile.
        if (TextUtils.isEmpty(connectionProfile.configName)) {
            FileLogger.logErrorMessages(TAG, "downloaded vpn profile has empty config name");
            return null;
        }
        return connectionProfile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals an ArubaProfile, which keeps
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ArubaProfile arubaProfile = (ArubaProfile) o;
        return Objects.equals(domain, arubaProfile.domain)
                && Objects.equals(androidIdentityCertificate, arubaProfile.androidIdentityCertificate)
                && Objects.equals(viaControllerDomainNameOrIp, arubaProfile.viaControllerDomainNameOrIp)
                && Objects.equals(viaAuthProfile, arubaProfile.viaAuthProfile)
                && Objects.equals(username, arubaProfile.username);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal profiles hash alike.
        return Objects.hash(domain, androidIdentityCertificate, viaControllerDomainNameOrIp, viaAuthProfile, username);
    }

    @Override
    public String toString() {
        return "AMAPIVpnArubaProfile{" + "domain='" + domain + '\'' + ", androidIdentityCertificate='" + androidIdentityCertificate + '\'' + ", viaControllerDomainNameOrIp='" + viaControllerDomainNameOrIp + '\'' + ", viaAuthProfile='" + viaAuthProfile + '\'' + ", username='" + username + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null fields survive the round trip; only
        // these five fields are written, nothing held by the base class.
        dest.writeValue(this.domain);
        dest.writeValue(this.androidIdentityCertificate);
        dest.writeValue(this.viaControllerDomainNameOrIp);
        dest.writeValue(this.viaAuthProfile);
        dest.writeValue(this.username);
    }

    protected ArubaProfile(Parcel in) {
        // Reads must follow the exact write order above; reordering either side would silently
        // swap fields.
        this.domain = (String) in.readValue(String.class.getClassLoader());
        this.androidIdentityCertificate = (String) in.readValue(String.class.getClassLoader());
        this.viaControllerDomainNameOrIp = (String) in.readValue(String.class.getClassLoader());
        this.viaAuthProfile = (String) in.readValue(String.class.getClassLoader());
        this.username = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<ArubaProfile> CREATOR = new Creator<ArubaProfile>() {
        @Override
        public ArubaProfile createFromParcel(Parcel source) {
            return new ArubaProfile(source);
        }

        @Override
        public ArubaProfile[] newArray(int size) {
            return new ArubaProfile[size];
        }
    };
}
