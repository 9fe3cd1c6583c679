/*
 * Lets a SecurityConfig travel in a Parcel as a single string. writeToParcel writes its value, and
 * the creator rebuilds it through the String constructor, returning null instead of throwing when
 * that constructor raises NullValueException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableRecord extends SecurityConfig {
    private static final String logTag = "pb7";

   public static final Parcelable.Creator<ParcelableRecord> CREATOR = new Parcelable.Creator<ParcelableRecord>() {
        @Override
        public ParcelableRecord createFromParcel(Parcel parcel) {
            try {
                return new ParcelableRecord(parcel);
            } catch (NullValueException unused) {
                FileLogger.logErrorMessages(ParcelableRecord.getLogTag(), "Unable to create from parcel");
                return null;
            }
        }

        @Override
        public ParcelableRecord[] newArray(int i) {
            return new ParcelableRecord[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

   protected ParcelableRecord(String str) throws NullValueException {
        super(str);
    }

    protected ParcelableRecord(Parcel parcel) throws NullValueException {
        // Reads the one string written by writeToParcel, so both sides must keep the same
        // single-field layout.
        this(parcel.readString());
    }

    static String getLogTag() {
        return logTag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // String.valueOf writes the text null when getValue returns null.
        parcel.writeString(String.valueOf((Object) getValue()));
    }

    @Override
    protected void applyKey(String str) {
    }
}
