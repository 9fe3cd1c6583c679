/*
 * Holds one VPN connection profile as public fields, with enums for vendor, type, client type and
 * auth method, and carries it across processes as a Parcel made only of strings. The constructor
 * gives most text fields empty defaults and the enums NONE or NOT_APPLICABLE. writeToParcel and
 * the static CREATOR must agree on one fixed order of 37 strings, with booleans and enum names
 * sent as text. equals compares user name, server address, profile name, group name and type, then
 * only the fields belonging to the other profile's type, and hashCode follows the same per-type
 * branches.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class VpnProfile implements Parcelable {
    /**
     * Returned by getTag for the CREATOR's error logging.
     */
    private static final String TAG = "j34";

    /**
     * Defaults to NOT_APPLICABLE and is sent as its name through the parcel.
     */
    public enum AuthMethod {
        PASSWORD,
        CERTIFICATE,
        BOTH,
        NOT_APPLICABLE
    }

    /**
     * Defaults to false, travels through the parcel as text, and counts in equals and hashCode
     * only for MAAS360_VPN profiles.
     */
    public boolean maas360Enabled;

    public enum ClientType {
        WEB,
        NATIVE,
        NOT_APPLICABLE
    }

    public enum VpnVendor {
        CISCO_ANYCONNECT,
        F5_EDGE,
        ARUBA,
        PULSE_SECURE,
        MAAS360_VPN,
        NATIVE,
        NONE,
        MAAS360_MTD_VPN
    }

    /**
     * Each constant passes its own name, which the constructor turns into typeHash for use in
     * hashCode.
     */
    public enum VpnType {
        L2TP_IPSEC_PSK("L2TP_IPSEC_PSK"),
        L2TP_IPSEC("L2TP_IPSEC"),
        L2TP("L2TP"),
        PPTP("PPTP"),
        CISCO_ANYCONNECT("CISCO_ANYCONNECT"),
        IPSEC_XAUTH_PSK("IPSEC_XAUTH_PSK"),
        IPSEC_XAUTH_RSA("IPSEC_XAUTH_RSA"),
        ARUBA_VIA("ARUBA_VIA"),
        F5_EDGE_CLIENT("F5_EDGE_CLIENT"),
        PULSE_SECURE("PULSE_SECURE"),
        IPSEC_XAUTH_HYBRID("IPSEC_XAUTH_HYBRID"),
        MAAS360_VPN("MAAS360_VPN"),
        NONE("NONE");
        
        /**
         * Hash of the constant's name string, fixed by the specified String.hashCode formula and
         * therefore the same in every process; for example, "L2TP" gives 76*31^3 + 50*31^2 + 84*31
         * + 80 = 2314850.
         */
        private final long typeHash;
        
        VpnType(String name) {
            this.typeHash = (long) name.hashCode();
        }
        
        /**
         * Static accessor that lets hashCode read a constant's stored name hash.
         */
        static long getTypeHash(VpnType type) {
            return type.typeHash;
        }
    }

    /**
     * Assigned in the static block below; Android needs this public static field to unparcel the
     * class.
     */
    public static final Creator<VpnProfile> CREATOR;
    public String arubaRole;
    public String authToken;
    public AuthMethod authMethod;
    public String backupServer;
    public String certAlias;
    public ClientType clientType;
    public String ciscoGroup;
    public String connectionId;
    public String customField;
    public String dnsSuffix;
    public String domainName;
    public String extraField;
    public String f5Partition;
    public String groupName;
    public String hybridAuthMethod;
    public String ipsecGroupName;
    public String ipsecGroupPassword;
    public String ipsecHybridCert;
    public String ipsecHybridUser;
    public String l2tpSecret;
    public String l2tpUser;
    public String maas360Profile;
    public String mtdHost;
    public boolean mtdEnabled;
    public String mtdPort;
    public String profileName;
    public String pulseRealm;
    public String pulseRole;
    public String realmName;
    public String serverAddress;
    public String serverHost;
    public String sharedSecret;
    public boolean useCertAuth;
    public boolean useDefaultRoute;
    public boolean useIpsec;
    public String userName;
    public boolean usePptpEncryption;
    public VpnType vpnType;
    public VpnVendor vpnVendor;
    public String xauthGroup;

    /**
     * Sets empty-string, false and NONE or NOT_APPLICABLE defaults, and writeToParcel relies on
     * clientType and authMethod being non-null from here. The fields it leaves out
     * (ipsecGroupName, ipsecGroupPassword, ipsecHybridCert, ipsecHybridUser, hybridAuthMethod,
     * maas360Profile, pulseRealm, pulseRole) stay null, and useDefaultRoute stays false.
     */
    public VpnProfile() {
        this.userName = "";
        this.serverAddress = "";
        this.profileName = "";
        this.groupName = "";
        this.usePptpEncryption = false;
        this.useIpsec = false;
        this.l2tpSecret = "";
        this.l2tpUser = "";
        this.connectionId = "";
        this.sharedSecret = "";
        this.useCertAuth = false;
        this.ciscoGroup = "";
        this.certAlias = "";
        this.serverHost = "";
        // dnsSuffix alone starts as null, so an unset suffix stays distinct from an empty one
        // through the parcel.
        this.dnsSuffix = null;
        this.realmName = "";
        this.domainName = "";
        this.backupServer = "";
        this.xauthGroup = "";
        this.arubaRole = "";
        this.f5Partition = "";
        this.customField = "";
        this.mtdHost = "";
        this.mtdPort = "";
        this.clientType = ClientType.NOT_APPLICABLE;
        this.authToken = "";
        this.extraField = "";
        this.authMethod = AuthMethod.NOT_APPLICABLE;
        this.maas360Enabled = false;
        this.mtdEnabled = false;
        this.vpnType = VpnType.NONE;
        this.vpnVendor = VpnVendor.NONE;
    }

    /**
     * Maps display labels to types by exact, case-sensitive match; for example, "L2TP/IPSec CRT"
     * gives L2TP_IPSEC. Only six labels are known, so any other text, including constant names
     * such as "CISCO_ANYCONNECT", ends in NONE. A null argument throws NullPointerException from
     * the string switch.
     */
    public static VpnType vpnTypeFromString(String vpnTypeString) {
        switch (vpnTypeString) {
            case "PPTP":
                return VpnType.PPTP;
            case "L2TP":
                return VpnType.L2TP;
            case "L2TP/IPSec PSK":
                return VpnType.L2TP_IPSEC_PSK;
            case "L2TP/IPSec CRT":
                return VpnType.L2TP_IPSEC;
            case "IPSec Xauth RSA":
                return VpnType.IPSEC_XAUTH_RSA;
            case "IPSec Xauth PSK":
                return VpnType.IPSEC_XAUTH_PSK;
        }
        // Reached for every label not matched above, including the empty string.
        return VpnType.NONE;
    }

    public int describeContents() {
        return 0;
    }

    static {
        // Rebuilds a profile starting from the constructor defaults, reading the 37 strings in
        // writeToParcel's order; booleans and enums arrive as text and are parsed back here.
        CREATOR = new Creator<VpnProfile>() {
            public VpnProfile createFromParcel(Parcel in) {
                VpnProfile profile = new VpnProfile();
                try {
                    // parseBoolean yields true only for "true" in any case, so a null or any other
                    // text reads as false.
                    profile.useIpsec = Boolean.parseBoolean(in.readString());
                    profile.l2tpUser = in.readString();
                    profile.serverAddress = in.readString();
                    profile.userName = in.readString();
                    // valueOf reverses the name written by toString, and a null name throws
                    // NullPointerException.
                    profile.vpnType = VpnType.valueOf(in.readString());
                    profile.groupName = in.readString();
                    profile.usePptpEncryption = Boolean.parseBoolean(in.readString());
                    profile.sharedSecret = in.readString();
                    profile.l2tpSecret = in.readString();
                    profile.profileName = in.readString();
                    profile.connectionId = in.readString();
                    profile.useCertAuth = Boolean.parseBoolean(in.readString());
                    profile.ciscoGroup = in.readString();
                    profile.certAlias = in.readString();
                    profile.serverHost = in.readString();
                    profile.xauthGroup = in.readString();
                    profile.arubaRole = in.readString();
                    profile.f5Partition = in.readString();
                    profile.customField = in.readString();
                    profile.realmName = in.readString();
                    profile.backupServer = in.readString();
                    profile.dnsSuffix = in.readString();
                    profile.clientType = ClientType.valueOf(in.readString());
                    profile.authToken = in.readString();
                    profile.authMethod = AuthMethod.valueOf(in.readString());
                    profile.maas360Enabled = Boolean.parseBoolean(in.readString());
                    profile.ipsecGroupName = in.readString();
                    profile.ipsecGroupPassword = in.readString();
                    profile.ipsecHybridCert = in.readString();
                    profile.ipsecHybridUser = in.readString();
                    profile.mtdEnabled = Boolean.parseBoolean(in.readString());
                    profile.hybridAuthMethod = in.readString();
                    profile.maas360Profile = in.readString();
                    profile.mtdHost = in.readString();
                    profile.mtdPort = in.readString();
                    profile.pulseRealm = in.readString();
                    profile.pulseRole = in.readString();
                } catch (NullPointerException ex) {
                    FileLogger.logError(VpnProfile.getTag(), ex);
                }
                return profile;
            }

            public VpnProfile[] newArray(int size) {
                return null;
            }
        };
    }

    /**
     * Carries one flag through every check instead of returning early. The type-specific branch is
     * chosen by the other profile's type, and when the types differ the flag is already false.
     * Only NONE and L2TP_IPSEC compare just the common fields.
     */
    public boolean equals(Object o) {
        // Also returns false for null, because instanceof rejects null.
        if (!(o instanceof VpnProfile)) {
            return false;
        }
        VpnProfile profile = (VpnProfile) o;
        // TextUtils.equals treats two nulls as equal and a null as different from an empty string.
        boolean result = TextUtils.equals(profile.userName, this.userName);
        if (!TextUtils.equals(profile.serverAddress, this.serverAddress)) {
            result = false;
        }
        if (!TextUtils.equals(profile.profileName, this.profileName)) {
            result = false;
        }
        if (!TextUtils.equals(profile.groupName, this.groupName)) {
            result = false;
        }
        if (profile.vpnType != this.vpnType) {
            result = false;
        }
        // Example: two L2TP profiles with the same common fields, l2tpSecret and useIpsec are
        // equal even if certAlias or sharedSecret differ, because L2TP checks neither.
        if (profile.vpnType == VpnType.L2TP) {
            if (!TextUtils.equals(profile.l2tpSecret, this.l2tpSecret)) {
                result = false;
            }
            if (profile.useIpsec != this.useIpsec) {
                result = false;
            }
        } else if (profile.vpnType == VpnType.PPTP) {
            if (profile.usePptpEncryption != this.usePptpEncryption) {
                result = false;
            }
        } else if (profile.vpnType == VpnType.L2TP_IPSEC_PSK) {
            if (!TextUtils.equals(profile.l2tpSecret, this.l2tpSecret)) {
                result = false;
            }
            if (profile.useIpsec != this.useIpsec) {
                result = false;
            }
            if (!TextUtils.equals(profile.sharedSecret, this.sharedSecret)) {
                result = false;
            }
        } else if (profile.vpnType == VpnType.CISCO_ANYCONNECT) {
            if (!TextUtils.equals(profile.ciscoGroup, this.ciscoGroup)) {
                result = false;
            }
            if (!TextUtils.equals(profile.serverHost, this.serverHost)) {
                result = false;
            }
        } else if (profile.vpnType == VpnType.IPSEC_XAUTH_PSK) {
            if (!TextUtils.equals(profile.sharedSecret, this.sharedSecret)) {
                result = false;
            }
            if (!TextUtils.equals(profile.xauthGroup, this.xauthGroup)) {
                result = false;
            }
        } else if (profile.vpnType == VpnType.IPSEC_XAUTH_RSA) {
            if (!TextUtils.equals(profile.certAlias, this.certAlias)) {
                result = false;
            }
            if (!TextUtils.equals(profile.serverHost, this.serverHost)) {
                result = false;
            }
        } else if (profile.vpnType == VpnType.ARUBA_VIA) {
            if (!TextUtils.equals(profile.certAlias, this.certAlias)) {
                result = false;
            }
            if (!TextUtils.equals(profile.serverHost, this.serverHost)) {
                result = false;
            }
            if (!TextUtils.equals(profile.arubaRole, this.arubaRole)) {
                result = false;
            }
        } else if (profile.vpnType == VpnType.F5_EDGE_CLIENT) {
            if (!TextUtils.equals(profile.serverHost, this.serverHost)) {
                result = false;
            }
            if (!TextUtils.equals(profile.f5Partition, this.f5Partition)) {
                result = false;
            }
            if (profile.clientType != this.clientType) {
                result = false;
            }
            if (profile.authMethod != this.authMethod) {
                result = false;
            }
            if (profile.useDefaultRoute != this.useDefaultRoute) {
                result = false;
            }
            if (!TextUtils.equals(profile.mtdPort, this.mtdPort)) {
                result = false;
            }
            if (!TextUtils.equals(profile.mtdHost, this.mtdHost)) {
                result = false;
            }
        } else if (profile.vpnType == VpnType.PULSE_SECURE) {
            if (!TextUtils.equals(profile.serverHost, this.serverHost)) {
                result = false;
            }
            if (!TextUtils.equals(profile.f5Partition, this.f5Partition)) {
                result = false;
            }
            if (profile.authMethod != this.authMethod) {
                result = false;
            }
            if (!TextUtils.equals(profile.pulseRealm, this.pulseRealm)) {
                result = false;
            }
            if (!TextUtils.equals(profile.pulseRole, this.pulseRole)) {
                result = false;
            }
            if (!TextUtils.equals(profile.mtdPort, this.mtdPort)) {
                result = false;
            }
            if (!TextUtils.equals(profile.mtdHost, this.mtdHost)) {
                result = false;
            }
        } else if (profile.vpnType == VpnType.IPSEC_XAUTH_HYBRID) {
            if (!TextUtils.equals(profile.hybridAuthMethod, this.hybridAuthMethod)) {
                result = false;
            }
            if (!TextUtils.equals(profile.ipsecGroupName, this.ipsecGroupName)) {
                result = false;
            }
            if (!TextUtils.equals(profile.ipsecGroupPassword, this.ipsecGroupPassword)) {
                result = false;
            }
            if (!TextUtils.equals(profile.ipsecHybridCert, this.ipsecHybridCert)) {
                result = false;
            }
        } else if (profile.vpnType == VpnType.MAAS360_VPN) {
            if (!TextUtils.equals(profile.mtdPort, this.mtdPort)) {
                result = false;
            }
            if (!TextUtils.equals(profile.mtdHost, this.mtdHost)) {
                result = false;
            }
            if (!TextUtils.equals(profile.profileName, this.profileName)) {
                result = false;
            }
            if (!TextUtils.equals(profile.userName, this.userName)) {
                result = false;
            }
            if (!TextUtils.equals(profile.serverHost, this.serverHost)) {
                result = false;
            }
            if (profile.maas360Enabled != this.maas360Enabled) {
                result = false;
            }
            if (!TextUtils.equals(profile.maas360Profile, this.maas360Profile)) {
                result = false;
            }
        }
        // True only when the common checks and the checks for the other profile's type all passed.
        return result;
    }

    /**
     * Starts a HashBuilder with 17 and 31, appends the four common strings and the type's stored
     * name hash, then the fields for that type, using the same per-type branches as equals.
     */
    public int hashCode() {
        HashBuilder hashBuilder = new HashBuilder(17, 31).append(this.userName).append(this.serverAddress).append(this.profileName).append(this.groupName);
        // Uses the stored typeHash instead of the enum's own hashCode, which is identity-based and
        // can change from run to run; a null type adds nothing.
        if (this.vpnType != null) {
            hashBuilder.append(VpnType.getTypeHash(this.vpnType));
        }
        if (this.vpnType == VpnType.L2TP) {
            hashBuilder.append(this.l2tpSecret).append(this.useIpsec);
        } else if (this.vpnType == VpnType.PPTP) {
            hashBuilder.append(this.usePptpEncryption);
        } else if (this.vpnType == VpnType.L2TP_IPSEC_PSK) {
            hashBuilder.append(this.l2tpSecret).append(this.useIpsec).append(this.sharedSecret);
        } else if (this.vpnType == VpnType.CISCO_ANYCONNECT) {
            hashBuilder.append(this.ciscoGroup).append(this.serverHost);
        } else if (this.vpnType == VpnType.IPSEC_XAUTH_PSK) {
            hashBuilder.append(this.sharedSecret).append(this.xauthGroup);
        } else if (this.vpnType == VpnType.IPSEC_XAUTH_RSA) {
            hashBuilder.append(this.certAlias).append(this.serverHost);
        } else if (this.vpnType == VpnType.ARUBA_VIA) {
            hashBuilder.append(this.certAlias).append(this.serverHost).append(this.arubaRole);
        } else if (this.vpnType == VpnType.F5_EDGE_CLIENT) {
            hashBuilder.append(this.serverHost).append(this.f5Partition).append(this.clientType).append(this.authMethod).append(this.useDefaultRoute).append(this.mtdPort).append(this.mtdHost);
        } else if (this.vpnType == VpnType.PULSE_SECURE) {
            hashBuilder.append(this.serverHost).append(this.f5Partition).append(this.authMethod).append(this.pulseRealm).append(this.pulseRole).append(this.mtdPort).append(this.mtdHost);
        } else if (this.vpnType == VpnType.IPSEC_XAUTH_HYBRID) {
            hashBuilder.append(this.ipsecHybridUser).append(this.ipsecGroupName).append(this.ipsecGroupPassword).append(this.hybridAuthMethod).append(this.ipsecHybridCert);
        } else if (this.vpnType == VpnType.MAAS360_VPN) {
            hashBuilder.append(this.mtdHost).append(this.mtdPort).append(this.maas360Enabled).append(this.maas360Profile).append(this.serverHost);
        }
        // The value comes from HashBuilder after all appends.
        return hashBuilder.toHashCode();
    }

    /**
     * Writes 37 strings in the order CREATOR reads them, booleans as "true" or "false" and enums
     * as their names; any reordered, added or removed write must be matched in createFromParcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(Boolean.toString(this.useIpsec));
        parcel.writeString(this.l2tpUser);
        parcel.writeString(this.serverAddress);
        parcel.writeString(this.userName);
        // Requires vpnType, clientType and authMethod to be non-null, since toString is called on
        // each; the constructor's defaults meet this.
        parcel.writeString(this.vpnType.toString());
        parcel.writeString(this.groupName);
        parcel.writeString(Boolean.toString(this.usePptpEncryption));
        parcel.writeString(this.sharedSecret);
        parcel.writeString(this.l2tpSecret);
        parcel.writeString(this.profileName);
        parcel.writeString(this.connectionId);
        parcel.writeString(Boolean.toString(this.useCertAuth));
        parcel.writeString(this.ciscoGroup);
        parcel.writeString(this.certAlias);
        parcel.writeString(this.serverHost);
        parcel.writeString(this.xauthGroup);
        parcel.writeString(this.arubaRole);
        parcel.writeString(this.f5Partition);
        parcel.writeString(this.customField);
        parcel.writeString(this.realmName);
        parcel.writeString(this.backupServer);
        parcel.writeString(this.dnsSuffix);
        parcel.writeString(this.clientType.toString());
        parcel.writeString(this.authToken);
        parcel.writeString(this.authMethod.toString());
        parcel.writeString(Boolean.toString(this.maas360Enabled));
        parcel.writeString(this.ipsecGroupName);
        parcel.writeString(this.ipsecGroupPassword);
        parcel.writeString(this.ipsecHybridCert);
        parcel.writeString(this.ipsecHybridUser);
        parcel.writeString(Boolean.toString(this.mtdEnabled));
        parcel.writeString(this.hybridAuthMethod);
        parcel.writeString(this.maas360Profile);
        parcel.writeString(this.mtdHost);
        parcel.writeString(this.mtdPort);
        parcel.writeString(this.pulseRealm);
        parcel.writeString(this.pulseRole);
    }

    /**
     * Returns the log tag used when createFromParcel logs a read failure.
     */
    static String getTag() {
        return TAG;
    }
}
