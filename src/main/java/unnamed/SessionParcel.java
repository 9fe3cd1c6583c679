/*
 * Parcelable value carrying a header, a config, a state and an enabled flag, exposing the config
 * and state through the getSsid and getRssi accessors. writeToParcel and the Parcel constructor
 * must keep the same field order, since CREATOR rebuilds an instance by reading the fields back in
 * sequence.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionParcel implements WifiNetworkInfo {

    private final SessionHeader header;

    private final ConfigParcel config;
    private final IntegerParcelable state;
    private final boolean enabled;

    protected SessionParcel(SessionHeader header, ConfigParcel config, IntegerParcelable state, boolean enabled) {
        this.header = header;
        this.config = config;
        this.state = state;
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are reported.
        return 0;
    }

    @Override
    public ConfigParcel getSsid() {
        return this.config;
    }

    @Override
    public IntegerParcelable getRssi() {
        return this.state;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(header, i);
        parcel.writeParcelable(config, i);
        parcel.writeParcelable(state, i);
        // The flag is written as one byte, 1 for true and 0 for false, matching the readByte check
        // below.
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<SessionParcel> CREATOR = new Creator<SessionParcel>() {
        @Override
        public SessionParcel createFromParcel(Parcel in) {
            return new SessionParcel(in);
        }

        @Override
        public SessionParcel[] newArray(int size) {
            return new SessionParcel[size];
        }
    };

    protected SessionParcel(Parcel in) {
        // Each nested parcelable is read with its own class's loader, in the order written.
        this.header = in.readParcelable(SessionHeader.class.getClassLoader());
        this.config = in.readParcelable(ConfigParcel.class.getClassLoader());
        this.state = in.readParcelable(IntegerParcelable.class.getClassLoader());
        // Any nonzero byte counts as enabled.
        this.enabled = in.readByte() != 0;
    }
}
