/*
 * Pairs a name with an on/off flag and carries it across an Android Parcel: writeToParcel stores
 * the name first, then the flag as 1 or 0, and the Parcel constructor reads them back in the same
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class NamedFlag implements Parcelable {
    public static final Creator<NamedFlag> CREATOR;
    boolean enabled;
    String name;

    static {
        CREATOR = new Creator<NamedFlag>() {
            public NamedFlag createFromParcel(Parcel in) {
                return new NamedFlag(in);
            }

            public NamedFlag[] newArray(int size) {
                return new NamedFlag[size];
            }
        };
    }

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.enabled ? 1 : 0);
    }

    protected NamedFlag(Parcel in) {
        this.name = in.readString();
        boolean z = true;
        // Only the value 1 reads as enabled; any other int, such as 0 or 2, gives false.
        if (in.readInt() != 1) {
            z = false;
        }
        this.enabled = z;
    }

    public String getName() {
        return this.name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
