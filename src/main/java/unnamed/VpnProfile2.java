/*
 * Holds a VPN profile that Gson fills from the JSON keys named in the annotations, and turns it
 * into a ConnectionProfile for a vendor-managed VPN. create populates a new ConnectionProfile from
 * the profile name and the vendor config's external IP. It then attaches generated vendor config
 * text, the app allow and deny lists, and the always-on flag. It logs and returns null when the
 * vendor config, the resulting name or the generated text is missing. The class is also
 * Parcelable, so writeToParcel and the Parcel constructor must keep the same field order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class VpnProfile2 extends BaseProfile implements Parcelable {

    private static final String TAG = "z4";
    @SerializedName("profileName")
    private String profileName;
    @SerializedName("server")
    private String server;
    @SerializedName("appsAllowedToUseVpnConfig")
    private String appsAllowedToUseVpnConfig;
    @SerializedName("appsNotAllowedToUseVpnConfig")
    private String appsNotAllowedToUseVpnConfig;
    /**
     * Boxed so a missing JSON key stays null; the value goes unchanged to buildConfigXml.
     */
    @SerializedName("ttlHrs")
    private Integer ttlHrs;
    @SerializedName("configurationType")
    private String configurationType;
    @SerializedName("inactivityTimeoutMins")
    private Integer inactivityTimeoutMins;
    /**
     * Vendor settings that create requires; they supply the external IP and generate the vendor
     * config text.
     */
    @SerializedName("maasCertInfo")
    private VpnVendorConfig maasCertInfo;

    /**
     * Each unparcelled instance comes from the protected Parcel constructor below.
     */
    public static final Creator<VpnProfile2> CREATOR = new Creator<VpnProfile2>() {
        @Override
        public VpnProfile2 createFromParcel(Parcel source) {
            return new VpnProfile2(source);
        }

        @Override
        public VpnProfile2[] newArray(int size) {
            return new VpnProfile2[size];
        }
    };

    public VpnProfile2() {
    }

    @Override
    public String getTag() {
        return profileName;
    }

    @Override
    public String getCertificateAlias() {
        // Fixed alias; create passes the same literal to populateProfile, so the two must stay in
        // step.
        return "MaaS_VPN_Certificate";
    }

    @Override
    public ConnectionProfile create(boolean downloadAtBoot, String alwaysOnPackageName) {
        ConnectionProfile connectionProfile = new ConnectionProfile();
        // Checked before any use, because both populateProfile's arguments and the config
        // generation read from the vendor settings.
        if (maasCertInfo == null) {
            FileLogger.logErrorMessages(TAG, "maasCertInfo is null");
            return null;
        }

        VpnVendorConfig vendorConfig = maasCertInfo;
        // Passes the literal "Certificate" and the fixed alias, with null or false for the
        // remaining options.
        populateProfile(
                connectionProfile,
                profileName,
                vendorConfig.getExternalIp(),
                null,
                false,
                null,
                "Certificate",
                "MaaS_VPN_Certificate"
        );

        // The name is read back after population; if it is empty or null, the whole profile is
        // rejected.
        if (TextUtils.isEmpty(connectionProfile.name)) {
            FileLogger.logErrorMessages(TAG, "downloaded vpn profile has empty maas360 vpn config name ");
            return null;
        }

        // Type and vendor are fixed, and the profile is marked as vendor-managed.
        connectionProfile.vpnType = VpnProfile.VpnType.MAAS360_VPN;
        connectionProfile.vpnVendor = VpnProfile.VpnVendor.MAAS360_VPN;
        connectionProfile.vendorManaged = true;
        // Boot download and the always-on package name are passed through to the generated config,
        // along with the possibly null TTL and inactivity timeout.
        connectionProfile.vendorConfig = this.maasCertInfo.buildConfigXml(
                configurationType,
                ttlHrs,
                downloadAtBoot,
                alwaysOnPackageName,
                inactivityTimeoutMins
        );

        // An empty or null generated config rejects the profile, so no half-built result is
        // returned.
        if (TextUtils.isEmpty(connectionProfile.vendorConfig)) {
            FileLogger.logErrorMessages(TAG, "VendorConfig generation failed");
            return null;
        }

        // The allow and deny lists are copied only when non-empty; otherwise ConnectionProfile
        // keeps its own values.
        if (!TextUtils.isEmpty(appsAllowedToUseVpnConfig)) {
            connectionProfile.allowedApps = appsAllowedToUseVpnConfig;
        }

        if (!TextUtils.isEmpty(appsNotAllowedToUseVpnConfig)) {
            connectionProfile.disallowedApps = appsNotAllowedToUseVpnConfig;
        }

        // Always-on is set only when the profile downloads at boot and the package name equals the
        // fixed constant. With downloadAtBoot false, alwaysOn is left untouched.
        if (downloadAtBoot && TextUtils.equals(alwaysOnPackageName, "MAAS360_VPN")) {
            connectionProfile.alwaysOn = true;
        }

        return connectionProfile;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals this one.
        if (o == null || getClass() != o.getClass()) return false;
        VpnProfile2 that = (VpnProfile2) o;
        // All eight fields are compared with null-safe Objects.equals; hashCode hashes the same
        // eight, so the two stay consistent.
        return Objects.equals(profileName, that.profileName) &&
                Objects.equals(server, that.server) &&
                Objects.equals(appsAllowedToUseVpnConfig, that.appsAllowedToUseVpnConfig) &&
                Objects.equals(appsNotAllowedToUseVpnConfig, that.appsNotAllowedToUseVpnConfig) &&
                Objects.equals(ttlHrs, that.ttlHrs) &&
                Objects.equals(configurationType, that.configurationType) &&
                Objects.equals(inactivityTimeoutMins, that.inactivityTimeoutMins) &&
                Objects.equals(maasCertInfo, that.maasCertInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(profileName, server, appsAllowedToUseVpnConfig, appsNotAllowedToUseVpnConfig,
                ttlHrs, configurationType, inactivityTimeoutMins, maasCertInfo);
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AMAPIVpnMaaS360Profile{");
        sb.append("profileName='").append(profileName).append('\'');
        sb.append(", server='").append(server).append('\'');
        sb.append(", appsAllowedToUseVpnConfig='").append(appsAllowedToUseVpnConfig).append('\'');
        sb.append(", appsNotAllowedToUseVpnConfig='").append(appsNotAllowedToUseVpnConfig).append('\'');
        sb.append(", ttlHrs=").append(ttlHrs);
        sb.append(", configurationType='").append(configurationType).append('\'');
        sb.append(", inactivityTimeoutMins=").append(inactivityTimeoutMins);
        sb.append(", maasCertInfo=").append(maasCertInfo);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null Strings and Integers intact; this order must match the
        // constructor's read order exactly.
        dest.writeValue(this.profileName);
        dest.writeValue(this.server);
        dest.writeValue(this.appsAllowedToUseVpnConfig);
        dest.writeValue(this.appsNotAllowedToUseVpnConfig);
        dest.writeValue(this.ttlHrs);
        dest.writeValue(this.configurationType);
        dest.writeValue(this.inactivityTimeoutMins);
        dest.writeParcelable(this.maasCertInfo, flags);
    }

    protected VpnProfile2(Parcel in) {
        // Reads each value back in write order and casts it to the field type. The vendor settings
        // come back through readParcelable with their class loader.
        this.profileName = (String) in.readValue(String.class.getClassLoader());
        this.server = (String) in.readValue(String.class.getClassLoader());
        this.appsAllowedToUseVpnConfig = (String) in.readValue(String.class.getClassLoader());
        this.appsNotAllowedToUseVpnConfig = (String) in.readValue(String.class.getClassLoader());
        this.ttlHrs = (Integer) in.readValue(Integer.class.getClassLoader());
        this.configurationType = (String) in.readValue(String.class.getClassLoader());
        this.inactivityTimeoutMins = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maasCertInfo = in.readParcelable(VpnVendorConfig.class.getClassLoader());
    }
}
