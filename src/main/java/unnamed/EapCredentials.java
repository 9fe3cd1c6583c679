/*
 * Holds the credentials for one EAP profile, a payload byte array, an identity, an optional alias
 * and a password, and writes them into a Parcel. Payload, identity and password go through
 * Preconditions4.requireNonNull, while alias may be null. Equality compares the payload by content
 * and the strings with null-safe equality.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class EapCredentials extends AbstractParcelable {
    private final byte[] payload;
    private final String identity;
    private final String alias;
    private final String password;

    public EapCredentials(
            byte[] payload,
            String identity,
            String alias,
            String password) {
        this.payload = Preconditions4.requireNonNull(payload);
        this.identity = Preconditions4.requireNonNull(identity);
        this.alias = alias;
        this.password = Preconditions4.requireNonNull(password);
    }

    public String getPassword() {
        return password;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EapCredentials)) {
            return false;
        }

        EapCredentials other = (EapCredentials) o;
        return Arrays.equals(payload, other.payload)
                && Objects.equal(identity, other.identity)
                && Objects.equal(alias, other.alias)
                && Objects.equal(password, other.password);
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes it also changes this
     * object and its equality.
     */
    public byte[] getPayload() {
        return payload;
    }

    public String getIdentity() {
        return identity;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(payload, identity, alias, password);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written under ids 2 to 5 between the header begin and end. CREATOR has to
        // read the same ids for a round trip to work.
        int headerBegin = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeByteArray(dest, 2, getPayload(), false);
        ParcelWriter.writeString(dest, 3, getIdentity(), false);
        ParcelWriter.writeString(dest, 4, getAlias(), false);
        ParcelWriter.writeString(dest, 5, getPassword(), false);
        ParcelWriter.endHeader(dest, headerBegin);

    }

    public static final Parcelable.Creator<EapCredentials> CREATOR = new ParcelDataCreator3();

}
