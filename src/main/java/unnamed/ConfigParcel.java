/*
 * Wraps a Wi-Fi SSID string in a ParcelableValue3 and rebuilds it from a parcel. The public
 * constructor hands the SSID to the superclass, which can throw NullValueException. writeToParcel
 * writes the one string that the Parcel constructor reads back. CREATOR catches that exception and
 * returns null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The SSID of a Wi-Fi network, passed between the Wi-Fi screens in parcels.
 */
public class ConfigParcel extends ParcelableValue3<String> {
    private static final String TAG = ConfigParcel.class.getSimpleName();

    public ConfigParcel(String ssid) throws NullValueException {
        super(ssid);
    }

    protected ConfigParcel(Parcel in) throws NullValueException {
        // Reads exactly the single string that writeToParcel writes, so a field added to one side
        // must be added to the other in the same order.
        this(in.readString());
    }

    /**
     * getSsid, getName and asString all return the same wrapped value.
     */
    public String getSsid() {
        return getValue();
    }

    public String getName() {
        return getValue();
    }

    public String asString() {
        return getValue();
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getValue());
    }

    public static final Parcelable.Creator<ConfigParcel> CREATOR = new Parcelable.Creator<ConfigParcel>() {
        @Override
        public ConfigParcel createFromParcel(Parcel source) {
            try {
                return new ConfigParcel(source);
            } catch (NullValueException e) {
                // Like the other parcel values, a bad parcel yields null rather than a throw.
                FileLogger.logErrorMessages(TAG, "Unable to create from parcel");
                return null;
            }
        }

        @Override
        public ConfigParcel[] newArray(int size) {
            return new ConfigParcel[size];
        }
    };
}
