/*
 * An immutable pair of a parsed key URI and a key type that can be written to an Android Parcel.
 * The constructor parses both inputs and rethrows any parse failure as IllegalArgumentException,
 * so a built instance always holds parsed values. Equality and hashing use both fields.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableKeyPair extends AbstractParcelable {
    private final KeyUri uri;
    private final ParcelableEnum type;

    public ParcelableKeyPair(String keyUriString, int keyType) {
        Preconditions4.checkNotNull(keyUriString);
        try {
            uri = KeyUri.fromString(keyUriString);
        } catch (KeyUri.ParseException e) {
            throw new IllegalArgumentException(e);
        }

        Preconditions4.checkNotNull(keyType);
        try {
            // An unknown type value surfaces as IllegalArgumentException wrapping the parse error.
            type = ParcelableEnum.fromValue(keyType);
        } catch (ParcelableEnum.EnumParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public int getType() {
        return type.getValue();
    }

    public String getUriString() {
        return uri.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParcelableKeyPair)) {
            return false;
        }
        ParcelableKeyPair other = (ParcelableKeyPair) o;
        return uri.equals(other.uri) && type.equals(other.type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uri, type);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields are written as numbered entries inside a header block, 2 for the URI string and 3
        // for the type; the position from beginHeader closes the block.
        int headerBegin = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 2, getUriString(), false);
        ParcelWriter.writeInteger(parcel, 3, getType(), false);
        ParcelWriter.endHeader(parcel, headerBegin);
    }

    /**
     * Android uses this creator to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ParcelableKeyPair> CREATOR = new ParcelableKeyPairCreator();
}
