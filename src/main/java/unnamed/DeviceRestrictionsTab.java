/*
 * Holds two optional switches of the Device Restrictions tab, read by Gson from the JSON names in
 * the annotations and passed between components as a Parcelable. The fields are boxed Booleans, so
 * an absent value stays null. The getters turn null into false, while parceling, equality and
 * toString keep null apart from false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Configuration for the Device Restrictions tab within the Settings application.
 */
public class DeviceRestrictionsTab implements Parcelable {

    @SerializedName("configureDeviceRestrictions")
    private Boolean configureDeviceRestrictions;

    @SerializedName("disableScreenDim")
    private Boolean disableScreenDim;

    public DeviceRestrictionsTab() {
        super();
    }

    public DeviceRestrictionsTab(Parcel in) {
        // Values must be read in the same order that writeToParcel writes them; readValue restores
        // null as null, so an absent field survives parceling.
        configureDeviceRestrictions = (Boolean) in.readValue(Boolean.class.getClassLoader());
        disableScreenDim = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /** A null value, meaning the field was absent, reads as false. */
    public boolean isConfigureDeviceRestrictions() {
        return configureDeviceRestrictions != null ? configureDeviceRestrictions : false;
    }

    public boolean isDisableScreenDim() {
        return disableScreenDim != null ? disableScreenDim : false;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(configureDeviceRestrictions);
        out.writeValue(disableScreenDim);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel through the Parcel
     * constructor.
     */
    public static final Creator<DeviceRestrictionsTab> CREATOR = new Creator<DeviceRestrictionsTab>() {

        @Override
        public DeviceRestrictionsTab createFromParcel(Parcel parcel) {
            return new DeviceRestrictionsTab(parcel);
        }

        @Override
        public DeviceRestrictionsTab[] newArray(int size) {
            return new DeviceRestrictionsTab[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceRestrictionsTab)) {
            return false;
        }
        DeviceRestrictionsTab other = (DeviceRestrictionsTab) obj;
        // Compares the raw Booleans, so a tab with a null field does not equal one holding false,
        // even though both getters return false.
        return Objects.equals(configureDeviceRestrictions, other.configureDeviceRestrictions)
                && Objects.equals(disableScreenDim, other.disableScreenDim);
    }

    @Override
    public int hashCode() {
        return Objects.hash(configureDeviceRestrictions, disableScreenDim);
    }

    @Override
    public String toString() {
        return "DeviceRestrictionsTab [configureDeviceRestrictions=" + configureDeviceRestrictions
                + ", disableScreenDim=" + disableScreenDim + "]";
    }
}
