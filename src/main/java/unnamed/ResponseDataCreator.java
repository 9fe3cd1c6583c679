/*
 * Rebuilds an AuthenticatorSelection from a Parcel written as a header plus numbered fields, and
 * sizes arrays of that type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // The returned value is the end position of this object's data, and the loop reads field
        // headers until the parcel position reaches it.
        int end = ParcelReader.validateObjectHeader(parcel);
        String attachment = null;
        Boolean requireResidentKey = null;
        String attestation = null;
        String residentKey = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // Fields 2 to 5 are read and unknown ids are skipped. Absent fields stay null, and a
            // repeated id keeps its last value.
            switch (ParcelReader.getFieldId(header)) {
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
                case 2:
                    attachment = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    requireResidentKey = ParcelReader.readBooleanObject(parcel, header);
                    break;
                case 4:
                    attestation = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    residentKey = ParcelReader.createString(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the declared end before building the result.
        ParcelReader.ensureAtEnd(parcel, end);
        return new AuthenticatorSelection(
                attachment,
                requireResidentKey,
                attestation,
                residentKey);
    }

    @Override
    public final Object[] newArray(int n) {
        return new AuthenticatorSelection[n];
    }
}
