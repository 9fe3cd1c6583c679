/*
 * Holds a Wi-Fi configuration tab that Gson maps from the "configureWifi" and "wifiProfiles" keys,
 * and that can cross Android components as a Parcelable. Each profile is a string-keyed map.
 * toString masks password fields. The Parcel form writes a profile count, with -1 standing for a
 * null list, followed by each map as a Serializable.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class WifiTab implements Parcelable {
    @SerializedName("configureWifi")
    private Boolean configureWifi;

    @SerializedName("wifiProfiles")
    private List<HashMap<String, Object>> wifiProfiles;

    /**
     * Initialize WifiTab with default values
     */
    public WifiTab() {
    }

    /**
     * A missing flag (null) reads as false.
     */
    public boolean isConfigureWifi() {
        if (configureWifi != null)
            return configureWifi;
        return false;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality and hashCode both use the raw fields, so a null flag differs from false and a null
     * list differs from an empty one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WifiTab AMAPIWifiTab = (WifiTab) o;
        return Objects.equals(this.configureWifi, AMAPIWifiTab.configureWifi) &&
                Objects.equals(this.wifiProfiles, AMAPIWifiTab.wifiProfiles);
    }

    public List<HashMap<String, Object>> getWifiProfiles() {
        return wifiProfiles;
    }

    @Override
    public int hashCode() {
        return Objects.hash(configureWifi, wifiProfiles);
    }


    /**
     * Any entry whose key is Passphrase or Password, ignoring case, prints its value as six
     * asterisks; other values print through their own toString. Example: {SSID=home, password=x}
     * becomes {SSID=home, password=******}.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("AMAPIWifiTab").append('{');
        sb.append("configureWifi=").append(configureWifi);
        if (wifiProfiles == null) {
            sb.append(", wifiProfiles=").append((List<HashMap<String, Object>>) null);
        } else {
            // passphrases and passwords are masked
            sb.append(", wifiProfiles=").append(wifiProfiles.stream().map(profiles ->
                    profiles.entrySet().stream().map(profile -> {
                        if ("Passphrase".equalsIgnoreCase(profile.getKey()) ||
                                "Password".equalsIgnoreCase(profile.getKey())) {
                            return profile.getKey() + "=" + "******";
                        } else
                            return profile.getKey() + "=" + profile.getValue();
                    }).collect(Collectors.joining(", ", "{", "}"))).collect(Collectors.joining(", ", "[", "]")));
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue keeps a null Boolean distinct from false, and the Parcel constructor restores
        // it with readValue.
        parcel.writeValue(configureWifi);
        if (wifiProfiles != null) {
            parcel.writeInt(wifiProfiles.size());
            for (int j = 0; j < wifiProfiles.size(); j++) {
                // Each map is written with writeSerializable; HashMap is Serializable, but every
                // value inside it must be too for the write to succeed.
                parcel.writeSerializable(wifiProfiles.get(j));
            }
        } else {
            // -1 marks a null list so the reader can tell it apart from an empty one.
            parcel.writeInt(-1);
        }
    }

    /**
     * Must read in the same order writeToParcel writes: the Boolean, the count, then that many
     * serialized maps. A negative count leaves wifiProfiles null; any other count rebuilds an
     * ArrayList, empty for zero.
     */
    public WifiTab(Parcel parcel) {
        this.configureWifi = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        int profileSize = parcel.readInt();
        if (profileSize >= 0) {
            this.wifiProfiles = new ArrayList<>();
            for (int i = 0; i < profileSize; i++) {
                this.wifiProfiles.add((HashMap<String, Object>) parcel.readSerializable());
            }
        }
    }

    public static final Parcelable.Creator<WifiTab> CREATOR = new Parcelable.Creator<WifiTab>() {
        @Override
        public WifiTab createFromParcel(Parcel source) {
            return new WifiTab(source);
        }

        @Override
        public WifiTab[] newArray(int size) {
            return new WifiTab[size];
        }
    };


}
