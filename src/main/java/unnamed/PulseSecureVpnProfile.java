/*
 * A VPN profile read from JSON through the Gson field names. create turns it into a
 * ConnectionProfile tagged with the PULSE_SECURE type and vendor. It also crosses process
 * boundaries as a Parcelable, writing its ten string fields in a fixed order. equals and hashCode
 * cover those same ten fields, so two profiles with matching JSON values are equal.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class PulseSecureVpnProfile extends BaseProfile implements Parcelable {

    private static final String TAG = "h5";

    /**
     * All fields are optional strings; null and empty are treated alike by create's TextUtils
     * checks.
     */
    @SerializedName("profileName")
    private String profileName;

    @SerializedName("role")
    private String role;

    @SerializedName("appsAllowedToUseVpnConfig")
    private String appsAllowedToUseVpnConfig;

    @SerializedName("vpnConfigType")
    private String vpnConfigType;

    @SerializedName("appsNotAllowedToUseVpnConfig")
    private String appsNotAllowedToUseVpnConfig;

    @SerializedName("serverAddress")
    private String serverAddress;

    @SerializedName("androidIdentityCertificate")
    private String androidIdentityCertificate;

    @SerializedName("realm")
    private String realm;

    @SerializedName("authenticationType")
    private String authenticationType;

    @SerializedName("username")
    private String username;

    public PulseSecureVpnProfile() {
        // no op.
    }

    /**
     * The profile name serves as the tag for this profile.
     */
    @Override
    public String getTag() {
        return profileName;
    }

    /**
     * The identity certificate field doubles as the certificate alias.
     */
    @Override
    public String getCertificateAlias() {
        return androidIdentityCertificate;
    }

    /**
     * The base fields are filled first. A profile whose base fill leaves configName empty is
     * rejected with null, so callers must handle a null result. Realm, role and app rules are set
     * only when their source strings are non-empty, so empty values keep whatever the base fill
     * set.
     */
    @Override
    public ConnectionProfile create(boolean flag, String selectedCertId) {
        ConnectionProfile config = new ConnectionProfile();
        fillBaseConfig(config, profileName, serverAddress, null, true, username, authenticationType,
                androidIdentityCertificate);
        config.vpnType = (VpnProfile.VpnType.PULSE_SECURE);
        config.vpnVendor = (VpnProfile.VpnVendor.PULSE_SECURE);

        if(TextUtils.isEmpty(config.configName)) {
            FileLogger.logErrorMessages(TAG, "downloaded vpn profile has empty config name");
            return null;
        }

        if (!TextUtils.isEmpty(realm)) {
            config.realm = realm;
        }

        if (!TextUtils.isEmpty(role)) {
            config.role = role;
        }

        // App allow and deny lists are applied only when a config type is given; without one, both
        // lists are ignored.
        if (!TextUtils.isEmpty(vpnConfigType)) {
            applyVpnAppRules(config, vpnConfigType, appsAllowedToUseVpnConfig, appsNotAllowedToUseVpnConfig);
        }

        return config;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The exact class check means a subclass instance is never equal to this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PulseSecureVpnProfile that = (PulseSecureVpnProfile) o;
        return Objects.equals(profileName, that.profileName) &&
                Objects.equals(role, that.role) &&
                Objects.equals(appsAllowedToUseVpnConfig, that.appsAllowedToUseVpnConfig) &&
                Objects.equals(vpnConfigType, that.vpnConfigType) &&
                Objects.equals(appsNotAllowedToUseVpnConfig, that.appsNotAllowedToUseVpnConfig) &&
                Objects.equals(serverAddress, that.serverAddress) &&
                Objects.equals(androidIdentityCertificate, that.androidIdentityCertificate) &&
                Objects.equals(realm, that.realm) &&
                Objects.equals(authenticationType, that.authenticationType) &&
                Objects.equals(username, that.username);
    }

    @Override
    public int hashCode() {
        return Objects.hash(profileName, role, appsAllowedToUseVpnConfig, vpnConfigType,
                appsNotAllowedToUseVpnConfig, serverAddress, androidIdentityCertificate, realm,
                authenticationType, username);
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AMAPIVpnPulseSecureProfile{");
        sb.append("profileName='").append(profileName).append('\'');
        sb.append(", role='").append(role).append('\'');
        sb.append(", appsAllowedToUseVpnConfig='").append(appsAllowedToUseVpnConfig).append('\'');
        sb.append(", vpnConfigType='").append(vpnConfigType).append('\'');
        sb.append(", appsNotAllowedToUseVpnConfig='").append(appsNotAllowedToUseVpnConfig).append('\'');
        sb.append(", serverAddress='").append(serverAddress).append('\'');
        sb.append(", androidIdentityCertificate='").append(androidIdentityCertificate).append('\'');
        sb.append(", realm='").append(realm).append('\'');
        sb.append(", authenticationType='").append(authenticationType).append('\'');
        sb.append(", username='").append(username).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * writeValue writes a type tag with each value, which lets null fields survive the round trip.
     * The order must match the Parcel constructor below field by field, or values land in the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.profileName);
        dest.writeValue(this.role);
        dest.writeValue(this.appsAllowedToUseVpnConfig);
        dest.writeValue(this.vpnConfigType);
        dest.writeValue(this.appsNotAllowedToUseVpnConfig);
        dest.writeValue(this.serverAddress);
        dest.writeValue(this.androidIdentityCertificate);
        dest.writeValue(this.realm);
        dest.writeValue(this.authenticationType);
        dest.writeValue(this.username);
    }

    /**
     * Reads in the same order as writeToParcel; inserting or reordering a field on one side
     * without the other shifts every field after it.
     */
    protected PulseSecureVpnProfile(Parcel in) {
        this.profileName = (String) in.readValue(String.class.getClassLoader());
        this.role = (String) in.readValue(String.class.getClassLoader());
        this.appsAllowedToUseVpnConfig = (String) in.readValue(String.class.getClassLoader());
        this.vpnConfigType = (String) in.readValue(String.class.getClassLoader());
        this.appsNotAllowedToUseVpnConfig = (String) in.readValue(String.class.getClassLoader());
        this.serverAddress = (String) in.readValue(String.class.getClassLoader());
        this.androidIdentityCertificate = (String) in.readValue(String.class.getClassLoader());
        this.realm = (String) in.readValue(String.class.getClassLoader());
        this.authenticationType = (String) in.readValue(String.class.getClassLoader());
        this.username = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Required by Parcelable so Android can rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PulseSecureVpnProfile> CREATOR = new Creator<PulseSecureVpnProfile>() {
        @Override
        public PulseSecureVpnProfile createFromParcel(Parcel source) {
            return new PulseSecureVpnProfile(source);
        }

        @Override
        public PulseSecureVpnProfile[] newArray(int size) {
            return new PulseSecureVpnProfile[size];
        }
    };
}
