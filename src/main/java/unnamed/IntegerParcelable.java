/*
 * Parcelable wrapper for an Integer. writeToParcel stores the value as exactly one int. CREATOR
 * reads that int back through the Parcel constructor, which boxes it and hands it to the
 * superclass constructor. If that chain throws NullValueException, the creator logs the error and
 * returns null instead of propagating it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * A class which implements the Parcelable interface for an Integer object.
 * 
 */
public class IntegerParcelable extends ParcelableValue3<Integer> {

    /**
     * Log Tag
     */
    private static final String TAG = IntegerParcelable.class.getSimpleName();

    /**
     * Constructor
     * 
     * @param value
     *            Integer value
     * @throws NullValueException
     */
    public IntegerParcelable(Integer value) throws NullValueException {
        super(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxes the held value, so this object occupies a single int in the parcel.
        dest.writeInt(getValue());
    }

    /**
     * Constructor
     * 
     * @param in
     *            Parcel
     * @throws NullValueException
     */
    protected IntegerParcelable(Parcel in) throws NullValueException {
        // Reads the one int that writeToParcel wrote; the read and write must stay matched in
        // count and order.
        this(Integer.valueOf(in.readInt()));
    }

    /**
     * Parcelable Creator
     */
    public static final Parcelable.Creator<IntegerParcelable> CREATOR = new Parcelable.Creator<IntegerParcelable>() {
        @Override
        public IntegerParcelable createFromParcel(final Parcel source) {
            try {
                return new IntegerParcelable(source);
            } catch (NullValueException e) {
                FileLogger.logErrorMessages(TAG, "Unable to create from parcel");
                // Callers of createFromParcel can therefore receive null rather than an exception.
                return null;
            }
        }

        @Override
        public IntegerParcelable[] newArray(final int size) {
            return new IntegerParcelable[size];
        }
    };

}
