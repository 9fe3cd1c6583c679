/*
 * Holds an F5 VPN profile whose fields Gson fills from the serialized names, and turns it into a
 * ConnectionProfile through create. The same ten fields also travel through a Parcel, so
 * writeToParcel and the Parcel constructor must write and read them in one fixed order. equals,
 * hashCode and toString each cover all ten fields. getTag and getCertificateAlias hand the profile
 * name and the identity certificate to the base class.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class AmapiF5VpnProfile extends BaseProfile implements Parcelable {

    /**
     * Log tag passed to FileLogger when create rejects a profile.
     */
    public static final String TAG = "y4";

    @SerializedName("profileName")
    private String profileName;

    @SerializedName("appsNotAllowedToUseVPNConfiguration")
    private String appsNotAllowedToUseVPNConfiguration;

    @SerializedName("serverAddress")
    private String serverAddress;

    @SerializedName("androidIdentityCertificate")
    private String androidIdentityCertificate;

    @SerializedName("appsAllowedToUseVPNConfiguration")
    private String appsAllowedToUseVPNConfiguration;

    @SerializedName("logonMode")
    private String logonMode;

    @SerializedName("authenticationType")
    private String authenticationType;

    @SerializedName("configurationType")
    private String configurationType;

    @SerializedName("allowUsersToUpdateVPNProfile")
    private Boolean allowUsersToUpdateVPNProfile;

    @SerializedName("username")
    private String username;

    /**
     * Leaves every field null, so a deserializer can build an instance before setting fields by
     * their serialized names.
     */
    public AmapiF5VpnProfile() {}

    @Override
    public String getTag() {
        return profileName;
    }

    @Override
    public String getCertificateAlias() {
        return androidIdentityCertificate;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<AmapiF5VpnProfile> CREATOR = new Creator<AmapiF5VpnProfile>() {
        @Override
        public AmapiF5VpnProfile createFromParcel(Parcel in) {
            return new AmapiF5VpnProfile(in);
        }

        @Override
        public AmapiF5VpnProfile[] newArray(int size) {
            return new AmapiF5VpnProfile[size];
        }
    };

    @Override
    public ConnectionProfile create(boolean updateExisting, String oldConnProfileName) {
        ConnectionProfile connectionProfile = new ConnectionProfile();
        // The empty-name check below reads connectionProfile.configName after this call fills the
        // shared fields, so the values passed here decide whether create succeeds.
        fillCommonFields(connectionProfile, profileName, serverAddress, null, true, username, authenticationType, androidIdentityCertificate);
        connectionProfile.vpnType = VpnProfile.VpnType.F5_EDGE_CLIENT;
        connectionProfile.vpnVendor = VpnProfile.VpnVendor.F5_EDGE;

        // Matching ignores case, so "WebLogon" gives WEB and "NATIVE" gives NATIVE; a null or
        // empty value, or one such as "saml", leaves logonMode as the new ConnectionProfile set
        // it.
        if (!TextUtils.isEmpty(logonMode)) {
            if ("weblogon".equalsIgnoreCase(logonMode))
                connectionProfile.logonMode = VpnProfile.ClientType.WEB;
            else {
                if ("native".equalsIgnoreCase(logonMode))
                    connectionProfile.logonMode = VpnProfile.ClientType.NATIVE;
            }
        }
        connectionProfile.password = "false";

        // Returning null here skips the app restriction step below, so callers must handle a null
        // result.
        if (TextUtils.isEmpty(connectionProfile.configName)) {
            FileLogger.logErrorMessages(TAG, "downloaded vpn profile has empty config name ");
            return null;
        }
        // Restrict which apps may use this VPN according to the configuration type
        if (!TextUtils.isEmpty(configurationType))
            applyAppConfiguration(connectionProfile, configurationType, appsAllowedToUseVPNConfiguration, appsNotAllowedToUseVPNConfiguration);
        return connectionProfile;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AmapiF5VpnProfile that = (AmapiF5VpnProfile) o;
        // Objects.equals treats two null fields as equal, so two empty profiles compare equal.
        return Objects.equals(profileName, that.profileName) &&
                Objects.equals(appsNotAllowedToUseVPNConfiguration, that.appsNotAllowedToUseVPNConfiguration) &&
                Objects.equals(serverAddress, that.serverAddress) &&
                Objects.equals(androidIdentityCertificate, that.androidIdentityCertificate) &&
                Objects.equals(appsAllowedToUseVPNConfiguration, that.appsAllowedToUseVPNConfiguration) &&
                Objects.equals(logonMode, that.logonMode) &&
                Objects.equals(authenticationType, that.authenticationType) &&
                Objects.equals(configurationType, that.configurationType) &&
                Objects.equals(allowUsersToUpdateVPNProfile, that.allowUsersToUpdateVPNProfile) &&
                Objects.equals(username, that.username);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping equal profiles at equal hash codes.
        return Objects.hash(profileName, appsNotAllowedToUseVPNConfiguration, serverAddress, androidIdentityCertificate, appsAllowedToUseVPNConfiguration, logonMode, authenticationType, configurationType, allowUsersToUpdateVPNProfile, username);
    }

    @Override
    public String toString() {
        // The label and field order here only shape log output; nothing parses this string back.
        return new StringBuffer("AMAPIVpnF5Profile{")
                .append("profileName='").append(profileName).append('\'')
                .append(", appsNotAllowedToUseVPNConfiguration='").append(appsNotAllowedToUseVPNConfiguration).append('\'')
                .append(", serverAddress='").append(serverAddress).append('\'')
                .append(", androidIdentityCertificate='").append(androidIdentityCertificate).append('\'')
                .append(", appsAllowedToUseVPNConfiguration='").append(appsAllowedToUseVPNConfiguration).append('\'')
                .append(", logonMode='").append(logonMode).append('\'')
                .append(", authenticationType='").append(authenticationType).append('\'')
                .append(", configurationType='").append(configurationType).append('\'')
                .append(", allowUsersToUpdateVPNProfile=").append(allowUsersToUpdateVPNProfile)
                .append(", username='").append(username).append('\'')
                .append('}').toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type marker before each value, so null fields survive the round
        // trip; the constructor below must read these ten values in this same order.
        dest.writeValue(profileName);
        dest.writeValue(appsNotAllowedToUseVPNConfiguration);
        dest.writeValue(serverAddress);
        dest.writeValue(androidIdentityCertificate);
        dest.writeValue(appsAllowedToUseVPNConfiguration);
        dest.writeValue(logonMode);
        dest.writeValue(authenticationType);
        dest.writeValue(configurationType);
        dest.writeValue(allowUsersToUpdateVPNProfile);
        dest.writeValue(username);
    }

    protected AmapiF5VpnProfile(Parcel in) {
        // Each readValue returns the value in the position it was written, so reordering either
        // list would put values into the wrong fields.
        profileName = (String) in.readValue(String.class.getClassLoader());
        appsNotAllowedToUseVPNConfiguration = (String) in.readValue(String.class.getClassLoader());
        serverAddress = (String) in.readValue(String.class.getClassLoader());
        androidIdentityCertificate = (String) in.readValue(String.class.getClassLoader());
        appsAllowedToUseVPNConfiguration = (String) in.readValue(String.class.getClassLoader());
        logonMode = (String) in.readValue(String.class.getClassLoader());
        authenticationType = (String) in.readValue(String.class.getClassLoader());
        configurationType = (String) in.readValue(String.class.getClassLoader());
        // The only non-String field, cast to Boolean; a null written above comes back as null.
        allowUsersToUpdateVPNProfile = (Boolean) in.readValue(Boolean.class.getClassLoader());
        username = (String) in.readValue(String.class.getClassLoader());
    }

}
