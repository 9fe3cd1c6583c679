/*
 * Rebuilds a WifiRequestParams from a Parcel written as a sequence of field-tagged entries.
 * validateObjectHeader gives the position where this object's data ends. The loop reads each field
 * header, decodes fields 2 to 12 into locals by field id and skips any other id, so extra fields
 * from a writer do not stop decoding. Fields absent from the parcel stay null. ensureUnparcelled
 * then checks the end position before the constructor receives all eleven values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class CompositeDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(final Parcel parcel) {
        // This is an end position in the parcel, not a field count.
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        UserIdentity userIdentity = null;
        EapCredentials eapCredentials = null;
        byte[] bArr = null;
        ArrayList arrayList = null;
        Double d = null;
        ArrayList arrayList2 = null;
        AuthenticatorSelection authenticatorSelection = null;
        Integer num = null;
        ParcelableValue2 parcelableValue2 = null;
        String str = null;
        SessionRequest sessionRequest = null;
        // Each ParcelReader call moves the read position past the field it handles, so the loop
        // stops once the object's data is used up.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader
                .readHeader(parcel);
            switch (ParcelReader
                .getFieldId(readHeader)) {
                case 2:
                    userIdentity = (UserIdentity) ParcelReader
                        .createParcelable(parcel, readHeader, UserIdentity.CREATOR);
                    break;
                case 3:
                    eapCredentials = (EapCredentials) ParcelReader.createParcelable(parcel, readHeader,
                        EapCredentials.CREATOR);
                    break;
                case 4:
                    bArr = ParcelReader.createByteArray(parcel, readHeader);
                    break;
                case 5:
                    arrayList = ParcelReader.createTypedList(parcel, readHeader,
                        ParcelableKeyPair.CREATOR);
                    break;
                case 6:
                    d = ParcelReader.readDouble(parcel, readHeader);
                    break;
                case 7:
                    arrayList2 = ParcelReader.createTypedList(parcel, readHeader,
                        CredentialDescriptor.CREATOR);
                    break;
                case 8:
                    authenticatorSelection = (AuthenticatorSelection) ParcelReader
                        .createParcelable(parcel,
                            readHeader, AuthenticatorSelection.CREATOR);
                    break;
                case 9:
                    num = ParcelReader.readIntegerObject(parcel, readHeader);
                    break;
                case 10:
                    parcelableValue2 = (ParcelableValue2) ParcelReader.createParcelable(parcel,
                        readHeader,
                        ParcelableValue2.CREATOR);
                    break;
                case 11:
                    str = ParcelReader.createString(parcel, readHeader);
                    break;
                case 12:
                    sessionRequest = (SessionRequest) ParcelReader.createParcelable(parcel, readHeader,
                        SessionRequest.CREATOR);
                    break;
                // Field id 1 and any id above 12 land here and are passed over using their header.
                default:
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelReader.ensureUnparcelled(parcel, validateObjectHeader);
        // Argument order follows the field ids: field 2's value comes first and field 12's last.
        return new WifiRequestParams(userIdentity, eapCredentials, bArr, arrayList, d, arrayList2,
            authenticatorSelection, num, parcelableValue2, str, sessionRequest);
    }

    /**
     * Required by Parcelable.Creator; the new array's elements are all null.
     */
    public final Object[] newArray(final int i) {
        return new WifiRequestParams[i];
    }
}
