/*
 * Holds an int and two shorts as an immutable value that is compared field by field and hashed
 * over all three. writeToParcel writes the three values as tagged fields 1, 2 and 3 between a
 * header start and end, and CREATOR is the matching reader.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class represents a pair of short values associated with an int value.
 */

public class ParcelableShortPair extends AbstractParcelable {

    public static final Parcelable.Creator<ParcelableShortPair> CREATOR = new ParcelableLimitCreator();
    private final int value;
    private final short first, second;

    ParcelableShortPair(int param, short first, short second) {
        this.value = param;
        this.first = first;
        this.second = second;
    }

    public short getFirst() {
        return this.first;
    }

    public short getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(o instanceof ParcelableShortPair)) {
            return false;
        }
        ParcelableShortPair other = (ParcelableShortPair) o;
        return this.value == other.value && this.first == other.first && this.second == other.second;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // The three fields are boxed to pass them to the varargs hash helper, keeping the hash
        // consistent with equals.
        return Objects.hashCode(Integer.valueOf(this.value), Short.valueOf(this.first), Short.valueOf(this.second));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // The position from beginHeader must be passed to endHeader once all fields are written;
        // the tags 1 to 3 identify each field.
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, getValue());
        ParcelWriter.writeShort(parcel, 2, getFirst());
        ParcelWriter.writeShort(parcel, 3, getSecond());
        ParcelWriter.endHeader(parcel, header);
    }
}
