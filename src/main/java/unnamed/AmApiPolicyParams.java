/*
 * Holds a device policy split into twelve optional tab objects, filled either from JSON through
 * Gson or from an Android Parcel. writeToParcel and the Parcel constructor move the twelve tabs in
 * one fixed order, so the two must always list them identically. equals, hashCode and toString
 * cover the same twelve fields in their own order. Any tab may be null: equals treats two nulls as
 * equal and hashCode counts a null as 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

public class AmApiPolicyParams implements Parcelable {
    /**
     * Android finds this static field by reflection when it unparcels the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<AmApiPolicyParams> CREATOR;
    /**
     * Gson reads the value under the annotated JSON key into this field, and the same holds for
     * every annotated field below; a key absent from the JSON leaves its field null.
     */
    @SerializedName("ANDROID_AM_ACTIVE_SYNC_TAB")
    ActiveSyncTab activeSyncTab;
    @SerializedName("ANDROID_AM_APP_SECURITY_TAB")
    AppSecurityTab appSecurityTab;
    @SerializedName("ANDROID_AM_CERTIFICATES_TAB")
    CertificatesTab certificatesTab;
    @SerializedName("ANDROID_AM_COMPLIANCE_SETTINGS_TAB")
    ComplianceTab complianceTab;
    @SerializedName("ANDROID_AM_DEVICE_MGMT_SETTINGS_TAB")
    DeviceManagementTab deviceManagementTab;
    @SerializedName("ANDROID_AM_DEVICE_RESTRICTIONS_TAB")
    DeviceRestrictionsTab deviceRestrictionsTab;
    @SerializedName("ANDROID_AM_DEVICE_SECURITY_TAB")
    DeviceSecurityTab deviceSecurityTab;
    @SerializedName("ANDROID_AM_KIOSK_TAB")
    KioskTab kioskTab;
    @SerializedName("ANDROID_AM_TIMER_SETTINGS_TAB")
    TimersTab timersTab;
    @SerializedName("ANDROID_AM_VPN_TAB")
    VpnTab vpnTab;
    @SerializedName("ANDROID_AM_WALLPAPERS_TAB")
    WallpaperSettings2 wallpapersTab;
    @SerializedName("ANDROID_AM_WIFI_TAB")
    WifiTab wifiTab;

    static {
        // createFromParcel hands the parcel to the Parcel constructor, which does all the reading;
        // newArray only allocates an array of nulls of the requested size.
        CREATOR = new Creator<AmApiPolicyParams>() {
            public AmApiPolicyParams createFromParcel(Parcel in) {
                return new AmApiPolicyParams(in);
            }

            public AmApiPolicyParams[] newArray(int size) {
                return new AmApiPolicyParams[size];
            }
        };
    }

    /**
     * Returns 0, meaning no file descriptors are flagged in the written data.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Two instances are equal when every tab pair is equal, with null matching only null; the
     * instanceof test also accepts subclasses, and each tab's own equals decides its comparison.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AmApiPolicyParams)) {
            return false;
        }
        AmApiPolicyParams other = (AmApiPolicyParams) obj;
        // Each block below repeats this null-safe check for one tab and returns false at the first
        // mismatch, so later tabs are not compared.
        if (this.certificatesTab == null) {
            if (other.certificatesTab != null) {
                return false;
            }
        } else if (!this.certificatesTab.equals(other.certificatesTab)) {
            return false;
        }
        if (this.deviceManagementTab == null) {
            if (other.deviceManagementTab != null) {
                return false;
            }
        } else if (!this.deviceManagementTab.equals(other.deviceManagementTab)) {
            return false;
        }
        if (this.deviceSecurityTab == null) {
            if (other.deviceSecurityTab != null) {
                return false;
            }
        } else if (!this.deviceSecurityTab.equals(other.deviceSecurityTab)) {
            return false;
        }
        if (this.timersTab == null) {
            if (other.timersTab != null) {
                return false;
            }
        } else if (!this.timersTab.equals(other.timersTab)) {
            return false;
        }
        if (this.complianceTab == null) {
            if (other.complianceTab != null) {
                return false;
            }
        } else if (!this.complianceTab.equals(other.complianceTab)) {
            return false;
        }
        if (this.wifiTab == null) {
            if (other.wifiTab != null) {
                return false;
            }
        } else if (!this.wifiTab.equals(other.wifiTab)) {
            return false;
        }
        if (this.vpnTab == null) {
            if (other.vpnTab != null) {
                return false;
            }
        } else if (!this.vpnTab.equals(other.vpnTab)) {
            return false;
        }
        if (this.deviceRestrictionsTab == null) {
            if (other.deviceRestrictionsTab != null) {
                return false;
            }
        } else if (!this.deviceRestrictionsTab.equals(other.deviceRestrictionsTab)) {
            return false;
        }
        if (this.activeSyncTab == null) {
            if (other.activeSyncTab != null) {
                return false;
            }
        } else if (!this.activeSyncTab.equals(other.activeSyncTab)) {
            return false;
        }
        if (this.wallpapersTab == null) {
            if (other.wallpapersTab != null) {
                return false;
            }
        } else if (!this.wallpapersTab.equals(other.wallpapersTab)) {
            return false;
        }
        if (this.appSecurityTab == null) {
            if (other.appSecurityTab != null) {
                return false;
            }
        } else if (!this.appSecurityTab.equals(other.appSecurityTab)) {
            return false;
        }
        if (this.kioskTab == null) {
            if (other.kioskTab != null) {
                return false;
            }
        } else if (!this.kioskTab.equals(other.kioskTab)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the twelve tab hashes with multiplier 31, over the same fields equals compares, so
     * equal objects get equal codes; int overflow simply wraps around.
     */
    public int hashCode() {
        int i = 0;
        // This equals starting from 1 and computing 31 * 1 + hash. For example, a certificatesTab
        // hash of 1 gives (1 + 31) * 31 = 992, and with every tab null the result is 31 to the
        // twelfth power, wrapped to an int.
        int result = ((this.certificatesTab == null ? 0 : this.certificatesTab.hashCode()) + 31) * 31;
        result = (result + (this.deviceManagementTab == null ? 0 : this.deviceManagementTab.hashCode())) * 31;
        result = (result + (this.deviceSecurityTab == null ? 0 : this.deviceSecurityTab.hashCode())) * 31;
        result = (result + (this.timersTab == null ? 0 : this.timersTab.hashCode())) * 31;
        result = (result + (this.complianceTab == null ? 0 : this.complianceTab.hashCode())) * 31;
        result = (result + (this.wifiTab == null ? 0 : this.wifiTab.hashCode())) * 31;
        result = (result + (this.vpnTab == null ? 0 : this.vpnTab.hashCode())) * 31;
        result = (result + (this.deviceRestrictionsTab == null ? 0 : this.deviceRestrictionsTab.hashCode())) * 31;
        result = (result + (this.activeSyncTab == null ? 0 : this.activeSyncTab.hashCode())) * 31;
        result = (result + (this.wallpapersTab == null ? 0 : this.wallpapersTab.hashCode())) * 31;
        result = (result + (this.appSecurityTab == null ? 0 : this.appSecurityTab.hashCode())) * 31;
        // The last tab is added without a trailing multiply; i is 0 here, so a null kioskTab adds
        // nothing.
        return result + (this.kioskTab != null ? this.kioskTab.hashCode() : i);
    }

    /**
     * Prints the tabs in parcel order, each through its own toString, and prints null for a
     * missing tab.
     */
    public String toString() {
        return "AMAPIPolicyParams [deviceManagementTab=" + this.deviceManagementTab + ", timersTab=" + this.timersTab + ", deviceSecurityTab=" + this.deviceSecurityTab + ", certificatesTab=" + this.certificatesTab + ", complianceTab=" + this.complianceTab + ", wifiTab=" + this.wifiTab + ", vpnTab=" + this.vpnTab + ", deviceRestrictionsTab=" + this.deviceRestrictionsTab + ", activeSyncTab=" + this.activeSyncTab + ", wallpapersTab=" + this.wallpapersTab + ", appSecurityTab=" + this.appSecurityTab + ", kioskTab=" + this.kioskTab + "]";
    }

    /**
     * writeParcelable records each tab's class name before its data and writes a null marker for a
     * null tab, which readParcelable turns back into null. Adding, removing or reordering a tab
     * here needs the same change in the Parcel constructor, or every later tab is read into the
     * wrong slot.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.deviceManagementTab, flags);
        dest.writeParcelable(this.timersTab, flags);
        dest.writeParcelable(this.deviceSecurityTab, flags);
        dest.writeParcelable(this.certificatesTab, flags);
        dest.writeParcelable(this.complianceTab, flags);
        dest.writeParcelable(this.wifiTab, flags);
        dest.writeParcelable(this.vpnTab, flags);
        dest.writeParcelable(this.deviceRestrictionsTab, flags);
        dest.writeParcelable(this.activeSyncTab, flags);
        dest.writeParcelable(this.wallpapersTab, flags);
        dest.writeParcelable(this.appSecurityTab, flags);
        dest.writeParcelable(this.kioskTab, flags);
    }

    /**
     * Leaves every tab null; Gson can use this constructor before it fills in the fields.
     */
    public AmApiPolicyParams() {
    }

    /**
     * Reads the tabs in exactly the order writeToParcel writes them. Each read uses the tab
     * class's own class loader so the recorded class name can be resolved, and the cast fails if
     * the parcel holds another type in that slot.
     */
    public AmApiPolicyParams(Parcel in) {
        this.deviceManagementTab = (DeviceManagementTab) in.readParcelable(DeviceManagementTab.class.getClassLoader());
        this.timersTab = (TimersTab) in.readParcelable(TimersTab.class.getClassLoader());
        this.deviceSecurityTab = (DeviceSecurityTab) in.readParcelable(DeviceSecurityTab.class.getClassLoader());
        this.certificatesTab = (CertificatesTab) in.readParcelable(CertificatesTab.class.getClassLoader());
        this.complianceTab = (ComplianceTab) in.readParcelable(ComplianceTab.class.getClassLoader());
        this.wifiTab = (WifiTab) in.readParcelable(WifiTab.class.getClassLoader());
        this.vpnTab = (VpnTab) in.readParcelable(VpnTab.class.getClassLoader());
        this.deviceRestrictionsTab = (DeviceRestrictionsTab) in.readParcelable(DeviceRestrictionsTab.class.getClassLoader());
        this.activeSyncTab = (ActiveSyncTab) in.readParcelable(ActiveSyncTab.class.getClassLoader());
        this.wallpapersTab = (WallpaperSettings2) in.readParcelable(WallpaperSettings2.class.getClassLoader());
        this.appSecurityTab = (AppSecurityTab) in.readParcelable(AppSecurityTab.class.getClassLoader());
        this.kioskTab = (KioskTab) in.readParcelable(KioskTab.class.getClassLoader());
    }
}
