/*
 * Wraps a BSSID string in ParcelableValue3 and writes it to a parcel as that single string.
 * Reading it back goes through the same public constructor, and CREATOR turns any
 * NullValueException it raises into a logged error.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The BSSID (access point address) of a Wi-Fi network, passed between the Wi-Fi screens in
 * parcels.
 */
public class SessionHeader extends ParcelableValue3<String> {
    private static final String TAG = SessionHeader.class.getSimpleName();

    public SessionHeader(String bssid) throws NullValueException {
        super(bssid);
    }

    protected SessionHeader(Parcel in) throws NullValueException {
        this(in.readString());
    }

    public String getBssid() {
        return getValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the value, matching the single readString in the parcel constructor; the two
        // must stay in step.
        dest.writeString(getValue());
    }

    public static final Parcelable.Creator<SessionHeader> CREATOR = new Parcelable.Creator<SessionHeader>() {
        @Override
        public SessionHeader createFromParcel(Parcel source) {
            try {
                return new SessionHeader(source);
            } catch (NullValueException e) {
                FileLogger.logErrorMessages(TAG, "Unable to create from parcel");
                // Callers of createFromParcel must cope with a null header.
                return null;
            }
        }

        @Override
        public SessionHeader[] newArray(int size) {
            return new SessionHeader[size];
        }
    };
}
