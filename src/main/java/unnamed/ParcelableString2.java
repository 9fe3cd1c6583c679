/*
 * Parcelable wrapper for one string. writeToParcel writes it, and the Parcel constructor, reached
 * through CREATOR, reads it back from the same position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableString2 implements Parcelable {

    private String value;

    public ParcelableString2(String value) {
        this.value = value;
    }


    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the string is written, so the reading constructor must read exactly one string, and
        // a null value comes back as null.
        dest.writeString(value);
    }

    public static final Parcelable.Creator<ParcelableString2> CREATOR = new Creator<ParcelableString2>() {
        @Override
        public ParcelableString2 createFromParcel(Parcel source) {
            return new ParcelableString2(source);
        }

        @Override
        public ParcelableString2[] newArray(int size) {
            return new ParcelableString2[size];
        }
    };

    public ParcelableString2(Parcel in) {
        this.value = in.readString();
    }

}
